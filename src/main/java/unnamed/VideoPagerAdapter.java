/*
 * Supplies MainActivity's pager with one fragment per tab. Both the page count and the titles come
 * from activity.tabTitles, so that array decides how many pages exist.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import videoplayer.freeplayer.videoplayer2019.Activity.MainActivity;

/**
 * The three pages of MainActivity, in the order its routing uses: 0 Video, 1 Folder, 2 Secret.
 */
public class VideoPagerAdapter extends FragmentPagerAdapter {

    public MainActivity activity;

    public VideoPagerAdapter(FragmentManager fragmentManager, MainActivity activity) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 gets a VideoListFragment, so any extra titles would
        // repeat that page.
        if (position == 0) {
            return new RecyclerFragment();
        } else if (position == 1) {
            return new FolderFragment();
        }
        return new VideoListFragment();
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside tabTitles throws ArrayIndexOutOfBoundsException.
        return activity.tabTitles[position];
    }
}
