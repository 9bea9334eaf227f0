/*
 * Shows album categories in a three-column grid and reports the one tapped. setupTextWatcher
 * creates the adapter and wires item clicks, and setCategories stores a caller position and hands
 * the list to the adapter. A tap passes the item, its index and the stored position to the
 * listener and closes the popup, while the cancel row only closes it.
 */
package com.solranex.tingshu.widget.customdialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.AlbumCategoryEntity;

import java.util.List;

import unnamed.BasePopupWindow;
import unnamed.CategoryAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class SelectCategaryPopupWindow extends BasePopupWindow {


    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.linear_cancle)
    public LinearLayout linearCancle;
    public CategoryAdapter adapter;
    /**
     * Caller-supplied index saved by setCategories and returned unchanged as addPosition in the
     * callback.
     */
    public int position;
    public CategoryListener listener;
    public SelectCategaryPopupWindow(Context context) {
        super(context);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_add_video_album_classify;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void setupTextWatcher() {
        adapter = new CategoryAdapter(R.layout.item_video_album_category);
        // Three columns, so the item at index 4 sits in the second row, second column.
        recylerList.setLayoutManager(new GridLayoutManager(context,3));
        recylerList.setAdapter(adapter);
        recylerList.setAdapter(adapter);
        // The listener runs on every tap, and dismiss happens even when no CategoryListener has
        // been set.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (listener!=null){
                    // SelectCategaryPopupWindow.this.adapter is needed because the callback's
                    // parameter named adapter shadows the field. Argument i is the tapped item's
                    // index in the adapter.
                    listener.onCategorySelected(SelectCategaryPopupWindow.this.adapter.getItem(i),i,position);
                }
                dismiss();
            }
        });
    }

    @OnClick(R.id.linear_cancle)
    public void onClick() {
        dismiss();
    }

    public void setOnSelectCategaryClickListener(CategoryListener listener){
        this.listener = listener;
    }

    /**
     * adapter is only created in setupTextWatcher, so this must be called after it has run.
     */
    public void setCategories(int position,List<AlbumCategoryEntity> categories){
        this.position = position;
        adapter.setNewData(categories);
    }

    public interface OnSelectCategaryClickListener extends CategoryListener {
    }

    public interface CategoryListener{
        void onCategorySelected(AlbumCategoryEntity category,int position,int addPosition);
    }

}
