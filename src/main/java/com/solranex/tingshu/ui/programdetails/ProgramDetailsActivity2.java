/*
 * Builds a two-page program screen: a ViewPager holding ProgramDetailsFragment and
 * ProgramAudioFragment under a CommonTabLayout, opened on the second page. Tab selection moves the
 * pager and page selection moves the tab, so either control keeps the other in step. setStatusBar
 * runs after setContentView and styles the status bar through StatusBarHelper.
 */
package com.solranex.tingshu.ui.programdetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.TabEntity;
import com.solranex.tingshu.frament.program.ProgramAudioFragment;
import com.solranex.tingshu.frament.program.ProgramDetailsFragment;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.TabPagerAdapter;

public class ProgramDetailsActivity2 extends AppCompatActivity {


    private ViewPager viewPager;
    private CommonTabLayout tabLayout;
    /**
     * Fragments and tabEntities are matched by index: position 0 is the details fragment and
     * position 1 the audio fragment, so both lists must keep the same length and order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ProgramDetailsFragment detailsFragment;
    private ProgramAudioFragment audioFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_details2);
        setStatusBar();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_top);

        detailsFragment = new ProgramDetailsFragment();
        audioFragment = new ProgramAudioFragment();
        fragments.add(detailsFragment);
        fragments.add(audioFragment);
        // Both tabs use one icon for the selected and unselected states; only the titles differ.
        tabEntities.add(new TabEntity("已下载", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("正在下载", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabLayout.setTabData(tabEntities);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Pager and tab are both set to 1 before the listeners are attached, so this first
        // selection does not pass through them.
        viewPager.setCurrentItem(1);
        tabLayout.setCurrentTab(1);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected, which sets the tab to the position it
                // already shows, so the exchange stops there.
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
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void setStatusBar() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarColor(R.color.appThemeColor);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
    }
}
