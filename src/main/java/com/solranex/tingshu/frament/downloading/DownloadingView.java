/*
 * Single callback through which DownloadingPresenter delivers the list of unfinished downloads.
 */
package com.solranex.tingshu.frament.downloading;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.AudioDataModel;

import java.util.List;

public interface DownloadingView extends BaseView {
    void onAudioListSuccess(List<AudioDataModel> dataModels);
}
