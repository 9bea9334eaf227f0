/*
 * Callbacks through which a play-screen presenter hands results back to its screen: pages of
 * AudioPlayInfo with refresh and has-more flags, load errors, collection status and the outcome of
 * adding or removing it, whether saved progress was restored, program details, and a Context.
 */
package unnamed;

import android.content.Context;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

import java.util.List;

/**
 * 播放页（ProgramPlayPresenter）的回调
 */
public interface ProgramPlayView extends BaseView {

    void showPlayList(List<AudioPlayInfo> list, boolean isRefresh, boolean hasMore);

    void showPlayListError(String msg, boolean isRefresh);

    void showCollectionStatus(int isColl, boolean isRefresh);

    void onAddCollectionSuccess();

    void onRemoveCollectionSuccess();

    void onProgressRestored(boolean restored);

    void showProgramDetails(ProgramDetailsEntity programDetails);

    Context getContext();
}
