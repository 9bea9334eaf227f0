/*
 * View interface that adds no methods beyond BaseView.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;

public interface VideClassifyListView extends BaseView {
}
