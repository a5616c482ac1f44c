/*
 * Fonts are applied once, at construction: every constructor calls applyCustomFont after the
 * superclass constructor, passing its attribute set. The one-argument constructor passes null, so
 * that button keeps the typeface the superclass chose.
 */
package videoplayer.freeplayer.videoplayer2019.Utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import videoplayer.freeplayer.videoplayer2019.R;

/**
 * Button whose typeface is loaded from "fonts/" plus the first attribute of
 * R.styleable.CustomButton, e.g. "a.ttf" gives "fonts/a.ttf".
 */
public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
        applyCustomFont(null);
    }
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyCustomFont(attrs);
    }

    /**
     * Being final, this method cannot be overridden, so the constructors that call it always run
     * this version.
     */
    public final void applyCustomFont(AttributeSet attrs) {
        if (attrs != null){
            TypedArray array = getContext().obtainStyledAttributes(attrs,R.styleable.CustomButton);
            String fontName = array.getString(0);
            // If the attribute is missing from the XML, the typeface is left as it is.
            if (fontName != null) {
                try {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/"+fontName);
                    setTypeface(typeface);
                }catch (Exception ex){
                    // A font that cannot be loaded is only logged, and the earlier typeface stays.
                    ex.printStackTrace();
                }
            }
            // The TypedArray is recycled on every path through the non-null branch, whether a font
            // was named or not.
            array.recycle();
        }
    }
}
