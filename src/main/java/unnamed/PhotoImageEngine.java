/*
 * Serves as the photo picker's image loader, handing each URI to Glide for display in the given
 * ImageView; a single lazily created instance is shared, and its creation is guarded by a
 * class-level lock.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 相册选图用的图片加载（Glide）。
 */
public class PhotoImageEngine implements ImageEngine {

    private static PhotoImageEngine instance;

    private PhotoImageEngine() {
    }

    public static synchronized PhotoImageEngine getInstance() {
        if (instance == null) {
            instance = new PhotoImageEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
