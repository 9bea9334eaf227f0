/*
 * Base fragment that inflates its layout once, caches the root view and then binds ButterKnife,
 * sets up an optional toolbar with a back arrow, and calls the subclass hooks createPresenter,
 * initView and initData. When the layout has a playback indicator, it shows a circular cover or
 * avatar image, spins it while the player reports status 0, and reacts to EventBus play-state and
 * logout events. Tapping the indicator opens AudioPlayActivity with extras built from ConfigInfo's
 * play list. updateViews runs at most once, from whichever of onActivityCreated or
 * setUserVisibleHint first sees the fragment visible with a root view. BaseView callbacks map to a
 * lazily created LoadingDialog and toasts.
 */
package com.solranex.tingshu.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.event.AudioPlayEvent;
import com.solranex.tingshu.event.LoginOutEvent;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.solranex.tingshu.ui.audioplay.AudioPlayActivity;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import unnamed.UserSession;
import unnamed.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.LoadingDialog;
import unnamed.NetworkUtils;
import unnamed.NetworkCallback;

/**
 * Fragment 基类
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {


    /**
     * Whatever a subclass assigns here is detached in onDestroy, and only when it is non-null.
     */
    public P presenter;
    /**
     * Cached root view; once set, later onCreateView calls reuse it and skip inflation and every
     * setup step.
     */
    public View mRootView;
    /**
     * Guards updateViews so it runs once: set true on the first run and never reset.
     */
    public boolean mIsMulti = false;
    public Toolbar mToolbar;
    public TextView mToolbarTitle;
    public TextView mToolbarSubTitle;
    public ImageView ivToolbarSub;
    /**
     * Created on the first showLoading and reused after that.
     */
    public LoadingDialog dialog;
    /**
     * Circular image inside the playback indicator; null when the layout has no s_loading_ind
     * view.
     */
    public ImageView sLoadingInd;
    /**
     * If the layout contains this container, indicator setup, EventBus registration and the click
     * handler are enabled.
     */
    public LinearLayout linearLoadingInd;
    /**
     * Set only when both indicator views exist; loaded from R.anim.rotate_anim with a linear
     * interpolator.
     */
    public Animation rotateAnimation;
    /**
     * Holds the ButterKnife binding of this fragment so onDestroy can release it.
     */
    public Unbinder unbinder;

    /**
     * 设置布局
     */
    public abstract int getLayoutId();

    /**
     * Called only on the first inflation, after toolbar setup and before initData.
     */
    public abstract void initView();

    /**
     * Called right after initView and before the playback indicator is set up.
     */
    public abstract void initData();

    /**
     * Deferred refresh run once, when the fragment is first visible with a root view; see
     * mIsMulti.
     */
    public abstract void updateViews();

    /**
     * Called during the first onCreateView, after status bar setup and before the toolbar views
     * are looked up.
     */
    public abstract P createPresenter();

    /**
     * Delivered on the main thread; on logout the indicator image falls back to the app logo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOut(LoginOutEvent loginEvent) {
        ImageLoaderManager.loadCircleImage(getActivity(),
                R.mipmap.logo, sLoadingInd);
    }

    /**
     * Null when the layout has no iv_toolbar_sub view.
     */
    public ImageView getSubImage() {
        return ivToolbarSub;
    }

    public TextView getSubTitle() {
        return mToolbarSubTitle;
    }

    /**
     * Override to return false to keep the toolbar without a back arrow.
     */
    public boolean isShowBacking() {
        return true;
    }

    /**
     * No-op without a toolbar; otherwise the arrow's clicks go to the host activity's
     * onBackPressed.
     */
    public void showBack() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.mipmap.icon_black_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    public TextView getToolbarTitle() {
        return mToolbarTitle;
    }

    /**
     * Handles a visible hint that was already true before the view existed; setUserVisibleHint
     * handles hints that arrive later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && mRootView != null && !mIsMulti) {
            mIsMulti = true;
            updateViews();
        }
    }

    /**
     * Empty hook, called once during the first onCreateView before createPresenter.
     */
    public void setStatusBar() {

    }

    /**
     * Builds the view only on the first call; later calls return the same cached root after
     * detaching it from any old parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // With a null parent, the XML root's layout_* attributes are not applied against a
            // container.
            mRootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, mRootView);
            ButterKnife.bind(mRootView);
            setStatusBar();
            createPresenter();
            // Each lookup may return null when the layout lacks that id, so every later use of
            // these views is null-checked.
            mToolbar = mRootView.findViewById(R.id.toolbar);
            mToolbarTitle = mRootView.findViewById(R.id.toolbar_title);
            mToolbarSubTitle = mRootView.findViewById(R.id.toolbar_subtitle);
            ivToolbarSub = mRootView.findViewById(R.id.iv_toolbar_sub);
            sLoadingInd = mRootView.findViewById(R.id.s_loading_ind);
            linearLoadingInd = mRootView.findViewById(R.id.linear_loading_ind);
            // Casting requires the host activity to be a BaseActivity; any other host throws
            // ClassCastException here.
            if (mToolbar != null) {
                ((BaseActivity) getActivity()).setSupportActionBar(mToolbar);
            }
            if (mToolbar != null && isShowBacking())
                showBack();
            initView();
            initData();
            // Indicator setup runs only when the layout has linear_loading_ind and isVideo returns
            // false.
            if (linearLoadingInd != null && !isVideo()) {
                if (sLoadingInd != null) {
                    // Image source order: a non-empty audio URL from ConfigInfo, else a logged-in
                    // user's non-empty avatar, else null, which shows the logo; for example, no
                    // audio URL, logged in and an empty avatar leaves null and the logo.
                    String token = null;
                    if (!TextUtils.isEmpty(ConfigInfo.getInstance().getAudioUrl())) {
                        token = ConfigInfo.getInstance().getAudioUrl();
                    } else if (UserSession.getInstance().isLogin()) {
                        if (!TextUtils.isEmpty(UserSession.getInstance().getAvatar())) {
                            token = UserSession.getInstance().getAvatar();
                        }
                    }

                    if (TextUtils.isEmpty(token))
                        ImageLoaderManager.loadCircleImage(getActivity(),
                                R.mipmap.logo, sLoadingInd);
                    else
                        ImageLoaderManager.loadCircleImage(getActivity(),
                                token, sLoadingInd);

                    // The linear interpolator overrides any interpolator in the XML, so the
                    // rotation runs at constant speed.
                    rotateAnimation =
                            AnimationUtils.
                                    loadAnimation(getActivity(), R.anim.rotate_anim);

                    LinearInterpolator lin = new LinearInterpolator();

                    rotateAnimation.setInterpolator(lin);
                }


                // Player status 0 is the state in which playRxEvent also starts the spin; the
                // check on isFinishing avoids animating for a host that is closing.
                if (AudioPlayerManager.getInstance(getActivity()).getmPlayStatus() == 0 &&
                        sLoadingInd != null) {
                    if(!getActivity().isFinishing())
                        sLoadingInd.startAnimation(rotateAnimation);// 开始动画
                }
                // Registration happens only on this path; onDestroy unregisters whenever
                // linearLoadingInd is non-null.
                EventBus.getDefault().register(this);
                linearLoadingInd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.log("onClick");
                        // The player screen is opened from the onAvailable callback of
                        // NetworkUtils.checkNetwork.
                        NetworkUtils.checkNetwork(new NetworkCallback() {
                            @Override
                            public void onAvailable() {
                                Intent intent = new Intent(getActivity(), AudioPlayActivity.class);

                                // A non-empty play list fills a ProgramDetailsEntity from
                                // ConfigInfo values; a null or empty list sends only the
                                // PROGRAM_RIGHT_DEFALUT source.
                                if (ConfigInfo.getInstance().getPlayList() != null &&
                                        ConfigInfo.getInstance().getPlayList().size() > 0) {
                                    ProgramDetailsEntity programDetailsEntity = new ProgramDetailsEntity();

                                    ProgramDetailsEntity.AudioListBean audioListBean = new ProgramDetailsEntity.AudioListBean();
                                    programDetailsEntity.setAudioList(audioListBean);
                                    programDetailsEntity.setCoverUrl(ConfigInfo.getInstance().getAudioUrl());
                                    programDetailsEntity.setId(ConfigInfo.getInstance().getPlayStatus());
                                    programDetailsEntity.getAudioList().setPageSize(ConfigInfo.getInstance().getRetryCount());

                                    // A negative index sends the default source with no
                                    // program_details extra; ConfigInfo is left unchanged.
                                    int index = AudioPlayerManager.getInstance(getActivity()).getCurSongIndex(ConfigInfo.getInstance().getPlayList(),
                                            ConfigInfo.getInstance().getBufferSize());

                                    if (index < 0) {
                                        intent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_RIGHT_DEFALUT");
                                    } else {
                                        // Stores the found index in ConfigInfo, then copies title,
                                        // cover and description from that list item cast to
                                        // AudioPlayInfo; this cover replaces the one set above.
                                        ConfigInfo.getInstance().setCurrentIndex(index);
                                        programDetailsEntity.setProgramName(((AudioPlayInfo) ConfigInfo.getInstance().getPlayList().get(index)).getTitle());
                                        programDetailsEntity.setCoverUrl(((AudioPlayInfo) ConfigInfo.getInstance().getPlayList().get(index)).getCoverUrl());
                                        programDetailsEntity.setProgramDes(((AudioPlayInfo) ConfigInfo.getInstance().getPlayList().get(index)).getDescription());
                                        programDetailsEntity.setPlayNumber(ConfigInfo.getInstance().getElapsedTime());
                                        programDetailsEntity.setPlayAuth(ConfigInfo.getInstance().getPlayMode());

                                        // A current title of PROGRAM_COLLECTION or
                                        // PROGRAM_RIGHT_PLAYING_COLLECTION maps to the
                                        // PROGRAM_RIGHT_PLAYING_COLLECTION source; any other title
                                        // maps to PROGRAM_RIGHT_PLAYING.
                                        if ("PROGRAM_COLLECTION".equals(ConfigInfo.getInstance().getTitle())
                                                || "PROGRAM_RIGHT_PLAYING_COLLECTION".equals(ConfigInfo.getInstance().getTitle())) {
                                            intent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_RIGHT_PLAYING_COLLECTION");
                                        } else {
                                            intent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_RIGHT_PLAYING");
                                        }

                                        intent.putExtra("program_details", programDetailsEntity);
                                        Logger.log("PROGRAM_RIGHT_PLAYING");
                                    }
                                } else {
                                    Logger.log("PROGRAM_RIGHT_DEFALUT");
                                    intent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_RIGHT_DEFALUT");
                                }
                                startActivity(intent);
                            }
                        });
                    }
                });
                Logger.log("注册成功");

            }

        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        return mRootView;
    }

    /**
     * Detaching the presenter disposes its pending requests before the views are unbound, so no
     * result reaches released views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
        if(unbinder!=null){
            unbinder.unbind();
        }
        if (linearLoadingInd != null)
            EventBus.getDefault().unregister(this);
        ImmersionBar.destroy(this);
    }

    /**
     * State 0 reloads the cover from ConfigInfo's audio URL and starts spinning; state 2 shows the
     * user's avatar or the logo and leaves the animation as is; any other state stops the spin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playRxEvent(AudioPlayEvent playEvent) {
        Logger.log("AudioPlayEvent");

        if (playEvent.getState() == 0 && sLoadingInd != null) {
            ImageLoaderManager.loadCircleImage(getActivity(),
                    ConfigInfo.getInstance().getAudioUrl(), sLoadingInd);
            sLoadingInd.startAnimation(rotateAnimation);
        } else if (playEvent.getState() == 2) {
            String token = null;
            if (UserSession.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(UserSession.getInstance().getAvatar())) {
                    token = UserSession.getInstance().getAvatar();
                }
            }
            if (TextUtils.isEmpty(token))
                ImageLoaderManager.loadCircleImage(getActivity(),
                        R.mipmap.logo, sLoadingInd);
            else
                ImageLoaderManager.loadCircleImage(getActivity(),
                        token, sLoadingInd);
        } else {
            if (sLoadingInd != null) {
                sLoadingInd.clearAnimation();
                Logger.log("停止跳动");
            }
        }
    }


    /**
     * isVisible() also requires the fragment to be added and shown, so an early hint is caught
     * later by onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible() && mRootView != null && !mIsMulti) {
            mIsMulti = true;
            updateViews();
        }
    }

    /**
     * Empty by default; BaseObserver calls it with the code and info of a BaseException when a
     * view is set.
     */
    @Override
    public void onErrorCode(BaseModel model) {

    }

    /**
     * Returning true skips the whole playback indicator setup in onCreateView.
     */
    public boolean isVideo() {
        return false;
    }

    /**
     * Has effect only after showLoading has created the dialog; BaseObserver.onStart calls them in
     * that order.
     */
    @Override
    public void setDialogTitle(String title) {
        if (dialog != null) {
            dialog.setTitleText(title);
        }
    }

    @Override
    public void hideLoading() {

        closeLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        showtoast(msg);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * One dialog per fragment, built from getActivity on first use, so the fragment must be
     * attached at that point.
     */
    private void showLoadingDialog() {
        if(dialog==null){
            dialog = new LoadingDialog(getActivity());
        }
        dialog.show();
    }

    /**
     * Dismisses only a showing dialog, so extra hideLoading calls do nothing.
     */
    private void closeLoadingDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void showtoast(String message){
        ToastUtils.show(getActivity(),message);
    }

    /**
     * Resolves the string resource through the host activity's resources.
     */
    public void showtoast(int stringId){
        ToastUtils.show(getActivity(),getActivity().getResources().getString(stringId));
    }


}
