/*
 * Callbacks through which DownloadedPresenter reports the downloaded list and the program count,
 * each with a success and an error variant.
 */
package com.solranex.tingshu.frament.downloaded;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.ProgramDataModel;

import java.util.List;

public interface DownloadedView extends BaseView {
    void onAudioListError();

    void onAudioListSuccess(List<ProgramDataModel> dataModels);

    void onProgramCountError();

    void onProgramCountSuccess(int allcount);
}
