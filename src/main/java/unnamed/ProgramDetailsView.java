/*
 * Each presenter-facing callback has a default body that calls its counterpart, and every
 * counterpart defaults to doing nothing, so an implementer overrides only the methods it needs.
 * Overriding a forwarding method ends the chain there, so its counterpart is no longer reached
 * through it. The boolean flag passes through unchanged whatever it is named at each step.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.entity.ProgramDetailsEntity;

import java.util.List;

/**
 * 节目详情回调。ProgramDetailsActivity 实现 onProgramDetailsSuccess 一组，
 * MyProgramDetailsActivity 实现 onProgramDetailsLoaded 一组；presenter 调前一组，默认转给后一组。
 */
public interface ProgramDetailsView extends BaseView {

    default void onProgramDetailsSuccess(ProgramDetailsEntity programDetailsEntity) {
        onProgramDetailsLoaded(programDetailsEntity);
    }

    default void onProgramDetailsError(String errorMsg) {
        onProgramDetailsFailed(errorMsg);
    }

    default void onAudioListSuccess(List<AudioDataModel> dataModels, boolean isRefresh) {
        onAudioListLoaded(dataModels, isRefresh);
    }

    default void onAudioListError(String msg, boolean isRefresh) {
        onAudioListFailed(msg, isRefresh);
    }

    default void onComplete() {
        onRequestComplete();
    }

    /**
     * Has no counterpart; a screen that doesn't override it ignores play-list pages.
     */
    default void onPlayListSuccess(List<AudioDataModel> dataModels) {
    }

    default void onProgramDetailsLoaded(ProgramDetailsEntity programDetailsEntity) {
    }

    default void onProgramDetailsFailed(String message) {
    }

    default void onAudioListLoaded(List<AudioDataModel> audioDataModels, boolean isLoadPrevious) {
    }

    default void onAudioListFailed(String failingReason, boolean isFirstPage) {
    }

    default void onRequestComplete() {
    }
}
