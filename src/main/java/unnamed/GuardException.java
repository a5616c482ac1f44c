/*
 * Checked exception holding an int error code with a message or a cause.
 */
package unnamed;

public class GuardException extends Exception {
    public final int errorCode;

    public GuardException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public GuardException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    /**
     * Same value as the public errorCode field.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
