/*
 * Lays out adapter-built item views in horizontal rows stacked vertically, and starts a new row
 * when the next item does not fit. setAdapter() calls populateViews(), which creates each view,
 * tags it with its index, binds it, removes the old rows, clears laidOut and requests layout. On
 * the next onLayout() the rows are built once by the recursive layoutItems(). After that, laidOut
 * stops later layout passes from rebuilding them. Orientation is forced to vertical.
 */
package com.solranex.tingshu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.solranex.tingshu.R;
import unnamed.WrapTabAdapter;

/**
 * LinearLayout wrapper for a series of same items can be wrapped.
 */

public class AutoWrapTabView extends LinearLayout {
    /**
     * itemMargin is the horizontal gap placed before each item after the first in a row. rowMargin
     * is the top margin of every row after the first. Both default to 0 without attributes.
     */
    public int itemMargin;
    public int rowMargin;


    public List<View> itemViews;
    public int itemCount;
    public WrapTabAdapter adapter;
    /**
     * Set once the rows are built; populateViews() resets it so the next layout pass rebuilds the
     * rows.
     */
    public boolean laidOut;
    public Context context;

    public AutoWrapTabView(Context context) {
        this(context, null);
    }

    public AutoWrapTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoWrapTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.auto_wrap_tabview);
            itemMargin = ta.getDimensionPixelSize(0, 0);
            rowMargin = ta.getDimensionPixelSize(1, 0);
            ta.recycle();
        }
        init();
    }

    public final void init() {
        itemViews = new ArrayList<>();
        this.setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * The argument is ignored, so the layout stays vertical whatever a caller or XML requests.
     */
    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The rows are created as children during layout, and only on the first pass after
        // populateViews().
        if (!laidOut) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            Rect bounds = new Rect(l, t, r, b);

            // An empty adapter returns before laidOut is set, so every later layout pass checks
            // again.
            if (itemCount == 0) {
                return;
            }

            LinearLayout row = createRow(0);
            // The available row width is the layout's own width minus its horizontal padding.
            int restWidth = bounds.width() - paddingLeft - paddingRight;
            int rowWidth = restWidth;
            layoutItems(row, 0, restWidth, rowWidth);

            laidOut = true;
        }
    }

    /**
     * Places one item per call and recurses with the next index, so the recursion depth equals the
     * item count. restWidth is the space left in the current row, and rowWidth is the full width
     * used to refill a new row.
     */
    public final void layoutItems(LinearLayout row, int idx, int restWidth, int rowWidth) {
        if (idx >= itemCount) {
            return;
        }
        View itemView = itemViews.get(idx);

        // UNSPECIFIED specs let each item report its natural size, which decides whether it fits.
        itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int measuredWidth = itemView.getMeasuredWidth();
        int measuredHeight = itemView.getMeasuredHeight();

        //if current row is full of views then create a new row.
        if (restWidth >= measuredWidth + itemMargin) {
            // Only the first item overall, and the first item of each new row, is added without
            // explicit params. Later items get their measured size plus the left margin.
            if (idx == 0) {
                row.addView(itemView);
            } else {
                //left margin is must be set.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(measuredWidth, measuredHeight);
                lp.leftMargin = itemMargin;
                row.addView(itemView, lp);
            }
            layoutItems(row, idx + 1, restWidth - measuredWidth - itemMargin, rowWidth);
        } else {
            // Nothing limits width here, so an item wider than a whole row still gets a row to
            // itself.
            row = createRow(rowMargin);
            row.addView(itemView);
            layoutItems(row, idx + 1, rowWidth - measuredWidth - itemMargin, rowWidth);
        }
    }

    /**
     * The row is added to this layout right away, as a wrap-content child below the previous rows.
     */
    public LinearLayout createRow(int topMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        lp.topMargin = topMargin;
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(lp);
        addView(row);

        return row;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Does nothing when no adapter is set. Each item's tag is its position, which callers can read
     * back.
     */
    public final void populateViews() {
        if (adapter == null) {
            return;
        }

        itemViews.clear();
        itemCount = adapter.getCount();
        View itemView;
        for (int i = 0;i < itemCount;i++) {
            itemView = adapter.createView(context, i);
            itemView.setTag(i);
            itemViews.add(itemView);
            adapter.bindView(itemView, i);
        }

        // Old rows are discarded, and the item views are re-added to new rows on the next layout
        // pass.
        removeAllViews();
        laidOut = false;
        requestLayout();
    }

    public void setAdapter(WrapTabAdapter adapter) {
        this.adapter = adapter;
        populateViews();
    }

}
