package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solranex.tingshu.R;

/**
 * 通用对话框（同 CustomDialog，回调里给出 CommonDialog）；Builder 做“标题 + 内容 + 取消/确定”对话框。
 */
public class CommonDialog extends CustomDialog {

    public interface OnDialogItemClickListener {
        void OnCustomDialogItemClick(CommonDialog dialog, View view);
    }

    public String title;
    public String message;
    public Integer messageColor;
    public String negativeText;
    public String positiveText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener positiveListener;

    public CommonDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, layoutResID, listenedItems);
    }

    public CommonDialog(Context context, int layoutResID, int[] listenedItems, boolean isDismiss) {
        super(context, layoutResID, listenedItems, isDismiss);
    }

    public void setOnDialogItemClickListener(final OnDialogItemClickListener listener) {
        super.setOnDialogItemClickListener(listener == null ? null
                : (CustomDialog.OnDialogItemClickListener) (dialog, view) -> listener.OnCustomDialogItemClick(this, view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvTitle = findViewById(R.id.title);
        if (tvTitle != null) {
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            tvTitle.setText(title);
        }
        TextView tvMessage = findViewById(R.id.message);
        if (tvMessage != null && message != null) {
            tvMessage.setText(message);
            if (messageColor != null) {
                tvMessage.setTextColor(messageColor);
            }
        }
        bindButton(R.id.negative_button, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
        bindButton(R.id.positive_button, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
    }

    private void bindButton(int id, String text, final DialogInterface.OnClickListener listener, final int which) {
        TextView button = findViewById(id);
        if (button == null || (text == null && listener == null)) {
            return;
        }
        if (text != null) {
            button.setText(text);
        }
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(CommonDialog.this, which);
            } else {
                dismiss();
            }
        });
    }

    public static class Builder {
        public final Context context;
        public String title;
        public String message;
        public Integer messageColor;
        public String negativeText;
        public String positiveText;
        public DialogInterface.OnClickListener negativeListener;
        public DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        protected CommonDialog newDialog() {
            return new CommonDialog(context, R.layout.dialog_common_layout_2, null, false);
        }

        public CommonDialog create() {
            CommonDialog dialog = newDialog();
            dialog.title = title;
            dialog.message = message;
            dialog.messageColor = messageColor;
            dialog.negativeText = negativeText;
            dialog.positiveText = positiveText;
            dialog.negativeListener = negativeListener;
            dialog.positiveListener = positiveListener;
            return dialog;
        }
    }
}
