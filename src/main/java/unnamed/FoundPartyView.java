/*
 * View callbacks for the party program list: the list itself, or a load failure.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.FoundPartyEntity;
import java.util.List;

public interface FoundPartyView extends BaseView {
    void showPartyList(List<FoundPartyEntity> list);
    void showLoadError();
}
