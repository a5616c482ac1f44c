package unnamed;

import android.content.Intent;
import android.net.Uri;

public class ShowDialogController {
    /** The intent that opens the uri. */
    public static Intent viewIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
