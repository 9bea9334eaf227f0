/*
 * Base screen for MVP activities. onCreate inflates the subclass layout, creates its presenter,
 * binds views, styles the status bar and sets up an optional toolbar, then calls initView and
 * initData in that order. When the layout has a floating play indicator and the screen is not a
 * video screen, it shows a circular cover image, spins it while audio plays, listens on EventBus
 * for play and logout events, and opens the player screen on tap. BaseView loading and error
 * callbacks map to one shared LoadingDialog and to toasts. onDestroy releases the presenter,
 * bindings, subscription and status-bar state.
 */
package com.solranex.tingshu.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.alibaba.sdk.android.man.MANServiceProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.NetworkCallback;
import unnamed.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * Presenter  （MVP模式）
 */

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Set to this activity in onCreate and used for dialogs, toasts and image loads.
     */
    public Context context;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * Toolbar and indicator views are looked up by fixed ids after the layout is set. Each stays
     * null when the layout lacks that id, and later uses check for that.
     */
    public Toolbar mToolbar;
    public TextView mToolbarTitle;
    public TextView mToolbarSubTitle;
    public ImageView ivToolbarSub;
    /**
     * Created on the first showLoading call and reused for the rest of the activity's life.
     */
    public LoadingDialog dialog;
    /**
     * Built by createPresenter after setContentView and detached in onDestroy.
     */
    public P presenter;
    /**
     * Circular image inside the play indicator; it spins with rotateAnimation while audio plays.
     */
    public ImageView sLoadingInd;
    public LinearLayout linearLoadingInd;
    /**
     * Loaded only when both indicator views exist and the screen is not video, so otherwise it
     * stays null.
     */
    public Animation rotateAnimation;

    public View llTitle;

    public abstract int getLayoutId();//设置资源文件

    public abstract P createPresenter();//创建Presenter

    /**
     * Called once after the toolbar is configured and before the play indicator is set up.
     */
    public abstract void initView();//获取资源文件的Id

    /**
     * Called last in onCreate, after every view and the indicator are ready.
     */
    public abstract void initData();//获取数据用于填充view的init方法

    /**
     * Subclasses return false to keep the toolbar without a back arrow.
     */
    public boolean isShowBacking() {
        return true;
    }

    /**
     * When this returns true and the layout has ll_title, that bar gets a white background.
     */
    public boolean isLinearWhiteBg() {
        return false;
    }


    /**
     * Returning true hides the play indicator and skips the EventBus registration, so onDestroy
     * also skips unregistering.
     */
    public boolean isVideo() {
        return false;
    }

    /**
     * 子类调用，不需要再 new中申请
     */
    public TextView getToolbarTitle() {
        return mToolbarTitle;
    }

    /**
     * 子类调用，副标题
     */
    public TextView getSubTitle() {
        return mToolbarSubTitle;
    }

    public ImageView getSubImage() {
        return ivToolbarSub;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //沉浸式状态栏
        if (UserSession.getInstance().isLogin()) {
            // The transparent status bar applies only to a signed-in user; setStatusBar below
            // still configures ImmersionBar for every screen.
            NetworkUtils.setTransparentStatusBar(getWindow());
        }
        context = this;

        // The layout must be set before the presenter, the ButterKnife binding and the
        // findViewById calls below, since they all need its views.
        setContentView(getLayoutId());//获取接口，显示视图资源文件

        this.presenter = this.createPresenter();

        unbinder = ButterKnife.bind(this);
        setStatusBar();

        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarSubTitle = findViewById(R.id.toolbar_subtitle);
        ivToolbarSub = findViewById(R.id.iv_toolbar_sub);
        sLoadingInd = findViewById(R.id.s_loading_ind);
        llTitle = findViewById(R.id.ll_title);
        linearLoadingInd = findViewById(R.id.linear_loading_ind);
        // The toolbar becomes the action bar only when it is present, so layouts without one still
        // work.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        if (llTitle != null && isLinearWhiteBg()) {
            llTitle.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        }

        // The custom title view shows the activity title, so the action bar's own title is hidden
        // to keep it from appearing twice.
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(getTitle());
            getSupportActionBar().setDisplayShowTitleEnabled(false);//隐藏原来的title文本
        }

        if (mToolbar != null && isShowBacking()) {
            showBack();
        }
        initView();//获取资源文件的Id
        // The image prefers the ConfigInfo audio URL, then the user avatar, then the app logo. For
        // example, with no audio URL and a signed-in user who has an avatar, the avatar is shown;
        // with neither, the logo is shown.
        if (linearLoadingInd != null && !isVideo()) {
            if (sLoadingInd != null) {
                String audioUrl = null;
                if (!TextUtils.isEmpty(ConfigInfo.getInstance().getAudioUrl())) {
                    audioUrl = ConfigInfo.getInstance().getAudioUrl();
                } else if (UserSession.getInstance().hasAvatar() && !TextUtils.isEmpty(UserSession.getInstance().getAvatar())) {
                    audioUrl = UserSession.getInstance().getAvatar();
                }
                if (TextUtils.isEmpty(audioUrl)) {
                    ImageLoaderManager.loadCircleImage(this, R.mipmap.logo, sLoadingInd);
                } else {
                    ImageLoaderManager.loadCircleImage(this, audioUrl, sLoadingInd);
                }
                // The linear interpolator keeps the spin at a steady speed instead of easing in
                // and out.
                rotateAnimation = AnimationUtils.loadAnimation(this,
                        R.anim.rotate_anim);
                LinearInterpolator lir = new LinearInterpolator();
                rotateAnimation.setInterpolator(lir);
            }

            // Play status 0 starts the spin at once; the isFinishing check skips it for an
            // activity that is already closing.
            if (AudioPlayerManager.getInstance(this).getmPlayStatus() == 0 && sLoadingInd != null) {
                if (!((Activity) context).isFinishing()) {
                    sLoadingInd.startAnimation(rotateAnimation);
                }
            }
            // Registered only under the same condition onDestroy uses to unregister, so the two
            // checks must stay in step.
            EventBus.getDefault().register(this);
            linearLoadingInd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player screen opens only after the network check reports that the
                    // network is available.
                    NetworkUtils.checkNetwork(new NetworkCallback() {
                        @Override
                        public void onAvailable() {
                            Intent intent = new Intent(BaseActivity.this, AudioPlayActivity.class);
                            // With a non-empty play list, an entity is built from ConfigInfo
                            // values and the current track. A null or empty list, or a current
                            // index below zero, sends the default source key with no entity.
                            if (ConfigInfo.getInstance().getPlayList() != null && ConfigInfo.getInstance().getPlayList().size() > 0) {
                                //播放列表
                                ProgramDetailsEntity entity = new ProgramDetailsEntity();
                                entity.setAudioList(new ProgramDetailsEntity.AudioListBean());
                                entity.setId(ConfigInfo.getInstance().getPlayStatus());
                                entity.getAudioList().setPageSize(ConfigInfo.getInstance().getRetryCount());
                                int index = AudioPlayerManager.getInstance(BaseActivity.this).getCurSongIndex(ConfigInfo.getInstance().getPlayList(), ConfigInfo.getInstance().getBufferSize());
                                if (index < 0) {
                                    intent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_RIGHT_DEFALUT");
                                } else {
                                    // Stores the found index so the player picks up the same
                                    // track.
                                    ConfigInfo.getInstance().setCurrentIndex(index);
                                    entity.setProgramName(((AudioPlayInfo) ConfigInfo.getInstance().getPlayList().get(index)).getProgramName());
                                    entity.setCoverUrl(((AudioPlayInfo) ConfigInfo.getInstance().getPlayList().get(index)).getCoverUrl());
                                    entity.setProgramDes(((AudioPlayInfo) ConfigInfo.getInstance().getPlayList().get(index)).getProgramDes());
                                    entity.setPlayNumber(ConfigInfo.getInstance().getElapsedTime());
                                    entity.setPlayAuth(ConfigInfo.getInstance().getPlayMode());
                                    // Either collection title maps to the collection playing
                                    // source; any other title maps to the plain playing source.
                                    if ("PROGRAM_COLLECTION".equals(ConfigInfo.getInstance().getTitle()) || "PROGRAM_RIGHT_PLAYING_COLLECTION".equals(ConfigInfo.getInstance().getTitle())) {
                                        intent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_RIGHT_PLAYING_COLLECTION");
                                    } else {
                                        intent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_RIGHT_PLAYING");
                                    }
                                    intent.putExtra("program_details", entity);
                                }
                            } else {
                                intent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_RIGHT_DEFALUT");
                            }
                            startActivity(intent);
                        }
                    });
                }
            });
        } else {
            // Video screens hide the indicator entirely.
            if (linearLoadingInd != null && isVideo()) {
                linearLoadingInd.setVisibility(View.GONE);
            }
        }

        initData();//获取数据用于填充view,业务数据
    }

    /**
     * Sets a back arrow that runs the normal back handling. onCreate calls this when the toolbar
     * exists and isShowBacking is true.
     */
    public void showBack() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.mipmap.icon_black_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /*
   退出登录后恢复默认图标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOut(LoginOutEvent event) {
        // Only the icon resets to the logo; the animation state is left as it is.
        if (sLoadingInd == null) {
            return;
        }
        ImageLoaderManager.loadCircleImage(this, R.mipmap.logo, sLoadingInd);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Page visit tracking: pageAppear in onResume and pageDisAppear in onPause bracket each period
     * the page is visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        //页面访问统计
        MANServiceProvider.getService().getMANPageHitHelper().pageDisAppear(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面访问统计
        MANServiceProvider.getService().getMANPageHitHelper().pageAppear(this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it closes while its window still
        // exists.
        closeLoadingDialog();
        super.onDestroy();
        if (this.presenter != null) {
            presenter.detachView();
        }
        if (null != this.unbinder) {
            this.unbinder.unbind();
        }
        if (linearLoadingInd != null && !isVideo()) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the ImmersionBar state set up in setStatusBar.
        ImmersionBar.destroy(this, null);
    }

    /**
     * Opaque status bar in the theme colour with dark icons; fitsSystemWindows keeps content below
     * it. It runs right after view binding in onCreate.
     */
    public void setStatusBar() {
        ImmersionBar ins = ImmersionBar.with(this);
        ins.statusBarColor(R.color.appThemeColor);
        ins.statusBarDarkFont(true);
        ins.fitsSystemWindows(true);
        ins.statusBarAlpha(1.0f);
        ins.init();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        closeLoadingDialog();

    }

    /**
     * Errors reach the user only as a toast.
     */
    @Override
    public void showError(String msg) {
        showtoast(msg);
    }

    /**
     * Does nothing here; subclasses can override it to react to error codes.
     */
    @Override

    public void onErrorCode(BaseModel model) {

    }

    /**
     * Resolves the string resource first, then shows it the same way as the text overload.
     */
    public void showtoast(int stringId) {
        ToastUtils.show(this.context, context.getResources().getString(stringId));
    }


    public void showtoast(String text) {
        ToastUtils.show(this.context, text);
    }

    /**
     * Has no effect until showLoading has created the dialog.
     */
    @Override
    public void setDialogTitle(String text) {
        if (dialog != null) {
            dialog.setTitle(text);
        }
    }

    /**
     * Repeated calls show the same instance rather than stacking new dialogs.
     */
    private void showLoadingDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }
        dialog.show();

    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void closeLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * State 0 reloads the cover from the ConfigInfo audio URL and starts the spin. State 2 swaps
     * the image to the avatar or logo without touching the spin. Any other state stops the spin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playRxEvent(AudioPlayEvent event) {

        if (event.getState() == 0) {
            Logger.debug("播放+++");
            if (sLoadingInd == null) {
                return;
            }
            ImageLoaderManager.loadCircleImage(context, ConfigInfo.getInstance().getAudioUrl(), sLoadingInd);
            sLoadingInd.startAnimation(rotateAnimation);
        } else if (event.getState() == 2) {
            // Unlike onCreate, this step does not use the audio URL; it uses only the avatar and
            // falls back to the logo.
            String audioUrl = null;
            if (UserSession.getInstance().hasAvatar() && !TextUtils.isEmpty(UserSession.getInstance().getAvatar())) {
                audioUrl = UserSession.getInstance().getAvatar();
            }
            if (sLoadingInd == null) {
                return;
            }
            if (TextUtils.isEmpty(audioUrl)) {
                ImageLoaderManager.loadCircleImage(this, R.mipmap.logo, sLoadingInd);
            } else {
                ImageLoaderManager.loadCircleImage(this, audioUrl, sLoadingInd);
            }
        } else {
            if (sLoadingInd == null) {
                return;
            }
            sLoadingInd.clearAnimation();
        }

    }

    /**
     * Same check and dismiss as closeLoadingDialog, but public so subclasses can call it.
     */
    public void hideFileDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
