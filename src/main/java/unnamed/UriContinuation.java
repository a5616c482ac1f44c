package unnamed;

import android.net.Uri;

public final class UriContinuation implements Continuation {
    public final Uri uri;

    /**
     * The argument is ignored; each call works from the stored uri.
     */
    @Override
    public final TaskResult apply(Object obj) {
        return fw2.a(ut0.b(uri));
    }

    public UriContinuation(ut0 showDialogController, Uri uri) {
        this.uri = uri;
    }
}
