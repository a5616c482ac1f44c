package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/** Replaces one of Typeface's static default faces (such as SERIF) with a font from the assets. */
public class FontHelper {

    public static void setFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, font);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
