/*
 * Callbacks for the followed-author list: one page of results, or an error message.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AuthorDetailsEntity;
import java.util.List;

public interface FollowListView extends BaseView {
    void setFollowList(List<AuthorDetailsEntity.HotAuthor> hotAuthorList);
    void onFollowListError(String msg);
}
