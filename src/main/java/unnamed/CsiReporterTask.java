/*
 * Background task that builds a CSI request from the holder's context and version. It then
 * configures the holder's reporter with that request while holding the holder's lock.
 */
package unnamed;

public final class CsiReporterTask extends BackgroundTask {

    public final CsiServiceHolder owner;

    public CsiReporterTask(CsiServiceHolder csiServiceHolder) {
        owner = csiServiceHolder;
    }

    @Override
    public final void runTask() {
        // The request is built before taking the lock, so only the configure step is serialized.
        CsiRequest csiRequest = new CsiRequest(
                CsiServiceHolder.getContext(owner),
                CsiServiceHolder.getVersionInfo(owner).version);

        synchronized (CsiServiceHolder.getLock(owner)) {
            try {
                Clock.getInstance();
                CsiReporter.configure(
                        CsiServiceHolder.getReporterConfig(owner),
                        csiRequest);
            } catch (IllegalArgumentException exception) {
                AdLogger.warn("Cannot config CSI reporter.", exception);
            }
        }
    }
}
