/*
 * A loading dialog with an optional message line. The window is transparent and not dimmed, and
 * tapping outside does not cancel it. The message view is hidden whenever the text is empty. Text
 * can be set before or after the dialog is created, because loadingText is stored and applied
 * again once onCreate finds the view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solranex.tingshu.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public TextView tvLoading;
    public String loadingText;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
        setCanceledOnTouchOutside(false);
        tvLoading = findViewById(R.id.tv_loading_text);
        updateText();
    }

    public void setLoadingText(String text) {
        loadingText = text;
        updateText();
    }

    public void setTitleText(String text) {
        setLoadingText(text);
    }

    /**
     * This overload takes a String, so a String argument selects it. A call through a CharSequence
     * reference still reaches Dialog's own setTitle.
     */
    public void setTitle(String text) {
        setLoadingText(text);
    }

    private void updateText() {
        // Before onCreate the view has not been looked up, so the text is only stored here and
        // shown later by the updateText call at the end of onCreate.
        if (tvLoading == null) {
            return;
        }
        if (TextUtils.isEmpty(loadingText)) {
            tvLoading.setVisibility(View.GONE);
        } else {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(loadingText);
        }
    }
}
