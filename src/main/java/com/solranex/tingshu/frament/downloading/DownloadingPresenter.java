/*
 * Fetches the incomplete downloads from AudioSplManager synchronously on the calling thread and
 * passes them straight to the view, after calling detachAll on the same manager.
 */
package com.solranex.tingshu.frament.downloading;

import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.manager.AudioSplManager;

public class DownloadingPresenter extends BasePresenter<DownloadingView> {

    public DownloadingPresenter(DownloadingView view) {
        super(view);
    }

    public void getDownloadingList() {
        AudioSplManager.getInstance().detachAll();
        baseView.onAudioListSuccess(AudioSplManager.getInstance().getUserDownloadIncompleteAudioAll());
    }


}
