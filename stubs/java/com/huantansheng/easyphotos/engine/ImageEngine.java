// Stand-in for EasyPhotos 3.x (com.github.HuanTanSheng:EasyPhotos), which no registry here serves: image engine handed to createAlbum.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
