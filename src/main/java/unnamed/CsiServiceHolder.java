package unnamed;

import android.content.Context;

/** Holds what the CSI reporter task needs: context, SDK version, a lock and the reporter. */
public final class CsiServiceHolder {
    public final Context context;
    public final VersionInfo versionInfo;
    public final Object lock = new Object();
    public final CsiReporter reporter = new CsiReporter();

    public CsiServiceHolder(Context context, String version) {
        this.context = context;
        this.versionInfo = new VersionInfo(version);
    }

    public static Context getContext(CsiServiceHolder holder) {
        return holder.context;
    }

    public static VersionInfo getVersionInfo(CsiServiceHolder holder) {
        return holder.versionInfo;
    }

    public static Object getLock(CsiServiceHolder holder) {
        return holder.lock;
    }

    public static CsiReporter getReporterConfig(CsiServiceHolder holder) {
        return holder.reporter;
    }

    /** The SDK version; version is the version string. */
    public static final class VersionInfo {
        public final String version;

        public VersionInfo(String version) {
            this.version = version;
        }
    }
}
