package unnamed;

import com.solranex.tingshu.base.BasePresenter;

public class CollectionPresenter extends BasePresenter<CollectionView> {

    public CollectionPresenter(CollectionView baseView) {
        super(baseView);
    }
}
