/*
 * API 19 variant of ViewUtilsBase: new layout params fill the parent in both dimensions, and
 * attachment comes from View.isAttachedToWindow.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;

@TargetApi(19)
public class ViewUtilsApi19 extends ViewUtilsBase {

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final boolean isAttached(View view) {
        return view.isAttachedToWindow();
    }

}
