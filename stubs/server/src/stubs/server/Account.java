package stubs.server;

/**
 * What the stand-in API server keeps of a customer besides the public JSON: the password, failed
 * sign-ins (five in a row lock the account), the last one-time code sent to the customer (MFA
 * sign-in, authenticator changes, phone verification) and the SafeTrek PIN.
 */
public final class Account {

    static final int MAX_FAILED_LOGINS = 5;

    final int customerId;
    final String email;
    String password;
    int failedLogins;
    String otp;
    String safetrekPin;

    Account(int customerId, String email, String password) {
        this.customerId = customerId;
        this.email = email;
        this.password = password;
    }

    boolean isLocked() {
        return failedLogins >= MAX_FAILED_LOGINS;
    }

    /** True once, for the code last sent; a used code is spent. */
    boolean takeOtp(String code) {
        if (otp == null || code == null || !otp.equals(code.trim())) {
            return false;
        }
        otp = null;
        return true;
    }
}
