/*
 * Callbacks for a qigong video list: a non-null page of videos, or the error message from a failed
 * load.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.VideoDataListEntity;

public interface QiGongVideoListView extends BaseView {

    void onQiGongVideoListSuccess(List<VideoDataListEntity.VideoSimpleBean> list);

    void onQiGongVideoListError(String msg);
}
