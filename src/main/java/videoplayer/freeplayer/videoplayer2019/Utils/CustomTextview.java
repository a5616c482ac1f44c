package videoplayer.freeplayer.videoplayer2019.Utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import videoplayer.freeplayer.videoplayer2019.R;

/**
 * Lint otherwise asks for the AppCompat text view; this extends the framework TextView.
 */
@SuppressLint("AppCompatCustomView")
public class CustomTextview extends TextView {


    public CustomTextview(Context context) {
        super(context);
        applyCustomFont(null);
    }

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTextview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyCustomFont(attrs);
    }

    /**
     * Reads the first attribute of R.styleable.CustomTextView as a file name under "fonts/". Null
     * attrs, an absent attribute or a font that fails to load all leave the default typeface, and
     * a load failure is only printed.
     */
    public final void applyCustomFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            String fontName = array.getString(0);
            if (fontName != null) {
                try {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                    setTypeface(typeface);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Runs whether or not loading threw; the array must not be read after this.
            array.recycle();
        }
    }
}
