/*
 * Leaves a gap of one density-independent pixel below every list item.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 收听记录列表: 每项下方留 1dp 间隔
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Density is pixels per dp, rounded to whole pixels; for example, a density of 2.75 gives
        // a 3 px gap.
        int gap = Math.round(view.getResources().getDisplayMetrics().density);
        outRect.set(0, 0, 0, gap);
    }
}
