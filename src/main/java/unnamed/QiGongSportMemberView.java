/*
 * Callback receiving one page of expert profiles, which is empty rather than null when nothing
 * comes back.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.SportMemberNewEntity;

public interface QiGongSportMemberView extends BaseView {

    void showList(List<SportMemberNewEntity> list);
}
