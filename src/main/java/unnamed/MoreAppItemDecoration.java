/*
 * Gives each row of the RecyclerView a margin read once from a dimension resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the rows of the more-apps list apart.
 */
public class MoreAppItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public MoreAppItemDecoration(Context context) {
        this.space = context.getResources().getDimensionPixelSize(R.dimen.moreapp_item_space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Full space at the sides but half above and below, so two adjacent rows sum to one space:
        // space 16 gives 8 and 8.
        outRect.set(space, space / 2, space, space / 2);
    }
}
