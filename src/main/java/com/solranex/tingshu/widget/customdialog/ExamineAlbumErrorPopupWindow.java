/*
 * Shows a single message with one cancel row that closes the popup. It uses the
 * popup_examine_album_error layout and creates no presenter.
 */
package com.solranex.tingshu.widget.customdialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BasePresenter;

import unnamed.BasePopupWindow;

public class ExamineAlbumErrorPopupWindow extends BasePopupWindow {


    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.linear_cancle)
    public LinearLayout linearCancle;

    public ExamineAlbumErrorPopupWindow(Context context) {
        super(context);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_examine_album_error;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void setupTextWatcher() {
    }

    /**
     * tvContent is only set by the view binding, so this must be called after binding and before
     * unbind.
     */
    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setReason(String reason) {
        setContent(reason);
    }

    @OnClick(R.id.linear_cancle)
    public void onClick() {
        dismiss();
    }

}
