/*
 * Callbacks for the author list: a non-null page of authors on success, or the error message.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AuthorDetailsEntity;
import java.util.List;

public interface AllAuthorView extends BaseView {
    void onAuthorListSuccess(List<AuthorDetailsEntity.HotAuthor> list);
    void onAuthorListError(String msg);
}
