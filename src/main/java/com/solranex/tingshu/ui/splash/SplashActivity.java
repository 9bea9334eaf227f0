/*
 * Shows the launch screen. On a first launch it first requires agreement to the privacy terms
 * through a pair of dialogs that lead back to each other. After that it shows a fixed image, asks
 * the presenter for an advertisement and starts a 1.5-second timer. The onAdvertisement callback
 * may swap in the ad picture. Tapping the ad routes to a detail screen by ad type, while tapping
 * the countdown area or the timer firing goes straight to the main screen; jumpToMain ends every
 * path that reaches the main screen by cancelling the timer, recording the first-open flag and
 * finishing.
 */
package com.solranex.tingshu.ui.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.AdvertisementEntity;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.album.VideoAlbumActivity;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;

import java.util.concurrent.TimeUnit;

import unnamed.CommonDialog;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.Glide;
import unnamed.Logger;
import io.reactivex.Observable;
import unnamed.SpUtils;
import unnamed.SplashPresenter;
import unnamed.SplashView;

/**
 * <pre>
 *     desc  : 启动页
 * </pre>
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    @BindView(R.id.img_splash)
    public ImageView imgSplash;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    /**
     * Null until the presenter calls onAdvertisement, and it may stay null; onClick ignores image
     * taps while it is null.
     */
    public AdvertisementEntity advertisement;
    public boolean videoStatusSuccess;
    /**
     * Pending 1.5-second jump to the main screen. jumpToMain and onDestroy dispose it, so the jump
     * cannot run a second time or after the screen is gone.
     */
    public Disposable adTimer;

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // The first-open flag defaults to 0 and only jumpToMain sets it to 1. The agreement dialog
        // therefore appears on every launch until the user has once reached the main screen.
        if ((int) SpUtils.get(this, SpUtils.KEY_FIRST_OPEN, 0) != 1) {
            showAgreementDialog();
        } else {
            startSplash();
        }

    }

    public void startSplash() {
        showSplashAd();
    }

    /**
     * 展示开屏图，1.5 秒后跳转主页
     */
    public void showSplashAd(){
        // The bundled image is shown at once, so the screen is not blank while the advertisement
        // request is pending.
        Glide.with(this).load(R.mipmap.flash_screen_page_2).into(imgSplash);
        presenter.getAdvertisement();
        // The timer does not wait for the ad request: after 1500 ms the app moves on whether or
        // not an ad arrived, unless a tap has already called jumpToMain and disposed it.
        adTimer = Observable.timer(1500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            jumpToMain();
        });
    }

    @Override
    public void onAdvertisement(AdvertisementEntity advertisement) {
        // Stored even when it has no picture, so a later tap still routes by its type and relation
        // id.
        this.advertisement = advertisement;
        // The picture replaces the launch image only when its URL is non-empty, and not once the
        // activity is finishing, for example after the timer has already jumped away.
        if (advertisement != null && !TextUtils.isEmpty(advertisement.getPic()) && !isFinishing()) {
            Glide.with(this).load(advertisement.getPic()).into(imgSplash);
        }
    }

    /**
     * 隐私政策
     */
    public void showAgreementDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Neither back nor a touch outside closes the dialog, so the user must pick one of its two
        // buttons.
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        View view = inflater.inflate(R.layout.dialog_common_layout_2, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) view.findViewById(R.id.positive_button)).setText("同意");
        view.findViewById(R.id.positive_button).setVisibility(View.VISIBLE);
        view.findViewById(R.id.positive_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting only starts the splash. The first-open flag is written later
                        // by jumpToMain, so leaving before that point shows this dialog again on
                        // the next launch.
                        dialog.dismiss();
                        startSplash();
                    }
                });
        ((TextView) view.findViewById(R.id.negative_button)).setText("不同意");
        view.findViewById(R.id.negative_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing opens showPrivacyDialog, whose positive button reopens this dialog. The
                // two alternate until the user accepts or exits.
                dialog.dismiss();
                showPrivacyDialog();
            }
        });
        ((TextView) view.findViewById(R.id.title)).setText("温馨提示");
        TextView tvInfo = view.findViewById(R.id.message);
        Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 80 percent of the display width, truncated: a 1080-pixel display gives an
        // 864-pixel dialog.
        lp.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();

        String privacyPolicy1 = getResources().getString(R.string.dialog_privacy_policy_1);
        String privacyPolicy2 = getResources().getString(R.string.dialog_privacy_policy_2);
        String privacyPolicy3 = getResources().getString(R.string.dialog_privacy_policy_3);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(privacyPolicy1 + privacyPolicy2 + privacyPolicy3);

        // 设置点击事件及高亮
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Uri uri = Uri.parse("https://www.example-app.example/app/agreement_secret/index.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
        // The link covers exactly the second string. With first and second lengths of 10 and 6, it
        // runs from index 10 up to, but not including, 16.
        spannable.setSpan(clickableSpan, privacyPolicy1.length(),
                privacyPolicy1.length() + privacyPolicy2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spannable);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#087af4")),
                privacyPolicy1.length(), privacyPolicy1.length() + privacyPolicy2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass touches on to the ClickableSpan.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // The TextView keeps its own copy of the text, so the text is set again after the color
        // span is added to show both spans.
        tvInfo.setText(spannable);
    }

    /**
     * 不同意隐私政策
     */
    public void showPrivacyDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("您需要同意《乐龄听书隐私政策》才能使用我们的服务哦");
        builder.setMessageColor(getResources().getColor(R.color.color_666666));
        builder.setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Finishing and then ending the process leaves the app. The first-open flag stays
                // unset, so the agreement dialog returns on the next launch.
                finish();
                System.exit(0);
            }
        });

        builder.setPositiveButton("去同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showAgreementDialog();
            }
        });
        builder.create().show();
    }


    @OnClick({R.id.img_splash, R.id.linear_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_splash:
                // Taps on the image before any advertisement arrived do nothing; the timer or the
                // countdown area still move on.
                if (advertisement != null) {
                    Logger.d("img_splash");
                    // Types 1 to 3 open program details, video play details or a video album for
                    // the relation id. Type 4 opens a web page only if a URL is set, and any other
                    // type is ignored.
                    switch (advertisement.getType()) {
                        case 1:
                            // jumpToMain starts MainActivity and finishes this screen first, so
                            // the detail screen started next opens above the main screen and back
                            // returns there.
                            jumpToMain();
                            // The relation id is turned into a string for this extra, whereas the
                            // album screen receives it unconverted.
                            startActivity(new Intent(this, ProgramDetailsActivity.class).putExtra("id", "" + advertisement.getRelationId()));
                            break;
                        case 2:
                            jumpToMain();
                            VideoPlayDetailsActivity.launchWithoutUrl(this, advertisement.getRelationId(), true);
                            break;
                        case 3:
                            jumpToMain();
                            startActivity(new Intent(this, VideoAlbumActivity.class).putExtra("albumId", advertisement.getRelationId()));
                            break;
                        case 4:
                            if (!TextUtils.isEmpty(advertisement.getUrl())) {
                                jumpToMain();
                                startActivity(new Intent(this, WebViewActivity.class)
                                        .putExtra("title", advertisement.getTitle())
                                        .putExtra("url", advertisement.getUrl()));
                            }
                    }
                }
                break;
            case R.id.linear_time:
                // Lets the user skip the rest of the wait.
                jumpToMain();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adTimer != null && !adTimer.isDisposed()) {
            adTimer.dispose();
            Logger.d("倒计时销毁");
        }
    }


    /**
     * 跳转主页
     *
     */
    public void jumpToMain() {
        if (adTimer != null && !adTimer.isDisposed()) {
            adTimer.dispose();
        }
        // The flag is read here before it is written below. Services are therefore initialized
        // only on the run in which the user first gets past the agreement.
        if ((int) SpUtils.get(this, SpUtils.KEY_FIRST_OPEN, 0) != 1) {
            TSApplication.getInstance().initServices();
        }
        SpUtils.put(this, SpUtils.KEY_FIRST_OPEN, 1);
        // Finishing removes the splash screen from the back stack.
        startActivity(new Intent(this, MainActivity.class).putExtra("isVideoStatusSuccess", videoStatusSuccess));
        finish();
    }

}
