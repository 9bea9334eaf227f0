/*
 * Requests one page of the authors the user follows and passes the result to the view. The page
 * number is sent as a string. A null data field is turned into an empty list, so setFollowList
 * never receives null.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AuthorDetailsEntity;

import java.util.ArrayList;
import java.util.List;

public class FollowListPresenter extends BasePresenter<FollowListView> {

    public FollowListPresenter(FollowListView baseView) {
        super(baseView);
    }

    /**
     * 我关注的作者 (分页)
     */
    public void getFollowList(int page) {
        addDisposable(apiServer.getFollowedAuthorList(page + ""),
                new BaseObserver<BaseModel<List<AuthorDetailsEntity.HotAuthor>>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        // The base observer's error handling runs first; only then does the view
                        // get onFollowListError to update its own paging state.
                        super.onError(msg);
                        baseView.onFollowListError(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel<List<AuthorDetailsEntity.HotAuthor>> model) {
                        baseView.setFollowList(model.getData() == null ? new ArrayList<AuthorDetailsEntity.HotAuthor>() : model.getData());
                    }
                });
    }
}
