/*
 * Popup menu of album actions (edit, delete, sort, cancel) for one entry in a list. The caller
 * sets position and the listener before showing it. A click on an action row reports that position
 * to the matching listener method and then closes the window, while cancel only closes it. It uses
 * the popup_edit_album layout and creates no presenter.
 */
package com.solranex.tingshu.widget.customdialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BasePresenter;

import unnamed.BasePopupWindow;

public class EditAlbumPopupWindow extends BasePopupWindow {

    @BindView(R.id.linear_album_edit)
    public LinearLayout linearAlbumEdit;
    @BindView(R.id.linear_album_delete)
    public LinearLayout linearAlbumDelete;
    @BindView(R.id.linear_album_sort)
    public LinearLayout linearAlbumSort;
    @BindView(R.id.tv_album_edit)
    public TextView tvAlbumEdit;
    @BindView(R.id.bt_cancle)
    public Button btCancle;
    /**
     * Index of the album the menu acts on, set through setPosition before showing; it is 0 until
     * set and is passed unchanged to every callback.
     */
    public int position;

    public EditAlbumPopupWindow(Context context) {
        super(context);
    }

    public LinearLayout getLinearAlbumEdit() {
        return linearAlbumEdit;
    }

    public LinearLayout getLinearAlbumSort() {
        return linearAlbumSort;
    }

    public TextView getTvAlbumEdit() {
        return tvAlbumEdit;
    }

    public LinearLayout getEditView() {
        return linearAlbumEdit;
    }

    public LinearLayout getEditLayout() {
        return linearAlbumEdit;
    }

    public LinearLayout getEditButton() {
        return linearAlbumEdit;
    }

    public LinearLayout getDeleteView() {
        return linearAlbumDelete;
    }

    public LinearLayout getDeleteLayout() {
        return linearAlbumDelete;
    }

    public LinearLayout getDeleteButton() {
        return linearAlbumDelete;
    }

    public LinearLayout getSortView() {
        return linearAlbumSort;
    }

    public TextView getEditTextView() {
        return tvAlbumEdit;
    }

    public TextView getStateText() {
        return tvAlbumEdit;
    }

    public TextView getStatusText() {
        return tvAlbumEdit;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_edit_album;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void setupTextWatcher() {

    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setClickPosition(int position) {
        setPosition(position);
    }


    /**
     * One handler serves all four ids and dispatches on the clicked view's id. dismiss runs
     * whether or not a listener is set, so an action row still closes the menu when no listener is
     * set.
     */
    @OnClick({R.id.linear_album_edit, R.id.linear_album_delete, R.id.linear_album_sort, R.id.bt_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_album_edit:
                if (listener!=null){
                    listener.onAlbumEdit(position);
                }
                dismiss();
                break;
            case R.id.linear_album_delete:
                if (listener!=null){
                    listener.onAlbumdelete(position);
                }
                dismiss();
                break;
            case R.id.linear_album_sort:
                if (listener!=null){
                    listener.onAlbumSort(position);
                }
                dismiss();
                break;
            case R.id.bt_cancle:
                dismiss();
                break;
        }
    }
    /**
     * Null until setOnAlbumClickListener is called; every action checks it before calling out.
     */
    public AlbumClickListener listener;

    public void setOnAlbumClickListener(AlbumClickListener listener){
        this.listener = listener;
    }
    /**
     * Each callback receives the value given to setPosition, not the index of the row that was
     * clicked.
     */
    /** Listener for callers that offer no delete action. */
    public interface OnAlbumClickListener extends AlbumClickListener {
        @Override
        default void onAlbumdelete(int position) {
        }
    }

    public interface AlbumClickListener{
        void onAlbumEdit(int position);
        void onAlbumSort(int position);
        void onAlbumdelete(int position);
    }

}
