/*
 * Shows a grid of hospitals, either all of them or only the first COLLAPSED_COUNT. allData keeps
 * the full list, and refresh() copies either all of it or its first six items into the adapter.
 * setExpanded only changes the flag, so callers must call refresh() afterwards for the grid to
 * change.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院宫格, 收起时只显示前 6 个
 */
public class HospitalTabAdapter extends BaseQuickAdapter<MainDataEntity.HospitalBean, BaseViewHolder> {
    public static final int COLLAPSED_COUNT = 6;
    /**
     * Keeps the list passed to setData without copying it; the adapter always receives a separate
     * copy.
     */
    public List<MainDataEntity.HospitalBean> allData = new ArrayList<>();
    public boolean expanded = false;

    public HospitalTabAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setData(List<MainDataEntity.HospitalBean> list) {
        allData = list == null ? new ArrayList<MainDataEntity.HospitalBean>() : list;
        refresh();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * 按展开状态重新取数据
     */
    public void refresh() {
        // Example: with 10 hospitals collapsed the grid shows 6 and expanded it shows 10. With 5
        // hospitals it shows all 5 in either state.
        if (expanded || allData.size() <= COLLAPSED_COUNT) {
            setNewData(new ArrayList<>(allData));
        } else {
            // subList is a view into allData, so it is copied; the adapter's list then does not
            // share storage with allData.
            setNewData(new ArrayList<>(allData.subList(0, COLLAPSED_COUNT)));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MainDataEntity.HospitalBean item) {
        holder.setText(R.id.tv_name, item.getName());
        ImageLoaderManager.loadImage(getContext(), item.getPic(), (ImageView) holder.getView(R.id.img_icon));
    }
}
