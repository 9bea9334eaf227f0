/*
 * Presenter that fetches one page of authors related to an id and reports a non-null list or the
 * error message to an AllAuthorView.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AuthorDetailsEntity;

import java.util.ArrayList;
import java.util.List;

public class AllAuthorPresenter extends BasePresenter<AllAuthorView> {

    public AllAuthorPresenter(AllAuthorView baseView) {
        super(baseView);
    }

    /**
     * 机构相关的作者 (分页)
     */
    public void loadAuthorList(int page, String authorId) {
        // Only the page number is sent, as a string; this request passes no page size.
        addDisposable(apiServer.getRelationAuthorList(page + "", authorId),
                new BaseObserver<BaseModel<List<AuthorDetailsEntity.HotAuthor>>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        // Base error handling first, then the view's error callback.
                        super.onError(msg);
                        baseView.onAuthorListError(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel<List<AuthorDetailsEntity.HotAuthor>> model) {
                        // A null list is replaced by an empty one.
                        baseView.onAuthorListSuccess(model.getData() == null ? new ArrayList<AuthorDetailsEntity.HotAuthor>() : model.getData());
                    }
                });
    }
}
