// Stand-in for CustomPopwindow 2.x (com.github.pinguo-zhouwei:CustomPopwindow), which no registry here serves: a builder
// over android.widget.PopupWindow with optional dimming of the activity behind it.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private final Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private int animationStyle = -1;
    private boolean enableBackgroundDark;
    private float bgDarkAlpha = 0.7f;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;
    private Window darkenedWindow;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    /**
     * Returns the configured value, so WRAP_CONTENT (-2) unless size() was called, whereas the
     * library measures the content view when building and returns its real width; the same holds
     * for getHeight.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private CustomPopWindow build() {
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(this);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (popupWindow != null) {
            darken();
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            View target = parent;
            Activity activity = findActivity(context);
            if ((target == null || target.getWindowToken() == null) && activity != null) {
                // an anchor that is not attached has no window token; the activity's own window stands in for it
                target = activity.getWindow().getDecorView();
            }
            darken();
            popupWindow.showAtLocation(target, gravity, x, y);
        }
        return this;
    }

    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (darkenedWindow != null) {
            WindowManager.LayoutParams params = darkenedWindow.getAttributes();
            params.alpha = 1.0f;
            darkenedWindow.setAttributes(params);
            darkenedWindow = null;
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private void darken() {
        Activity activity = findActivity(context);
        if (enableBackgroundDark && activity != null) {
            darkenedWindow = activity.getWindow();
            WindowManager.LayoutParams params = darkenedWindow.getAttributes();
            params.alpha = bgDarkAlpha;
            darkenedWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            darkenedWindow.setAttributes(params);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow window;

        public PopupWindowBuilder(Context context) {
            window = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            window.width = width;
            window.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            window.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setView(int layoutResId) {
            window.contentView = LayoutInflater.from(window.context).inflate(layoutResId, null);
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            window.contentView = view;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            window.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            window.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            window.enableBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            window.bgDarkAlpha = darkValue;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            window.onDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            return window.build();
        }
    }
}
