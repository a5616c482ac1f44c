/*
 * Continuation that ignores the value it is applied to and returns a task result holding
 * ShowDialogController's view intent for the uri given at construction.
 */
package unnamed;

import android.net.Uri;

public final class UriContinuation implements Continuation {
    public final Uri uri;

    @Override
    public final TaskResult apply(Object obj) {
        return TaskResults.forResult(ShowDialogController.viewIntent(uri));
    }

    public UriContinuation(ShowDialogController showDialogController, Uri uri) {
        this.uri = uri;
    }
}
