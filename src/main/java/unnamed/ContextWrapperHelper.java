package unnamed;

import android.content.Context;

import androidx.multidex.MultiDex;

/** Installs the secondary dex files when the application's base context is attached. */
public class ContextWrapperHelper {

    public static void attach(Context base) {
        MultiDex.install(base);
    }
}
