/*
 * Callbacks for the author detail screen: the loaded details, a load failure, and the new follow
 * state after a follow request succeeds.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AuthorDetailsEntity;

public interface MechanismAutherView extends BaseView {
    void showError();
    void showAuthorDetails(AuthorDetailsEntity authorDetailsEntity);
    void onFollowStateChanged(int followState);
}
