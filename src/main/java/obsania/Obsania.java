package obsania;

import go.Seq;

// Java structure for the package
public abstract class Obsania {
	static {
		// Seq must be initialized before this package's native _init runs, so the order of these
		// two calls matters.
		Seq.touch();
		_init();
	}
	
	/**
	 * Only static wrappers live here, so no instance is ever needed.
	 */
	private Obsania() {} // uninstantiable
	
	// touch is called from other bound packages to initialize this package
	public static void touch() {}
	
	private static native void  _init();
	
	// Wrapper for the Go function Enroll
	public static native String enroll(String id, String secret, String endpoint)
			throws Exception;
	
	// Wrapper for the Go function Invoke
	public static native String invoke(String channelName, String chaincodeName, String functionName, String json, String path, String id)
			throws Exception;
	
	// Wrapper for the Go function Query
	public static native String query(String channelName, String chaincodeName, String functionName, String json, String path, String id)
			throws Exception;
	
	// Wrapper for the Go function Hello
	public static native String hello();
	
}
