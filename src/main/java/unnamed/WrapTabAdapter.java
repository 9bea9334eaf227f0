/*
 * Abstract source of tab views: a count, creating the view for a position, and binding data into
 * that view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * AutoWrapTabView 的适配器
 */
public abstract class WrapTabAdapter {

    public abstract int getCount();

    public abstract View createView(Context context, int position);

    public abstract void bindView(View view, int position);
}
