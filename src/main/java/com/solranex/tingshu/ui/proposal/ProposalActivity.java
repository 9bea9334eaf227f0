/*
 * Hosts a two-page feedback screen. initData builds two tab entries and two fragments in matching
 * order and hands the fragments to a ViewPager. initView titles the toolbar and links the tab
 * strip to the pager, so a tap on a tab turns the page and a swipe moves the highlighted tab. When
 * onProposalSuccess is called, the activity shows a toast and closes.
 */
package com.solranex.tingshu.ui.proposal;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.TabEntity;
import com.solranex.tingshu.frament.proposal.myproposal.MyProposalFragment;
import com.solranex.tingshu.frament.proposal.proposal.ProposalFragment;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.ProposalPresenter;
import unnamed.ProposalView;
import unnamed.TabPagerAdapter;

public class ProposalActivity extends BaseActivity<ProposalPresenter> implements ProposalView {
    @BindView(R.id.tab_top) public CommonTabLayout tabTop;
    @BindView(R.id.view_pager) public ViewPager viewPager;
    /**
     * Tab entries and fragments are paired by index, so entry 0 belongs to ProposalFragment and
     * entry 1 to MyProposalFragment; adding to one list means adding to the other at the same
     * position.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_proposal;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onProposalSuccess() {
        showtoast(R.string.proposal_success);
        finish();
    }

    @Override
    public ProposalPresenter createPresenter() {
        // The activity passes itself as the ProposalView, giving the presenter an object to report
        // results to.
        presenter = new ProposalPresenter(this);
        return presenter;
    }

    @Override
    public void initData() {
        // Both entries use the same mipmap for the selected and unselected states, so only the
        // label tells the tabs apart.
        tabEntities.add(new TabEntity("联系客服", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("客服回复", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabTop.setTabData(tabEntities);

        fragments.add(new ProposalFragment());
        fragments.add(new MyProposalFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

    }

    @Override
    public void initView() {
        getToolbarTitle().setText(R.string.user_feedback_title);
        tabTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The two listeners drive each other's widget by position: a tab tap moves the
                // pager, and the resulting page selection sets the same tab again.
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
}
