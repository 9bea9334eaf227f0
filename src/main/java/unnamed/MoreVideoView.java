/*
 * Lets a presenter hand the screen either a loaded MoreVideoListEntity or a failure message.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.MoreVideoListEntity;

public interface MoreVideoView extends BaseView {

    void onListLoaded(MoreVideoListEntity result);

    void onRequestFailed(String message);
}
