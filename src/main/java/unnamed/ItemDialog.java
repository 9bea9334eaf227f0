/*
 * Lets a dialog listener receive the ItemDialog itself instead of the base CustomDialog type.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * 同 CustomDialog：指定布局，listenedItems 中的控件点击后回调，回调里给出 ItemDialog。
 */
public class ItemDialog extends CustomDialog {

    public interface OnDialogItemClickListener {
        void OnCustomDialogItemClick(ItemDialog dialog, View view);
    }

    public ItemDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, layoutResID, listenedItems);
    }

    public void setOnDialogItemClickListener(final OnDialogItemClickListener listener) {
        // The cast fixes which listener type the lambda implements, so the call goes to
        // CustomDialog's overload instead of recursing into this method. The wrapper passes this
        // ItemDialog on, and a null listener clears the callback.
        super.setOnDialogItemClickListener(listener == null ? null
                : (CustomDialog.OnDialogItemClickListener) (dialog, view) -> listener.OnCustomDialogItemClick(this, view));
    }
}
