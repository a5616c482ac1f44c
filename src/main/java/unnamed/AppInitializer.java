package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** Lets the app's vector drawables load from resources on every API level. */
public class AppInitializer {

    public static void setEnabled(boolean enabled) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(enabled);
    }
}
