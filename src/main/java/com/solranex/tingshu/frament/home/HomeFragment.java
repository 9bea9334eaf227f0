/*
 * Drives the home screen: a banner carousel, a four-column grid of quick entries and a vertical
 * list of recommended columns, with pull-to-refresh and a loading, empty or retry state view.
 * initData wires the views and asks the presenter for the main data, and it also runs the update
 * check unless that check was already silenced for today. The presenter answers through the
 * HomeFragmentView callbacks below, and onMainSuccess then asks it for the red-package and
 * activity alerts. Clicks on banners, grid items and popup dialogs are routed to screens, web
 * pages or mini programs by numeric type codes. Login-gated actions either call the presenter or
 * open a login screen.
 */
package com.solranex.tingshu.frament.home;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.ActivityAlertEntity;
import com.solranex.tingshu.entity.AdvertisementEntity;
import com.solranex.tingshu.entity.AppUpdateEntity;
import com.solranex.tingshu.entity.CloudDiagnosisEntity;
import com.solranex.tingshu.entity.LaborDayAlertEntity;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.AiYunWebViewActivity;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.album.VideoAlbumActivity;
import com.solranex.tingshu.ui.classifydetails.ClassifyDetailsActivity;
import com.solranex.tingshu.ui.foundparty.FoundPartyActivity;
import com.solranex.tingshu.ui.hospitalcode.HospitalCodeActivity;
import com.solranex.tingshu.ui.invitation.InvitationFriendsActivity;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.oldsearch.OldSearchActivity;
import com.solranex.tingshu.ui.program.MoreProgramActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.ui.qigonghome.QiGongHomeActivity;
import com.solranex.tingshu.ui.search.SearchActivity;
import com.solranex.tingshu.ui.user.audio.AudioRecordActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.BannerImageLoader;
import unnamed.ClickUtils;
import unnamed.LoginNavigator;
import com.azhon.appupdate.manager.DownloadManager;
import unnamed.MiniProgramHelper;
import unnamed.HomeRecommendAdapter;
import unnamed.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.SpUtils;
import unnamed.DateUtils;
import unnamed.HomeClassifyAdapter;
import com.youth.banner.listener.OnBannerListener;
import unnamed.CustomDialog;
import unnamed.Logger;

/**
 * 首页Fragment
 */
public class HomeFragment extends BaseFragment<HomeFragmentPresenter> implements HomeFragmentView {

