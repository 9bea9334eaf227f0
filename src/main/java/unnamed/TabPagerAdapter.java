/*
 * Serves a fixed list of Fragments to a ViewPager, with one page per list entry.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的 Fragment 适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions are bounded by getCount, so they stay within the list as long as the list is
        // not changed.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
