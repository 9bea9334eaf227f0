/*
 * Callbacks the presenter invokes after a delete or reorder succeeds.
 */
package com.solranex.tingshu.frament.myprogram;

import com.solranex.tingshu.base.BaseView;

public interface MyProgramAudioView extends BaseView {
    void onAudioDeleteSuccess(int clickPosition);
    void onAudioSortSuccess();
}
