/*
 * Shows a caller-chosen layout as a centred, borderless dialog 80% of the screen wide, and routes
 * clicks on the listed view ids to one listener. Configuration is held in public fields set by the
 * constructors and read once in onCreate, so changing them after creation does not alter cancel
 * behaviour or click wiring. Each click optionally dismisses the dialog first, then calls the
 * listener with the dialog and the clicked view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 通用对话框：指定布局，listenedItems 中的控件点击后回调 OnDialogItemClickListener
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    public interface OnDialogItemClickListener {
        void OnCustomDialogItemClick(CustomDialog dialog, View view);
    }

    public Context context;
    public int layoutResID;
    public int[] listenedItems;
    /** 点击后是否自动关闭 */
    public boolean isDismiss = true;
    /**
     * Controls both the back key and outside touches; it is false by default, so only dismiss
     * calls or a listed click with isDismiss on close the dialog.
     */
    public boolean isCancelable = false;
    public OnDialogItemClickListener listener;

    public CustomDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    public CustomDialog(Context context, int layoutResID, int[] listenedItems, boolean isDismiss) {
        this(context, layoutResID, listenedItems);
        this.isDismiss = isDismiss;
    }

    public CustomDialog(Context context, int layoutResID, int[] listenedItems, boolean isDismiss, boolean isCancelable) {
        this(context, layoutResID, listenedItems, isDismiss);
        this.isCancelable = isCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 80% of the screen width in pixels, truncated: a 1080 px screen gives 864
            // px.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(params);
        }
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
        if (listenedItems != null) {
            for (int id : listenedItems) {
                View view = findViewById(id);
                // Ids missing from the layout are skipped silently instead of failing.
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    /** 对话框中的控件，须在 show() 之后调用 */
    public View getView(int id) {
        return findViewById(id);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onClick(View view) {
        // Dismissal happens before the listener runs, but the listener still receives this dialog.
        if (isDismiss) {
            dismiss();
        }
        if (listener != null) {
            listener.OnCustomDialogItemClick(this, view);
        }
    }
}
