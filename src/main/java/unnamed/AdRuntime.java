package unnamed;

/** The ads runtime; it reports the exceptions its parts catch. */
public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();

    public static AdRuntime getInstance() {
        return instance;
    }

    public void reportException(Throwable e, String where) {
        AdLogger.warn("Exception caught in " + where, e);
    }
}
