/*
 * Self-checking test program: each check runs a lambda, stringifies its result or exception
 * message, and updates the shared static counters; main checks Wallet equality, hashing and
 * toString, enrolls against the local CA, expects specific failures, then exits with the failure
 * count.
 */
package obsania;

import java.io.File;
import java.util.concurrent.Callable;

// Run by make test in build/, beside a Fabric CA.
public class ObsaniaTest {
	static int checks, failed;

	// Counts whether job's result or error contains expected.
	static void check(String expected, Callable<Object> job) {
		String got;
		try {
			// Concatenating with "" turns a null result into "null" instead of failing.
			got = "" + job.call();
		} catch (Exception e) {
			got = e.getMessage();
		}
		checks++;
		if (!got.contains(expected)) {
			failed++;
			System.out.println("FAILED: " + got);
		}
	}

	public static void main(String[] args) throws Exception {
		check("Hello from obsania", Obsania::hello);
		Wallet a = new Wallet(), b = new Wallet();
		a.setCert("x");
		check("false Wallet{Cert:x,CertName:,PrivKeyName:,}", () -> a.equals(b) + " " + a);
		b.setCert("x");
		check("true", () -> a.equals(b) && a.hashCode() == b.hashCode());

		String json = Obsania.enroll("admin", "adminpw", "http://127.0.0.1:7054");
		// Enrollment must also leave the cert and key files in the working directory.
		check("true", () -> json.matches("\\{\"Cert\":\"-----BEGIN CERTIFICATE-----.*\",\"CertName\":\"admin-cert.pem\",\"PrivKeyName\":\"admin_sk\"}")
				&& new File("admin-cert.pem").exists() && new File("admin_sk").exists());
		check("Authentication failure", () -> Obsania.enroll("admin", "wrong", "http://127.0.0.1:7054"));
		check("nobody-cert.pem", () -> Obsania.query("ch", "cc", "Get", "{}", ".", "nobody"));
		check("connection refused", () -> Obsania.invoke("ch", "cc", "Put", "{}", ".", "admin"));
		System.out.println(checks - failed + " passed, " + failed + " failed");
		// Exit status zero means every check passed.
		System.exit(failed);
	}
}