    public LayoutInflater mInflater;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.recyler_list_program)
    public RecyclerView recylerListProgram;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    /**
     * Holds the ButterKnife binding made in onCreateView, which onDestroyView releases so the
     * fragment no longer holds views that have been destroyed.
     */
    public Unbinder unbinder1;
    /**
     * Keeps this default value unless updateViews can resolve the theme's action bar size.
     */
    public int toolbarHeight = 648;
    /**
     * Mirrors the images handed to the banner, so a click position indexes the matching bean.
     * onMainSuccess clears and refills this same instance, and onMainError checks whether it is
     * empty to tell if anything has loaded yet.
     */
    public List<MainDataEntity.BannerListBean> bannerList = new ArrayList<>();
    public HomeClassifyAdapter homeClassifyAdapter;
    public HomeRecommendAdapter homeRecommendAdapter;
    public boolean isRecovery;

    @Override
    public HomeFragmentPresenter createPresenter() {
        // Stores the presenter in the inherited field and returns the same object, so both
        // references point to one instance.
        presenter = new HomeFragmentPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void updateViews() {
        // Sets toolbarHeight to the action bar height in pixels plus the qb_px_140 dimension. For
        // example, a 56dp action bar at density 3 gives 168px, and the dimension's pixel value is
        // added to that.
        TypedValue tv = new TypedValue();
        // resolveAttribute returns false when the theme does not define actionBarSize, and
        // toolbarHeight then keeps its default.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getActivity().getResources().getDisplayMetrics());
            toolbarHeight = toolbarHeight + (int) getActivity().getResources().getDimension(R.dimen.qb_px_140);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Shows the loading state before the first request. onMainSuccess or onMainError later
        // replaces it with content, empty or retry.
        emptyView.showLoading();
        presenter.getMainData(false);

        // Skips the update check when the stored KEY_UPDATE_DATE equals today's formatted date.
        // onAppUpdateSuccess writes that date only when the server marks the update as once-a-day.
        if (DateUtils.formatDate("" + System.currentTimeMillis()).equals(SpUtils.get(getActivity(), SpUtils.KEY_UPDATE_DATE, ""))) {
            Logger.d("当天已经提示更新，并且设置乐一天更新一次");
        } else {
            presenter.systemUpdate();
        }

        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        banner.setImageLoader(new BannerImageLoader());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        mInflater = LayoutInflater.from(getActivity());

        // The list supports refresh only, with no load-more paging.
        srlFresh.setEnableLoadMore(false);
        // Retry puts the view back into loading and repeats the same request initData made.
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                emptyView.showLoading();
                presenter.getMainData(false);
            }
        });
        // Pull-to-refresh repeats the main request. Both onMainSuccess (for a non-null bean) and
        // onMainError call finishRefresh to stop the spinner.
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getMainData(false);
            }
        });
        //快捷功能
        recylerList.setNestedScrollingEnabled(false);
        // Quick entries sit in a four-column grid with nested scrolling off, so they scroll with
        // the enclosing layout.
        recylerList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        homeClassifyAdapter = new HomeClassifyAdapter(R.layout.home_top_tab);
        recylerList.setAdapter(homeClassifyAdapter);

        homeClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes by pageType. 2 opens classify details with pageId and pageName, 8 opens
                // the hospital code screen, 11 opens the QiGong home with pageId, and 9 launches a
                // mini program. Any other type does nothing.
                if (homeClassifyAdapter.getItem(position).getPageType() == 2) {
                    startActivity(new Intent(getActivity(), ClassifyDetailsActivity.class).putExtra("pageId", homeClassifyAdapter.getData().get(position).getId()).putExtra("pageName", homeClassifyAdapter.getData().get(position).getPageName()));
                } else if (homeClassifyAdapter.getItem(position).getPageType() == 8) {
                    startActivity(new Intent(getActivity(), HospitalCodeActivity.class));
                } else if (homeClassifyAdapter.getItem(position).getPageType() == 11) {
                    startActivity(new Intent(getActivity(), QiGongHomeActivity.class).putExtra("pageId", homeClassifyAdapter.getData().get(position).getId()));
                } else if (homeClassifyAdapter.getItem(position).getPageType() == 9) {
                    MiniProgramHelper.launch(getActivity(), homeClassifyAdapter.getItem(position).getMiniId(), homeClassifyAdapter.getItem(position).getMiniPath());
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recylerListProgram.setLayoutManager(manager);
        // Starts empty. onMainSuccess fills it with the filtered column list.
        homeRecommendAdapter = new HomeRecommendAdapter(new ArrayList<>());
        recylerListProgram.setAdapter(homeRecommendAdapter);

        // The "more" action of a column opens the full program list for that column's id and name.
        homeRecommendAdapter.setOnMoreItemClickListener(new HomeRecommendAdapter.OnMoreItemClickListener() {
            @Override
            public void itemClick(MainDataEntity.ColumnListBean bean) {
                startActivity(new Intent(getActivity(), MoreProgramActivity.class).putExtra("columnId", bean.getId()).putExtra("columnName", bean.getColumnName()));
            }
        });

        //轮播图
        banner.setOnBannerListener(new OnBannerListener() {
            // Routes by jumpCategory. 2 opens program details, 3 launches a mini program, 1 opens
            // a web view only when jumpUrl is non-empty, 4 opens FoundPartyActivity with the
            // banner's image URL, and 5 opens cloud diagnosis. Other values are ignored.
            @Override
            public void OnBannerClick(int position) {
                if (2 == bannerList.get(position).getJumpCategory()) {
                    // The program id is turned into a String by concatenation, because the extra
                    // is passed as text.
                    startActivity(new Intent(getActivity(), ProgramDetailsActivity.class).putExtra("id", "" + bannerList.get(position).getProgramId()));
                } else if (3 == bannerList.get(position).getJumpCategory()) {
                    MiniProgramHelper.launch(getActivity(), bannerList.get(position).getMiniAppid(), bannerList.get(position).getMiniPath());
                } else if (1 == bannerList.get(position).getJumpCategory()) {
                    if (!TextUtils.isEmpty(bannerList.get(position).getJumpUrl())) {
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", bannerList.get(position).getBannerName()).putExtra("url", bannerList.get(position).getJumpUrl()));
                        Logger.d(bannerList.get(position).getJumpUrl());
                    }
                } else if (4 == bannerList.get(position).getJumpCategory()) {
                    startActivity(new Intent(getActivity(), FoundPartyActivity.class).putExtra("title", bannerList.get(position).getBannerName())
                            .putExtra("url", bannerList.get(position).getBannerUrl()));
                } else if (5 == bannerList.get(position).getJumpCategory()) {//AI云诊
                    // Cloud diagnosis needs a logged-in user. The presenter's result arrives in
                    // onCloudDiagnosisSuccess, which opens the web view.
                    if (UserSession.getInstance().isLoggedIn()) {
                        presenter.getYunZhenPara();
                    } else {
                        LoginNavigator.toLogin(getActivity());
                    }
                }

            }
        });


    }

    @Override
    public void showBack() {
    }

    @OnClick({R.id.linear_records, R.id.relat_search})
    public void onViewClicked(View view) {
        // Recordings require login, otherwise LoginActivity opens with isGoHome false. Search
        // opens the new or old search screen depending on the session flag.
        switch (view.getId()) {
            case R.id.linear_records:
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), AudioRecordActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));
                }
                break;
            case R.id.relat_search:
                if (UserSession.getInstance().isNewSearchEnabled()) {
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OldSearchActivity.class));
                }
                break;
        }
    }

    @Override
    public void setStatusBar() {
        // ImmersionBar uses dark status bar icons, pads viewTop by the status bar height through
        // titleBar, and sets the theme colour. Nothing takes effect until init() applies it.
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.titleBar(viewTop);
        statusBarHelper.statusBarColor(R.color.appThemeColor);
        statusBarHelper.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because ButterKnife needs the inflated root view
        // to find the @BindView targets.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super.onDestroyView. Views used after this point are no longer bound.
        unbinder1.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Autoplay stops while the fragment is not visible and restarts in onStart, so the
        // carousel only advances on screen.
        banner.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onMainSuccess(MainDataEntity bean) {
        // A null response returns early and leaves the current views as they were.
        if (bean == null) {
            return;
        }
        // Asks for the red-package alert until onRedPackage records today's date. After that,
        // later successes on the same day skip the request.
        if (!DateUtils.formatDate("" + System.currentTimeMillis()).equals(UserSession.getInstance().getRedPackageAlertDate())) {
            presenter.redPackageIndexAlert();
        }
        // The activity alert is requested on every successful load, including each
        // pull-to-refresh.
        presenter.activityAlert();
        if (bean.getBannerList() != null && bean.getBannerList().size() != 0) {
            if (banner.getVisibility() == View.GONE) {
                banner.setVisibility(View.VISIBLE);
            }
            // Refills the list in place and restarts the carousel at a 4000 ms interval. Setting
            // the images again keeps the click positions aligned with bannerList.
            bannerList.clear();
            bannerList.addAll(bean.getBannerList());
            banner.setDelayTime(4000);
            banner.setImages(bannerList);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }

        // Shows the empty state only when banners, columns and pages are all null or empty. Any
        // one non-empty list shows the content.
        if ((bean.getBannerList() == null || bean.getBannerList().size() == 0) && (bean.getColumnList() == null || bean.getColumnList().size() == 0) && (bean.getPageList() == null || bean.getPageList().size() == 0)) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }
        homeClassifyAdapter.setNewData(bean.getPageList());
        List<MainDataEntity.ColumnListBean> columnList = new ArrayList<>();
        // columnList refers to the bean's own list, so the removals below also change the list
        // inside the response object.
        columnList = bean.getColumnList();

        // 去掉样式大于11的栏目
        if (columnList != null && columnList.size() >= 0) {
            // Walks backwards so a removal never shifts an index still to be visited. For example,
            // styles "3","12","12" lose index 2, then index 1, and keep only "3".
            for (int i = columnList.size() - 1; i >= 0; i--) {
                // columnStyle is a string parsed as an int. A column is removed only when its
                // style is above 11, so style 11 stays.
                if (Integer.parseInt(columnList.get(i).getColumnStyle()) > 11) {
                    columnList.remove(i);
                }
            }
        }

        homeRecommendAdapter.setNewData(columnList);
        srlFresh.finishRefresh();
    }

    @Override
    public void onMainError() {
        // Retry appears only when no banners have ever been loaded, so content from an earlier
        // load stays visible after a failed refresh. A response that had columns but no banners
        // still counts as nothing loaded.
        if (bannerList == null || bannerList.size() == 0) {
            emptyView.showRetry();
        }
        srlFresh.finishRefresh();
    }

    @Override
    public void onCloudDiagnosisSuccess(CloudDiagnosisEntity bean) {
        // Builds the single-sign-on URL from the access token, the encrypted third-party id and
        // its signature, and asks for capture=all.
        AiYunWebViewActivity.start(getActivity(), "AI云诊", "https://www.ai-tongue.com/h5/sso?access_token=" + bean.getAccessToken() + "&encryptedThirdId=" + bean.getEncryptedThirdId() + "&signEncryptedThirdId=" + bean.getSign() + "&capture=all");
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateEntity entity) {
        if (entity != null) {
            // isMemory 1 turns the window grey and 0 restores colour. The window is only changed
            // on a switch between the two, compared against the mode stored in the session.
            if (entity.getIsMemory() == 1 && !UserSession.getInstance().isMemoryMode()) {//isMemory  1 是灰色  0 不是灰色
                Logger.d("之前不是灰色状态");
                NetworkUtils.enableGrayscale(getActivity().getWindow());
            } else if (entity.getIsMemory() == 0 && UserSession.getInstance().isMemoryMode()) {
                //之前如果是灰色，现在非灰，去灰
                Logger.d("之前灰色状态,现在去除");
                NetworkUtils.disableGrayscale(getActivity().getWindow());
            }
            // Saves the new mode so the next response can be compared with it.
            UserSession.getInstance().setMemoryMode(entity.getIsMemory());
        }
        // Continues to the download only when the server's code is above 20240710. For example,
        // 20240711 continues and 20240710 stops here.
        if (entity != null && entity.getCode() > 0 && entity.getCode() > 20240710) {
            // Storing today's date makes initData skip systemUpdate for the rest of the day.
            if (entity.isOnce()) {//记录当天日期，当天不再提示
                SpUtils.put(getActivity(), SpUtils.KEY_UPDATE_DATE, DateUtils.formatDate("" + System.currentTimeMillis()));
            }
            UpdateConfiguration updateConfig = new UpdateConfiguration();
            updateConfig.setEnableLog(false);
            updateConfig.setJumpInstallPage(true);
            updateConfig.setDialogButtonColor(-1);
            updateConfig.setShowNotification(true);
            updateConfig.setShowBgdToast(true);

            // The upgrade is forced only when isForceUpdate is exactly 1.
            updateConfig.setForcedUpgrade(entity.getIsForceUpdate() == 1);//设置是否强制更新
            updateConfig.setDialogButtonColor(getResources().getColor(R.color.colorPrimary));
            updateConfig.setDialogButtonTextColor(Color.parseColor("#76BBAD"));

            DownloadManager manager = DownloadManager.getInstance(getActivity());

            // The file name includes the code, so a code of 20240711 downloads as
            // TingShu20240711.apk.
            manager.setApkName("TingShu" + entity.getCode() + ".apk");
            manager.setApkUrl(entity.getUrl());
            manager.setSmallIcon(R.mipmap.ic_launcher);
            manager.setShowNotification(false);//设置是否显示通知栏
            manager.setConfiguration(updateConfig);
            // The code serves as both the numeric version and, via concatenation, the displayed
            // version name.
            manager.setApkVersionCode(entity.getCode());//设置下载apk的版本号
            manager.setApkVersionName("" + entity.getCode());//设置下载apk的版本号显示
            manager.setApkDescription(entity.getContent());//设置更新信息
            // Hands the URL, description and configuration to the library's DownloadManager
            // singleton.
            manager.download();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the status bar styling whenever the fragment is shown again after being
        // hidden.
        if (!hidden) {
            setStatusBar();
        }
    }

    @Override
    public void onRedPackage(String imageLink) {
        String time = DateUtils.formatDate("" + System.currentTimeMillis());
        // Records today before showing the dialog, so onMainSuccess stops requesting the
        // red-package alert today.
        UserSession.getInstance().setRedPackageAlertDate(time);
        DailogShow(imageLink, "", "", 1);
    }

    public void DailogShow(String pic, String miniPath, String appId, int state) {
        // Shows one image dialog for two flows. State 1 is the red package: without login it opens
        // LoginActivity, and with login it asks the presenter for details, which arrive in
        // onRedPackageUserActivityDetail. State 2 launches the mini program given by appId and
        // miniPath.
        CustomDialog customDialog = new CustomDialog(getActivity(), R.layout.dialog_invitation, new int[]{R.id.img_cancle, R.id.img_invitation}, false);
        customDialog.show();
        ImageView imgCover = (ImageView) customDialog.getView(R.id.img_invitation);
        ImageLoaderManager.loadRoundImage(getActivity(), pic, imgCover, (int) getResources().getDimension(R.dimen.qb_px_5));
        customDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View v) {
                switch (v.getId()) {
                    case R.id.img_invitation:
                        // ClickUtils throttles repeat taps. A tap it rejects neither acts nor
                        // closes the dialog.
                        if (ClickUtils.isClickAllowed()) {
                            switch (state) {
                                case 1:
                                    if (!UserSession.getInstance().isLoggedIn()) {
                                        startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));
                                        // Returning here skips the dismiss below, so the dialog
                                        // stays open behind the login screen.
                                        return;
                                    }
                                    presenter.redPackageUserActivityDetail();
                                    break;
                                case 2:
                                    MiniProgramHelper.launch(getActivity(), appId, miniPath);
                                    break;
                            }
                            // The dialog closes after either state's action, and also for an
                            // unknown state, which does nothing else.
                            customDialog.dismiss();
                        }
                        break;
                    case R.id.img_cancle: {
                        customDialog.dismiss();
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void onLaborDayAlert(LaborDayAlertEntity laborDayAlertEntity) {
        String time = DateUtils.formatDate("" + System.currentTimeMillis());
        // Records today's date even when show is not 1, so the date is saved whether or not the
        // dialog appears.
        UserSession.getInstance().setActivityFiveOne(time);
        if (laborDayAlertEntity.getShow() == 1) {
            // Passes getMiniName into the appId parameter, and state 2 launches the mini program
            // with it.
            DailogShow(laborDayAlertEntity.getPic(), laborDayAlertEntity.getPath(), laborDayAlertEntity.getMiniName(), 2);
        }

    }

    @Override
    public void onRedPackageUserActivityDetail(RedPackageDetailsEntity redPackageDetailsEntity) {
        // Passes the whole details entity to InvitationFriendsActivity as one extra.
        getActivity().startActivity(new Intent(getActivity(), InvitationFriendsActivity.class).putExtra("redPackageDetailsEntity", redPackageDetailsEntity));
    }

    @Override
    public void onActivityAlert(ActivityAlertEntity bean) {
        if (bean != null) {
            dialogActivityAlertShow(bean);
        }
    }

    //    活动弹框
    public void dialogActivityAlertShow(ActivityAlertEntity activityAlertEntity) {
        Logger.d("网信办活动");
        // Shows the activity popup. Tapping the image routes by type: 3 opens cloud diagnosis if
        // logged in or the login screen if not, 2 opens an in-app web page, and 1 launches a mini
        // program. Any accepted tap then closes the dialog.
        CustomDialog customDialog = new CustomDialog(getActivity(), R.layout.dialog_activity, new int[]{R.id.img_cancle, R.id.img_invitation}, false);
        customDialog.show();
        ImageView imgCover = (ImageView) customDialog.getView(R.id.img_invitation);
        // pic_type 2 selects the second picture, and any other value uses the default pic.
        ImageLoaderManager.loadRoundImageAll(getActivity(), activityAlertEntity.getPic_type() == 2 ? activityAlertEntity.getPic_two() : activityAlertEntity.getPic(), imgCover, (int) getResources().getDimension(R.dimen.qb_px_5));
        customDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View v) {
                switch (v.getId()) {
                    case R.id.img_invitation:
                        if (ClickUtils.isClickAllowed()) {
                            switch (activityAlertEntity.getType()) {
                                case 3://AI云诊
                                    if (UserSession.getInstance().isLoggedIn()) {
                                        presenter.getYunZhenPara();
                                    } else {
                                        LoginNavigator.toLogin(getActivity());
                                    }
                                    break;
                                case 2://内部h5
                                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", activityAlertEntity.getUrl()).putExtra("title", activityAlertEntity.getTitle()));
                                    break;
                                case 1://小程序
                                    MiniProgramHelper.launch(getActivity(), activityAlertEntity.getMiniId(), activityAlertEntity.getMiniPath());
                                    break;
                            }
                            customDialog.dismiss();
                        }
                        break;
                    case R.id.img_cancle: {
                        customDialog.dismiss();
                    }
                    break;
                }
            }
        });
    }

    @Override
    public void OnAdvertisementSuccess(AdvertisementEntity bean) {
        if (bean != null) {
            dialogQigongShow(bean);
        }
    }

    /**
     * 气功广告
     */
    public void dialogQigongShow(AdvertisementEntity bean) {

        // Only the cancel icon and the "see" area are registered as clickable. The cover image and
        // title are display only.
        CustomDialog customDialog = new CustomDialog(getActivity(), R.layout.dialog_ad_news, new int[]{R.id.img_cancle, R.id.linear_see}, false);
        customDialog.show();
        ImageView imgCover = (ImageView) customDialog.getView(R.id.img_cover);
        TextView tvContent = (TextView) customDialog.getView(R.id.tv_content);
        ImageLoaderManager.loadImage(getActivity(), bean.getPic(), imgCover);
        tvContent.setText(bean.getTitle());
        customDialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View v) {
                switch (v.getId()) {
                    case R.id.linear_see:
                        if (ClickUtils.isClickAllowed()) {
                            // Routes by type. 1 opens program details, 2 opens video playback by
                            // id without a URL, 3 opens the video album, and 4 opens a web view
                            // only when a URL is present. An unmatched type just closes the
                            // dialog.
                            switch (bean.getType()) {
                                case 1:
                                    startActivity(new Intent(getActivity(), ProgramDetailsActivity.class).putExtra("id", "" + bean.getRelationId()));
                                    break;
                                case 2:
                                    VideoPlayDetailsActivity.launchWithoutUrl(getActivity(), bean.getRelationId(), true);
                                    break;
                                case 3:
                                    startActivity(new Intent(getActivity(), VideoAlbumActivity.class).putExtra("albumId", bean.getRelationId()));
                                    break;
                                case 4://h5
                                    if (!TextUtils.isEmpty(bean.getUrl())) {
                                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", bean.getTitle()).putExtra("url", bean.getUrl()));
                                    }
                                    break;
                            }
                            customDialog.dismiss();
                        }
                        break;
                    case R.id.img_cancle: {
                        customDialog.dismiss();
                    }
                    break;
                }
            }


        });
    }
}
