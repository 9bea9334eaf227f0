/*
 * A FrameLayout that switches between content, loading, empty and retry layers. Children declared
 * in XML are captured once as the content. Each of the other three layers is inflated into this
 * frame the first time its state is shown, then reused and toggled by visibility. Every show
 * method funnels into setState, which makes only the new state's layer visible and brings it to
 * the front. setState also fills the retry or empty texts and decides whether the frame itself is
 * visible. The empty-page setters store their value and apply it at once only while the empty
 * state is showing; otherwise it is used on the next showEmpty.
 */
package com.solranex.tingshu.widget.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.tingshu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载 / 空数据 / 错误重试 状态视图。
 * 放在布局里时，它自己的子 View 就是内容；没有子 View 时（盖在内容上或做列表的 emptyView），showContent 把自己隐藏。
 */
public class StateView extends FrameLayout {

    /**
     * STATE_CONTENT through STATE_RETRY are the values stored in state and returned by getState.
     */
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_RETRY = 3;

    /**
     * Filled only in onFinishInflate, so layers added later are never counted as content. A
     * StateView built in code keeps this empty.
     */
    private final List<View> contentViews = new ArrayList<>();
    private View mLoadingView;
    private View mRetryView;
    private View mEmptyView;
    /**
     * True when the empty page came from setmEmptyView. bindEmpty then leaves that page untouched.
     */
    private boolean customEmptyView;
    private int mEmptyResource = R.layout.base_empty;
    /**
     * Starts as content even though no show call has run and no layer exists yet.
     */
    private int state = STATE_CONTENT;

    private String emptyTitle;
    private String goTitle;
    private boolean showEmptybt;
    /**
     * Zero keeps the image from the empty layout.
     */
    private int emptyImg;
    /**
     * Null means the retry title falls back to the state_retry_title string.
     */
    private String errorText;
    /**
     * Boxed so that null can mean no color was set. Layers inflated after setBgColor receive the
     * color in inflateLayer.
     */
    private Integer bgColor;

