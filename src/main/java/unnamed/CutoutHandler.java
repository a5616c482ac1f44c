/*
 * Records the device's display cutout geometry once into the ad preferences. When an activity is
 * created, the feature flag is on, no cutout info is stored yet and the activity is not in
 * multi-window mode, it lets the window lay out into short-edge cutouts and installs an insets
 * listener bound to the activity. applyWindowInsets encodes the cutout bounding rects and saves
 * them. It then switches cutout layout back off before passing the insets to the view's default
 * handling.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.List;
import java.util.Locale;

/** Activity callbacks for supporting the display cutout API. */
@TargetApi(28)
public final class CutoutHandler extends CutoutSupport {
    @Override
    public final void onActivityCreated(Activity activity) {

        ConfigKey2<Boolean> key = ConfigKeys.displayCutoutEnabled;
        boolean mayShowCutout = ConfigReader.getInstance().get(key).booleanValue();

        if (!mayShowCutout) {
            return;
        }
        // Any stored value, even an empty one, means the measurement already ran, so the window is
        // left untouched.
        if (Clock.getInstance().getPreferences().getCutoutInfo() != null) {
            return;
        }

        // Multi-window activities are skipped entirely: the cutout mode is not changed and no
        // listener is installed.
        if (activity.isInMultiWindowMode()) {
            return;
        }
        // The window must extend into the cutout area before insets are dispatched, because
        // Android reports a DisplayCutout only to windows laid out into it.
        setLayoutInCutoutMode(true /* enabled */, activity);

        activity
                .getWindow()
                .getDecorView()
                .setOnApplyWindowInsetsListener(new ActivityInsetsListener(this, activity));
    }

    /**
     * Sets whether layout should be able to render into the area occupied by a display cutout.
     */
    public static void setLayoutInCutoutMode(boolean enabled, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int enabledMode = (enabled ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES :
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        // Window attributes are written only when the mode actually changes, which avoids a
        // needless window update.
        if (enabledMode != layoutParams.layoutInDisplayCutoutMode) {
            layoutParams.layoutInDisplayCutoutMode = enabledMode;
            window.setAttributes(layoutParams);
        }
    }


    public static WindowInsets applyWindowInsets(
            Activity activity, View view, WindowInsets insets) {
        // This is checked again because the listener can fire more than once; only a call made
        // while nothing is stored records anything.
        if (Clock.getInstance().getPreferences().getCutoutInfo() == null) {
            DisplayCutout displayCutout = insets.getDisplayCutout();
            String encodedCutoutRect = "";
            // A window with no cutout still stores a value, so onActivityCreated will not try
            // again on later activities.
            if (displayCutout != null) {
                AdPreferences sharedPreferences = Clock.getInstance().getPreferences();

                List<Rect> boundingRects = displayCutout.getBoundingRects();
                StringBuilder encodedCutoutRectBuilder = new StringBuilder(encodedCutoutRect);
                for (Rect rect : boundingRects) {
                    String rectFormat = "";
                    String encodedRect = String.format(Locale.US,
                            rectFormat,
                            rect.left, rect.top, rect.right, rect.bottom);
                    // A "|" goes in before each rect once the builder holds any text, so two rects
                    // are stored as first|second.
                    if (!TextUtils.isEmpty(encodedCutoutRectBuilder)) {
                        encodedCutoutRectBuilder.append("|");
                    }
                    String decodeCase = String.valueOf(encodedCutoutRectBuilder);
                    String encoding = String.valueOf(encodedRect);
                    int initLength = encoding.length();
                    if (initLength != 0) {
                        encodedCutoutRectBuilder = new StringBuilder(decodeCase.concat(encoding));
                    } else {
                        encodedCutoutRectBuilder = new StringBuilder(new String(decodeCase));
                    }

                }
                encodedCutoutRect = encodedCutoutRectBuilder.toString();

                sharedPreferences.setCutoutInfo(encodedCutoutRect);
            } else {
                AdPreferences sharedPreferences = Clock.getInstance().getPreferences();
                sharedPreferences.setCutoutInfo(encodedCutoutRect);

            }
        }

        // Cutout layout is turned off after measuring, so it affects only this measurement pass
        // and not the activity's later layout.
        setLayoutInCutoutMode(false, activity);
        // Delegating to the view keeps normal inset dispatch working after the listener has
        // intercepted it.
        return view.onApplyWindowInsets(insets);
    }

}
