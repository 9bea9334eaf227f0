/*
 * Presenter that fetches one page of an author's programs and reports a non-null list or the error
 * message to an AllProgramView.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AuthorListEntity;

import java.util.ArrayList;
import java.util.List;

public class AllProgramPresenter extends BasePresenter<AllProgramView> {

    public AllProgramPresenter(AllProgramView baseView) {
        super(baseView);
    }

    /**
     * 作者的全部节目 (分页)
     */
    public void loadProgramList(int page, String authorId) {
        // The page number is sent as a string along with the author id, with no page size.
        addDisposable(apiServer.getAuthorProgramList(page + "", authorId),
                new BaseObserver<BaseModel<List<AuthorListEntity>>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // Base error handling runs before the view's error callback.
                        baseView.onProgramListError(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel<List<AuthorListEntity>> model) {
                        // A null list is replaced by an empty one.
                        baseView.onProgramListSuccess(model.getData() == null ? new ArrayList<AuthorListEntity>() : model.getData());
                    }
                });
    }
}
