/*
 * Renders home-page columns, where item types 1 to 5 all share one layout. Each bind sets the
 * column title and the "more" button, then rebuilds a row container. It fills the container with
 * program rows, then video rows, then news rows. Each row opens its own detail screen. Only types
 * 1–5 are registered with a layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.entity.VideoDataListEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.ui.qigongnewsdetails.QIgongNewsDetailsActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;

import android.content.Intent;

import java.util.List;

/**
 * 首页推荐栏目（节目、视频、资讯）
 */
public class HomeRecommendAdapter extends BaseMultiItemQuickAdapter<MainDataEntity.ColumnListBean, BaseViewHolder> {

    /**
     * Receives taps on a column's "more" button; while it is null, those taps do nothing.
     */
    public OnMoreItemClickListener onMoreItemClickListener;

    public interface OnMoreItemClickListener {
        void itemClick(MainDataEntity.ColumnListBean bean);
    }

    public HomeRecommendAdapter(List<MainDataEntity.ColumnListBean> data) {
        super(data);
        for (int type = 1; type <= 5; type++) {
            addItemType(type, R.layout.item_home_column);
        }
    }

    /** 所有栏目样式共用一个布局 */
    public HomeRecommendAdapter(int layoutResId) {
        // Starts from an empty list, so data arrives later through the adapter's data-setting
        // methods.
        super(new java.util.ArrayList<>());
        for (int type = 1; type <= 5; type++) {
            addItemType(type, layoutResId);
        }
    }

    public void setOnMoreItemClickListener(OnMoreItemClickListener listener) {
        this.onMoreItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainDataEntity.ColumnListBean item) {
        holder.setText(R.id.tv_column_name, item.getColumnName());
        // A flag value of 0 hides the view; any other value leaves it visible. The same rule
        // applies to the "more" button on the next line.
        holder.setGone(R.id.tv_column_name, item.getTitleDisplay() == 0);
        holder.setGone(R.id.linear_more, item.getMoreDisplay() == 0);
        // The click listener is set again on every bind, so it always refers to the column
        // currently shown in this recycled holder.
        holder.getView(R.id.linear_more).setOnClickListener(v -> {
            if (onMoreItemClickListener != null) {
                onMoreItemClickListener.itemClick(item);
            }
        });
        LinearLayout container = holder.getView(R.id.linear_content);
        // A recycled holder still holds rows from the column it showed before; without this line,
        // old and new rows would pile up together.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each of the three lists is optional and they can all be present; rows are added in the
        // order program, video, news.
        if (item.getProgramList() != null) {
            for (MainDataEntity.ProgramListBean program : item.getProgramList()) {
                // Inflates without attaching to the container, so the container's layout params
                // apply, then adds the row at the end with addView.
                View row = inflater.inflate(R.layout.item_home_column_row, container, false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(program.getProgramName());
                ((TextView) row.findViewById(R.id.tv_des)).setText(program.getProgramDes());
                ImageLoaderManager.loadImage(getContext(), program.getCoverUrl(), (ImageView) row.findViewById(R.id.img_cover));
                // The program id is passed as a string extra named "id".
                row.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ProgramDetailsActivity.class).putExtra("id", "" + program.getId())));
                container.addView(row);
            }
        }
        if (item.getVideoList() != null) {
            for (VideoDataListEntity.VideoSimpleBean video : item.getVideoList()) {
                // Video rows show the play count in the description slot. A tap passes id, URL,
                // name, play count and cover to the player screen.
                View row = inflater.inflate(R.layout.item_home_column_row, container, false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(video.getVideoName());
                ((TextView) row.findViewById(R.id.tv_des)).setText(video.getPlayCount());
                ImageLoaderManager.loadImage(getContext(), video.getVideoCover(), (ImageView) row.findViewById(R.id.img_cover));
                row.setOnClickListener(v -> VideoPlayDetailsActivity.launchWithDetails(getContext(), video.getId(), video.getVideoUrl(), video.getVideoName(), video.getPlayCount(), video.getVideoCover()));
                container.addView(row);
            }
        }
        if (item.getNewsList() != null) {
            for (MainDataEntity.NewListBean news : item.getNewsList()) {
                View row = inflater.inflate(R.layout.item_home_column_row, container, false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(news.getTitle());
                ((TextView) row.findViewById(R.id.tv_des)).setText(news.getDescri());
                ImageLoaderManager.loadImage(getContext(), news.getMainPic(), (ImageView) row.findViewById(R.id.img_cover));
                // News rows open the news detail screen with the news id.
                row.setOnClickListener(v -> QIgongNewsDetailsActivity.start(getContext(), news.getId()));
                container.addView(row);
            }
        }
    }
}
