/*
 * Offsets RecyclerView items so the gaps between them are even, and paints a coloured band above
 * each visible child. The span count comes from a GridLayoutManager and is one for any other
 * layout.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：水平间距 horizontalSpace，垂直间距 verticalSpace，间隙用 color 填充；includeEdge 为 true 时四周也留间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int horizontalSpace;
    public final int verticalSpace;
    public final boolean includeEdge;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, int color, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items that are being removed or are not yet bound report position -1 and get no offset.
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, a space of 30 and 3 columns give left/right offsets of 30/10, 20/20 and
            // 10/30, so each item gives up 40 and each gap is 30.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
            // Only the first row gets a top offset while every row gets a bottom offset, so each
            // gap between rows is one verticalSpace.
            if (position < spanCount) {
                outRect.top = verticalSpace;
            }
            outRect.bottom = verticalSpace;
        } else {
            // Without edges, a space of 30 and 3 columns give left/right offsets of 0/20, 10/10
            // and 20/0, so neighbours are 30 apart and there is no space at the sides.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            // Every row except the first gets a top offset, so there is no space above the list.
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A fully transparent colour skips drawing altogether.
        if (paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each band is verticalSpace tall, ends at the child's top edge, and reaches
            // horizontalSpace past the child on each side.
            c.drawRect(child.getLeft() - horizontalSpace, child.getTop() - verticalSpace,
                    child.getRight() + horizontalSpace, child.getTop(), paint);
        }
    }
}
