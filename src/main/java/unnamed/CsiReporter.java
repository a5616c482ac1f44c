package unnamed;

/** The CSI (timing) reporter; configure gives it the request it reports for. */
public final class CsiReporter {
    public CsiRequest request;

    public static void configure(CsiReporter reporter, CsiRequest request) {
        if (request.context == null) {
            throw new IllegalArgumentException("Context can't be null.");
        }
        reporter.request = request;
    }
}
