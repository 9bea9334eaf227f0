/*
 * Lets the user choose a new place, numbered from 1, for one item. setItemCount fills the wheel
 * with the numbers 1 to count, and setPosition records which item is being moved. Confirm reports
 * both to the listener and closes the popup, while cancel only closes it.
 */
package com.solranex.tingshu.widget.customdialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BasePresenter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePopupWindow;
import com.contrarywind.adapter.ArrayWheelAdapter;

public class SortPopupWindow extends BasePopupWindow {
    public SortListener listener;
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.options1)
    public WheelView options1;
    /**
     * Labels shown on the wheel, rebuilt by every setItemCount call; the list object itself is
     * never replaced.
     */
    public List<String> items = new ArrayList<>();
    /**
     * The item being moved; it is 0 until setPosition is called.
     */
    public int position;
    public SortPopupWindow(Context context) {
        super(context);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_sort;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void setupTextWatcher() {
        options1.setTextSize(17);
        options1.setCyclic(false);
    }

    public void setPosition(int position){
        this.position = position;
    }

    /**
     * Clearing first keeps repeated calls from appending. A count of 3 gives "1", "2", "3", and a
     * count of 0 or less leaves the wheel empty.
     */
    public void setItemCount(int count){
        items.clear();
        for (int i = 0; i < count; i++) {
            items.add(""+(i+1));
        }
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<>(items);
        options1.setAdapter(arrayWheelAdapter);
    }

    @OnClick({R.id.tv_cancle, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener!=null){
                    // Adding 1 turns the wheel's zero-based index into the number shown, so a
                    // wheel resting on "3" reports 3. The stored position goes in as select and
                    // the chosen number as position.
                    listener.onSort(position,options1.getCurrentItem()+1);
                }
                dismiss();
                break;
        }
    }

    public void setOnSortClickListener(SortListener listener){
        this.listener = listener;
    }

    public void setCurrentIndex(int position) {
        setPosition(position);
    }

    public void setSortType(int position) {
        setPosition(position);
    }

    public void setMaxIndex(int count) {
        setItemCount(count);
    }

    public void setOrderIndex(int count) {
        setItemCount(count);
    }

    public interface OnSortClickListener extends SortListener {
    }

    public interface SortListener{
        void onSort(int select,int position);
    }

}
