/*
 * Presenter for a VideClassifyListView that adds no requests beyond BasePresenter.
 */
package unnamed;

import com.solranex.tingshu.base.BasePresenter;

public class VideClassifyListPresenter extends BasePresenter<VideClassifyListView> {

    public VideClassifyListPresenter(VideClassifyListView baseView) {
        super(baseView);
    }
}