    private OnRetryClickListener onRetryClickListener;
    private OnEmptyGobtListener onEmptyGobtListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A newly constructed view has no layout params, so this gives it match-parent on both
        // axes. A parent that adds it with its own params replaces these.
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken after the XML children exist and before any layer is added, so only declared
        // children count as content.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showContent() {
        setState(STATE_CONTENT);
    }

    /**
     * Returns the loading layer, which setState has just built if it did not exist, so the result
     * is not null.
     */
    public View showLoading() {
        setState(STATE_LOADING);
        return mLoadingView;
    }

    public View showEmpty() {
        setState(STATE_EMPTY);
        return mEmptyView;
    }

    public View showRetry() {
        // Drops any message left by showError(text), so the default retry title is shown.
        errorText = null;
        setState(STATE_RETRY);
        return mRetryView;
    }

    public View showError() {
        return showRetry();
    }

    public View showError(String text) {
        // Shown as the retry title. A null text falls back to the default string.
        errorText = text;
        setState(STATE_RETRY);
        return mRetryView;
    }

    /** Same as showEmpty, for callers that set up the empty page first. */
    public View showEmptyView() {
        return showEmpty();
    }

    /** Hides the empty page and shows the content again. */
    public void hideEmptyView() {
        // In the empty state this switches back to content. In any other state it only hides the
        // empty page, if one exists, and leaves state unchanged.
        if (state == STATE_EMPTY) {
            showContent();
        } else if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
    }

    /** Shows the current state again, with the latest titles and images. */
    public void refreshState() {
        // Running setState again re-binds the retry or empty texts and re-applies every
        // visibility.
        setState(state);
    }

    public int getState() {
        return state;
    }

    private void setState(int newState) {
        state = newState;
        // Only the layer for the new state is built on demand. The others may still be null, and
        // show skips null.
        View loading = newState == STATE_LOADING ? ensureLoadingView() : mLoadingView;
        View retry = newState == STATE_RETRY ? ensureRetryView() : mRetryView;
        View empty = newState == STATE_EMPTY ? ensureEmptyView() : mEmptyView;
        show(loading, newState == STATE_LOADING);
        show(retry, newState == STATE_RETRY);
        show(empty, newState == STATE_EMPTY);
        for (View v : contentViews) {
            v.setVisibility(newState == STATE_CONTENT ? VISIBLE : GONE);
        }
        if (newState == STATE_RETRY) {
            bindRetry();
        } else if (newState == STATE_EMPTY) {
            bindEmpty();
        }
        // With no content children, the frame hides itself in the content state (for example as an
        // overlay or a list's empty view) and shows in every other state. With children it stays
        // visible so they can be seen.
        if (contentViews.isEmpty()) {
            setVisibility(newState == STATE_CONTENT ? GONE : VISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    private void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
            if (visible) {
                // Raises the layer above the content children and the other layers in this frame's
                // drawing order.
                view.bringToFront();
            }
        }
    }

    private View inflateLayer(int layoutRes) {
        // Inflating with this frame as parent but without attaching lets the layout root's own
        // layout params apply, then addView attaches it.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(view);
        if (bgColor != null) {
            view.setBackgroundColor(bgColor);
        }
        return view;
    }

    private View ensureLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = inflateLayer(R.layout.base_loading);
        }
        return mLoadingView;
    }

    private View ensureRetryView() {
        if (mRetryView == null) {
            mRetryView = inflateLayer(R.layout.base_retry);
            // The whole retry page is clickable. With no listener set, a tap does nothing.
            mRetryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onRetryClick();
                    }
                }
            });
        }
        return mRetryView;
    }

    private View ensureEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = inflateLayer(mEmptyResource);
            customEmptyView = false;
        } else if (mEmptyView.getParent() == null) {
            addView(mEmptyView);
        }
        return mEmptyView;
    }

    private void bindRetry() {
        // Called only from setState in the retry state, after ensureRetryView, so mRetryView is
        // built.
        TextView title = mRetryView.findViewById(R.id.tv_retry_title);
        if (title != null) {
            title.setText(errorText != null ? errorText : getContext().getString(R.string.state_retry_title));
        }
    }

    private void bindEmpty() {
        // The caller's own empty page is never changed here.
        if (customEmptyView) {
            return;
        }
        TextView title = mEmptyView.findViewById(R.id.tv_empty_title);
        // The layout defaults are overwritten only when a value has been set. Setting null later
        // does not bring the default back.
        if (title != null && emptyTitle != null) {
            title.setText(emptyTitle);
        }
        ImageView img = mEmptyView.findViewById(R.id.img_empty);
        if (img != null && emptyImg != 0) {
            img.setImageResource(emptyImg);
        }
        TextView go = mEmptyView.findViewById(R.id.tv_go_title);
        if (go != null) {
            // The go button is hidden unless showEmptybt is set. The listener looks up
            // onEmptyGobtListener at click time, so one set later still works.
            go.setVisibility(showEmptybt ? VISIBLE : GONE);
            if (goTitle != null) {
                go.setText(goTitle);
            }
            go.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEmptyGobtListener != null) {
                        onEmptyGobtListener.goIt();
                    }
                }
            });
        }
    }

    public void setEmptytitle(String emptyTitle) {
        this.emptyTitle = emptyTitle;
        // Applied immediately only while the empty page is showing. Otherwise it is stored for the
        // next showEmpty.
        if (state == STATE_EMPTY) {
            bindEmpty();
        }
    }

    public void setShowEmptybt(boolean showEmptybt) {
        this.showEmptybt = showEmptybt;
        if (state == STATE_EMPTY) {
            bindEmpty();
        }
    }

    public void setGoTitle(String goTitle) {
        this.goTitle = goTitle;
        if (state == STATE_EMPTY) {
            bindEmpty();
        }
    }

    public void setEmptyImg(int resId) {
        this.emptyImg = resId;
        if (state == STATE_EMPTY) {
            bindEmpty();
        }
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        // Layers that already exist get the color now. Layers built later get it in inflateLayer.
        for (View v : new View[]{mLoadingView, mRetryView, mEmptyView}) {
            if (v != null) {
                v.setBackgroundColor(color);
            }
        }
    }

    /** The image of the default empty page, or null while it has not been built. */
    public ImageView getImgView() {
        // Null until the empty page is built, and also null if the layout has no img_empty.
        return mEmptyView == null ? null : (ImageView) mEmptyView.findViewById(R.id.img_empty);
    }

    /** Layout of the empty page; a new one replaces the page already built. */
    public void setEmptyResource(int emptyResource) {
        // The same layout with the default page already built needs no rebuild.
        if (mEmptyResource == emptyResource && mEmptyView != null && !customEmptyView) {
            return;
        }
        mEmptyResource = emptyResource;
        // The old page is discarded. The new layout is inflated at once if the empty state is
        // showing, otherwise on the next showEmpty or getEmptyView.
        dropEmptyView();
        if (state == STATE_EMPTY) {
            setState(STATE_EMPTY);
        }
    }

    public int getmEmptyResource() {
        return mEmptyResource;
    }

    /** A page of the caller's own for the empty state; null goes back to the layout resource. */
    public void setmEmptyView(View emptyView) {
        dropEmptyView();
        if (emptyView != null) {
            // Detached from its previous parent first, because addView throws for a view that
            // already has a parent.
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            mEmptyView = emptyView;
            customEmptyView = true;
            addView(emptyView);
            // Visibility follows the current state. The setState call below then leaves this
            // page's contents alone, since customEmptyView is true.
            emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        }
        // With a null argument while the empty state is showing, setState inflates the default
        // layout again.
        if (state == STATE_EMPTY) {
            setState(STATE_EMPTY);
        }
    }

    public View getEmptyView() {
        return ensureEmptyViewBuilt();
    }

    public View getmEmptyView() {
        return ensureEmptyViewBuilt();
    }

    /**
     * Builds the page without changing state. It stays hidden unless the empty state is showing,
     * and is bound right away so the stored titles are already applied.
     */
    private View ensureEmptyViewBuilt() {
        if (mEmptyView == null) {
            ensureEmptyView();
            mEmptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
            bindEmpty();
        }
        return mEmptyView;
    }

    private void dropEmptyView() {
        if (mEmptyView != null) {
            removeView(mEmptyView);
            mEmptyView = null;
        }
        // Reset so the next inflated page counts as the default and gets bound.
        customEmptyView = false;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void setOnEmptyGobtListener(OnEmptyGobtListener listener) {
        this.onEmptyGobtListener = listener;
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public interface OnEmptyGobtListener {
        void goIt();
    }

    /** Other name of the same listener. */
    public interface OnEmptyGoListener extends OnEmptyGobtListener {
    }
}
