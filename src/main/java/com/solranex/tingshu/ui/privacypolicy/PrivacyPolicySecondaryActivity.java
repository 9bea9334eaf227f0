/*
 * Shows a privacy-policy menu whose three rows each open WebViewActivity with a fixed title and
 * web address. The base activity takes the layout from getLayoutId, ButterKnife.bind fills the
 * annotated view fields and wires the row clicks, and initView sets the toolbar text. There is no
 * presenter and no data loading, so initData is empty.
 */
package com.solranex.tingshu.ui.privacypolicy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.ui.WebViewActivity;

public class PrivacyPolicySecondaryActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.iv_toolbar_sub)
    public ImageView ivToolbarSub;
    @BindView(R.id.s_loading_ind)
    public ImageView sLoadingInd;
    @BindView(R.id.linear_loading_ind)
    public LinearLayout linearLoadingInd;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.linear_user_info)
    public LinearLayout linearUserInfo;
    @BindView(R.id.linear_sdk)
    public LinearLayout linearSdk;
    @BindView(R.id.linear_service)
    public LinearLayout linearService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife reads views from the activity's window, so binding follows super.onCreate;
        // until it runs, every annotated field is null and the rows have no click handling.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy_secondary;
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter, so it returns null.
        return null;
    }

    @Override
    public void initView() {
        // The title goes through the base class's getToolbarTitle() accessor rather than the bound
        // toolbarTitle field.
        getToolbarTitle().setText("隐私政策");

    }

    @Override
    public void initData() {
    }

    /**
     * One handler serves all three rows; the generated binding calls it through a debouncing
     * listener, so each id listed here must exist in the layout or binding fails.
     */
    @OnClick({R.id.linear_sdk, R.id.linear_service, R.id.linear_user_info})
    public void onClick(View view) {
        // The switch picks the page by the clicked view's id; any other id falls through and
        // nothing opens.
        switch (view.getId()) {
            case R.id.linear_sdk:
                //第三方共享个人信息清单
                WebViewActivity.start(this, "个人信息第三方共享清单",
                        "https://www.audiobook.example/app/sdk/index.html");
                break;
            case R.id.linear_service:
                //隐私协议
                WebViewActivity.start(this, "隐私协议",
                        "https://www.audiobook.example/app/agreement_secret/index.html");
                break;
            case R.id.linear_user_info:
                //个人信息收集与使用清单
                WebViewActivity.start(this, "个人信息收集与使用清单",
                        "https://www.audiobook.example/app/user_secret/index.html");
                break;
        }
    }

}
