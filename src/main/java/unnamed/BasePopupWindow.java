package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 底部弹窗基类：加载 getLayoutId() 的布局并用 ButterKnife 绑定，然后调用 setupTextWatcher()；
 * show() / showPopupWindow() 从屏幕底部弹出并把页面调暗，关闭时恢复亮度并调用 onFinish()。
 */
public abstract class BasePopupWindow extends PopupWindow {

    private static final float BACKGROUND_ALPHA = 0.5f;

    public Context context;
    public View popupView;
    public BasePresenter presenter;
    public Unbinder unbinder;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.bottom_animation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        unbinder = ButterKnife.bind(this, popupView);
        presenter = createPresenter();
        setupTextWatcher();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
                onFinish();
            }
        });
    }

    public abstract int getLayoutId();

    public abstract BasePresenter createPresenter();

    public abstract void onFinish();

    /** Called once the layout is bound; subclasses set up their bound views here. */
    public abstract void setupTextWatcher();

    public void show() {
        if (isShowing()) {
            return;
        }
        Activity activity = getActivity();
        View parent = activity != null ? activity.getWindow().getDecorView() : popupView.getRootView();
        setBackgroundAlpha(BACKGROUND_ALPHA);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void showPopupWindow() {
        show();
    }

    private void setBackgroundAlpha(float alpha) {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public Activity getActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
