/*
 * Draws solid divider bars between RecyclerView items. getItemOffsets reserves size pixels to the
 * right of each item (horizontal) or below it (vertical), and onDraw paints a rectangle in exactly
 * that strip. Both methods ask hasDivider, so reserved space and drawing always match. The last
 * item gets a divider only when drawLast is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线: 方向 (RecyclerView.VERTICAL / HORIZONTAL), 颜色, 粗细 (px); drawLast 为 true 时最后一项后面也画
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Any value other than RecyclerView.HORIZONTAL is treated as vertical.
     */
    public final int orientation;
    public final int size;
    public final boolean drawLast;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ListDividerDecoration(Context context, int orientation, int color, int size, boolean drawLast) {
        this.orientation = orientation;
        this.size = size;
        this.drawLast = drawLast;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Example with 5 items and drawLast false: positions 0 to 3 get a divider and position 4 does
     * not. A view with NO_POSITION never gets one. With no adapter the count is 0, so only
     * drawLast true allows a divider.
     */
    public boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (drawLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == RecyclerView.HORIZONTAL) {
                // Starts at the child's right edge and spans exactly the size strip reserved in
                // getItemOffsets.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
