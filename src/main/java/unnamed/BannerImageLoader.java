package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载: 条目可以是 BannerListBean 或图片地址
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url;
        if (path instanceof MainDataEntity.BannerListBean) {
            url = ((MainDataEntity.BannerListBean) path).getBannerUrl();
        } else {
            url = path == null ? null : String.valueOf(path);
        }
        ImageLoaderManager.loadImage(context, url, imageView, R.mipmap.default_placehoder_min_16_9);
    }
}
