/*
 * View callbacks that presenters and BaseObserver use for loading dialogs and errors.
 */
package com.solranex.tingshu.base;

public interface BaseView {
    void showError(String msg);
    void showLoading();
    void hideLoading();
    void onErrorCode(BaseModel model);
    void setDialogTitle(String title);
}
