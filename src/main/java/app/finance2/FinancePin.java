/*
 * Holds the two boolean flags of a finance PIN response, filled by Gson from the JSON keys named
 * in SerializedName, with equality and hashing over both flags.
 */
package app.finance2;

public final class FinancePin {
	@com.google.gson.annotations.SerializedName("prijavljen")
	private boolean loggedIn;
	@com.google.gson.annotations.SerializedName("registrovan")
	private boolean registered;

	public final boolean getLoggedIn() {
		return this.loggedIn;
	}

	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof FinancePin)) return false;
		FinancePin finance = (FinancePin)object;
		if (this.loggedIn != finance.loggedIn) return false;
		if (this.registered != finance.registered) return false;
		return true;
	}

	public int hashCode() {
		// Example: loggedIn true and registered false give 31; both true give 32.
		return (this.loggedIn ? 1 : 0) * 31 + (this.registered ? 1 : 0);
	}

	public String toString() {
		return "FinancePin(loggedIn=" + this.loggedIn + ", registered=" + this.registered + ')';
	}
}
