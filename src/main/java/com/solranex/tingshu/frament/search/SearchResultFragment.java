/*
 * Shows search results as two swipeable pages, audio albums and videos, under a tab strip whose
 * labels carry the result counts. The fragment first asks its presenter for type 0, page 1, only
 * to learn the counts. The first reply builds the tabs, creates one item fragment per type and
 * attaches the pager. Later replies relabel the tabs and hand the current keyword to both pages,
 * which then run their own searches. Tab taps and pager swipes are mirrored onto each other, so
 * both stay on the same index.
 */
package com.solranex.tingshu.frament.search;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.SearchResultEntity;
import com.solranex.tingshu.entity.TabEntity;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class SearchResultFragment extends BaseFragment<SearchResultPresenter> implements SearchResultView {

    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    /**
     * Filled in setArguments, including the call made by newInstance.
     */
    public String keyword;
    /**
     * A value of 2 makes the video page the first page shown; any other value, 1 by default,
     * leaves the album page.
     */
    public int enterType;
    /**
     * Holds the two page fragments, album at index 0 and video at index 1; the pager adapter reads
     * this list and rewrites its entries directly.
     */
    public List<SearchResultItemFragment> fragmentList = new ArrayList<>();
    public String[] tabTitles;
    /**
     * Rebuilt from scratch with fresh counts on each later result, so the strip never holds more
     * than the two tabs.
     */
    public ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public SearchResultFragment() {
    }

    public static SearchResultFragment newInstance(String keyword, int enterType) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putInt("enterType", enterType);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initView() {
        // Selecting a tab moves the pager, and selecting a page below moves the tab; reselecting a
        // tab does nothing.
        tabTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabTop.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        // Type 0 is used here only for the counts shown in the tab labels, since each page fetches
        // its own list.
        presenter.searchResult(1, keyword, 0);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        keyword = args.getString("keyword", "");
        enterType = args.getInt("enterType", 1);
    }

    /**
     * Only starts a new count query; the pages receive the new keyword once that reply reaches
     * showSearchResult.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        presenter.searchResult(1, keyword, 0);

    }

    @Override
    public void updateViews() {

    }

    @Override
    public void onSearchError(String message) {
        // A failed count query leaves the existing tabs and pages as they were.
        showtoast(message);
    }

    @Override
    public void showSearchResult(SearchResultEntity entity) {
        tabTitles = new String[]{entity.getProgramNum(), entity.getVideoNum()};
        // No adapter yet means this is the first reply, so the tabs and pages are built only once,
        // here.
        if (viewPager.getAdapter() == null) {
            mTabEntities.add(new TabEntity("有声专辑(" + entity.getProgramNum() + ")", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
            mTabEntities.add(new TabEntity("视频(" + entity.getVideoNum() + ")", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
            tabTop.setTabData(mTabEntities);
            fragmentList.add(SearchResultItemFragment.newInstance(keyword, 1));
            fragmentList.add(SearchResultItemFragment.newInstance(keyword, 2));
            ResultPagerAdapter adapter = new ResultPagerAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);
            // Example: when opened with enterType 2, the pager jumps to index 1, the video page,
            // and the page listener moves the tab along with it.
            if (enterType == 2) {
                viewPager.setCurrentItem(1);
            }
        } else {
            // Refresh the tab counts and pass the new keyword to the existing pages
            if (tabTop.getTabCount() == 2) {
                mTabEntities.clear();
                mTabEntities.add(new TabEntity("有声专辑(" + entity.getProgramNum() + ")", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
                mTabEntities.add(new TabEntity("视频(" + entity.getVideoNum() + ")", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
                tabTop.setTabData(mTabEntities);
            }

            // Each page's setKeyword resets it to page 1 and searches again.
            if (fragmentList != null && fragmentList.size() == 2) {
                fragmentList.get(0).setKeyword(keyword);
                fragmentList.get(1).setKeyword(keyword);
            }

        }


    }

    @Override
    public SearchResultPresenter createPresenter() {
        presenter = new SearchResultPresenter(this);
        return presenter;
    }

    /**
     * Pages over the outer fragmentList rather than the constructor argument, which is not stored;
     * the count is fixed at 2 to match the two pages added in showSearchResult.
     */
    public class ResultPagerAdapter extends FragmentPagerAdapter {

        public ResultPagerAdapter(FragmentManager fm, List<SearchResultItemFragment> fragments) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass can return a fragment that the child fragment manager already holds
            // instead of the list's entry. Writing it back keeps later setKeyword calls aimed at
            // the fragment actually attached.
            SearchResultItemFragment fragment = (SearchResultItemFragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
        }
    }
}
