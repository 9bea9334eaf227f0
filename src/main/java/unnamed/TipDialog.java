/*
 * A CommonDialog subclass that passes a fixed layout and a null title to the base constructor; its
 * Builder produces this dialog instead of the base one.
 */
package unnamed;

import android.content.Context;

import com.solranex.tingshu.R;

/**
 * 提示对话框：一段提示文字和两个按钮（没有标题）。
 */
public class TipDialog extends CommonDialog {

    public TipDialog(Context context) {
        super(context, R.layout.dialog_common_layout_2, null, false);
    }

    public static class Builder extends CommonDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected CommonDialog newDialog() {
            // Overriding the factory makes all the inherited builder steps configure a TipDialog.
            return new TipDialog(context);
        }
    }
}
