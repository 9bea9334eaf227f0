/*
 * Sends delete and reorder requests for one audio item through the inherited apiServer and
 * registers each one with addDisposable. On success, each forwards to the matching
 * MyProgramAudioView callback.
 */
package com.solranex.tingshu.frament.myprogram;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;

public class MyProgramAudioPresenter extends BasePresenter<MyProgramAudioView> {

    public MyProgramAudioPresenter(MyProgramAudioView baseView) {
        super(baseView);
    }

    public void deleteAudio(int audioId, final int clickPosition) {
        addDisposable(apiServer.deleteAudio(audioId), new BaseObserver<BaseModel<Object>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<Object> response) {
                // clickPosition is not sent to the server; it only passes through to the callback.
                baseView.onAudioDeleteSuccess(clickPosition);
            }
        });
    }

    public void sortAudio(int audioId,int sequence){
        addDisposable(apiServer.sortAudio(audioId,sequence), new BaseObserver<BaseModel<Object>>(baseView, true) {
            @Override
            public void onSuccess(BaseModel<Object> response) {
                baseView.onAudioSortSuccess();
            }
        });
    }
}
