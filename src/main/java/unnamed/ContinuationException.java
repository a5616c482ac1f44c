package unnamed;

/** Carries the failure of a continuation out of then(). */
public class ContinuationException extends RuntimeException {
    public ContinuationException(Throwable cause) {
        super(cause);
    }
}
