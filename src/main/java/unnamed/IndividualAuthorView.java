/*
 * View callbacks for the author page: details, program pages, follow changes, and separate signals
 * for empty and failed loads.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AuthorDetailsEntity;
import com.solranex.tingshu.entity.AuthorListEntity;
import java.util.List;

public interface IndividualAuthorView extends BaseView {
    void emptyData();
    void onAuthorDetailsError();
    void setAuthorDetails(AuthorDetailsEntity entity);
    void onRequestFailed();
    void setAuthorPrograms(List<AuthorListEntity> authorListEntityList);
    void onFollowChanged(int newState);
}
