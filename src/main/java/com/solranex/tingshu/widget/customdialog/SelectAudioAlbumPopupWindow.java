/*
 * Lets the user pick one album from a scrolling wheel. setupTextWatcher sets the wheel's text size
 * and turns off wrap-around. setAlbums fills the wheel, and confirm reports the wheel's current
 * index to the listener and closes the popup, while cancel only closes it.
 */
package com.solranex.tingshu.widget.customdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.CreatorAlbumEntity;
import com.contrarywind.view.WheelView;

import java.util.List;

import unnamed.BasePopupWindow;
import com.contrarywind.adapter.ArrayWheelAdapter;

public class SelectAudioAlbumPopupWindow extends BasePopupWindow {
    public SortListener listener;
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.options1)
    public WheelView options1;

    public SelectAudioAlbumPopupWindow(Context context) {
        super(context);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_select_audo_album;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void setupTextWatcher() {
        // Text size 17 and no cycling, so scrolling stops at the first and last album instead of
        // wrapping around.
        options1.setTextSize(17);
        options1.setCyclic(false);
    }

    /**
     * Replaces the wheel's contents with a new az built from the list. The index reported on
     * confirm is a position in this same list.
     */
    public void setAlbums(List<CreatorAlbumEntity> albums){
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<>(albums);
        options1.setAdapter(arrayWheelAdapter);
    }

    @OnClick({R.id.tv_cancle, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    // getCurrentItem is a zero-based index, so choosing the third album reports 2.
                    // The caller maps that index back to its own list.
                    listener.onSortSelected(options1.getCurrentItem());
                }
                dismiss();
                break;
        }
    }

    public void setOnSortClickListener(SortListener listener) {
        this.listener = listener;
    }

    public void setOnSortClickListener(final OnSortClickListener listener) {
        this.listener = listener == null ? null : position -> listener.onSortClick(position);
    }

    public void setData(List<CreatorAlbumEntity> albums) {
        setAlbums(albums);
    }

    public interface OnSortClickListener {
        void onSortClick(int position);
    }

    public interface SortListener {
        void onSortSelected(int position);
    }

}
