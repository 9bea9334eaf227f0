/*
 * Bottom popup that lists video categories in a four-column grid. The caller fills it with setData
 * and opens it with show, which dims the host activity's window to half opacity. The dismiss
 * listener restores full opacity however the popup closes. Tapping a category closes the popup and
 * starts the first-level or second-level album screen according to its type, with pageId and
 * pageName extras. A category of any other type only closes the popup.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.VideoDataListEntity;
import com.solranex.tingshu.ui.albumfirstlevel.AlbumFirstLevelActivity;
import com.solranex.tingshu.ui.albumsecondlevel.AlbumSecondLevelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频“全部分类”弹窗：四列宫格，点一级分类进 AlbumFirstLevelActivity，二级分类进 AlbumSecondLevelActivity。
 */
public class VideoClassifyPopupWindow extends PopupWindow {

    /**
     * Host activity: its window is dimmed and restored, and it starts the target screens.
     */
    public final Activity activity;
    public final BaseQuickAdapter<VideoDataListEntity.NewCategoryBean, BaseViewHolder> adapter;

    public VideoClassifyPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_video_classify, null, false);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent drawable is set rather than none, so that outside touches and the back key
        // dismiss the popup on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.bottom_animation);
        adapter = new BaseQuickAdapter<VideoDataListEntity.NewCategoryBean, BaseViewHolder>(
                R.layout.item_video_classify_popup, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, VideoDataListEntity.NewCategoryBean item) {
                holder.setText(R.id.tv_classify_name, item.getName());
            }
        };
        RecyclerView recycler = view.findViewById(R.id.recyler_classify);
        recycler.setLayoutManager(new GridLayoutManager(activity, 4));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            VideoDataListEntity.NewCategoryBean bean = adapter.getItem(position);
            // Type 0 maps to the first-level screen, 1 to the second-level screen, and any other
            // type to null.
            Class<?> target = bean.getType() == 0 ? AlbumFirstLevelActivity.class
                    : bean.getType() == 1 ? AlbumSecondLevelActivity.class : null;
            // Dismissing first lets the dismiss listener restore the window alpha before the next
            // screen opens.
            dismiss();
            if (target != null) {
                activity.startActivity(new Intent(activity, target).putExtra("pageId", bean.getId())
                        .putExtra("pageName", bean.getName()));
            }
        });
        view.findViewById(R.id.tv_classify_close).setOnClickListener(v -> dismiss());
        // Runs on every way of closing: the close button, an item tap, an outside touch or back.
        setOnDismissListener(() -> setBackgroundAlpha(1.0f));
    }

    public void setData(List<VideoDataListEntity.NewCategoryBean> categories) {
        adapter.setList(categories);
    }

    public void show() {
        // Stops a second showAtLocation, and a second dimming, while the popup is already open.
        if (isShowing()) {
            return;
        }
        setBackgroundAlpha(0.5f);
        // Anchored at the bottom of the decor view with no offset; together with the full width
        // this makes it a bottom sheet.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha on the window attributes fades the whole activity window; 0.5 dims it to half and
        // 1.0 restores it.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
