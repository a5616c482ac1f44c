package videoplayer.freeplayer.videoplayer2019.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager
{
    // Indicates whether paging is enabled in this view pager.  If set to
    // false then the pager ignores all touch events.
    public boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (pagingEnabled)
        {
            return super.onInterceptTouchEvent(event);
        }

        // Not intercepting lets children receive the touches instead of a swipe.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (pagingEnabled)
        {
            return super.onTouchEvent(event);
        }

        // Only touch paging is blocked; page changes made from code still go through.
        return false;
    }

    public void setPagingEnabled(boolean enabled)
    {
        pagingEnabled = enabled;
    }
}
