package unnamed;

import com.solranex.tingshu.base.BaseView;

public interface CommentPublishView extends BaseView {
    void showMessage(String err);
    void onPublishSuccess();
}
