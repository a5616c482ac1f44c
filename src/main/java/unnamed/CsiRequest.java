package unnamed;

import android.content.Context;

/** What the CSI reporter is configured with: the context and the SDK version string. */
public final class CsiRequest {
    public final Context context;
    public final String version;

    public CsiRequest(Context context, String version) {
        this.context = context;
        this.version = version;
    }
}
