package unnamed;

import com.solranex.tingshu.base.BaseView;

public interface CollectionView extends BaseView {
}
