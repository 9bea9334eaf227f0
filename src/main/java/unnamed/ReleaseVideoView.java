/*
 * Callback telling the video upload screen that the save succeeded.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;


public interface ReleaseVideoView extends BaseView {

    void onSaveSuccess();
}
