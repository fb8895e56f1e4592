/*
 * Wraps a Go-side Wallet value, identified by an integer reference number, as a Java object whose
 * cert, cert name and private key name are read and written through native calls. Equality,
 * hashing and the string form all read the three fields through the getters, so they reflect the
 * Go value at call time rather than any Java-side copy.
 */
package obsania;

import go.Seq;

import java.util.Arrays;

// Java class for interacting with the Go struct Wallet
public final class Wallet implements Seq.Proxy {
	static {
		// Touching Obsania runs its static initializer, so the package is set up before any Wallet
		// native method is called.
		Obsania.touch();
	}
	
	/**
	 * Identifies the Go value; being final, a proxy stays bound to one Go value for its whole
	 * life.
	 */
	private final int refnum;
	
	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}
	
	/**
	 * Wraps an existing reference number, while the public constructor first asks Go for a fresh
	 * Wallet through __New; both register the proxy with Seq.
	 */
	Wallet(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	public Wallet() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public final native String getCert();
	public final native void setCert(String v);
	
	public final native String getCertName();
	public final native void setCertName(String v);
	
	public final native String getPrivKeyName();
	public final native void setPrivKeyName(String v);
	
	
	
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof Wallet)) {
			return false;
		}
		Wallet that = (Wallet) o;
		
		// Null-safe comparison: two nulls match, while null against a non-null value does not.
		String thisCert = this.getCert();
		String thatCert = that.getCert();
		if (thisCert == null) {
			if (thatCert != null) {
				return false;
			}
		} else if (!thisCert.equals(thatCert)) {
			return false;
		}
		String thisCertName = this.getCertName();
		String thatCertName = that.getCertName();
		if (thisCertName == null) {
			if (thatCertName != null) {
				return false;
			}
		} else if (!thisCertName.equals(thatCertName)) {
			return false;
		}
		String thisPrivKeyName = this.getPrivKeyName();
		String thatPrivKeyName = that.getPrivKeyName();
		if (thisPrivKeyName == null) {
			if (thatPrivKeyName != null) {
				return false;
			}
		} else if (!thisPrivKeyName.equals(thatPrivKeyName)) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		// Hashes the same three fields equals compares, so equal wallets get equal hashes.
		return Arrays.hashCode(new Object[] {getCert(), getCertName(), getPrivKeyName()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Wallet").append("{");
		// Every field, the last included, is followed by a comma, giving for example
		// Wallet{Cert:a,CertName:b,PrivKeyName:c,}.
		b.append("Cert:").append(getCert()).append(",");
		b.append("CertName:").append(getCertName()).append(",");
		b.append("PrivKeyName:").append(getPrivKeyName()).append(",");
		return b.append("}").toString();
	}
	
}
