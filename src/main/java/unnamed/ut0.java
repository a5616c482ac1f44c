package unnamed;

import android.content.Intent;
import android.net.Uri;

public class ut0 {
    /** The intent that opens the uri. */
    public static Intent b(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
