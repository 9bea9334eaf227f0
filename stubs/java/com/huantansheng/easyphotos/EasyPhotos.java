// Stand-in for EasyPhotos 3.x (com.github.HuanTanSheng:EasyPhotos), which no registry here serves: instead of its own
// album screen it hands on to the system picker (ACTION_GET_CONTENT) and returns the picked files as Photo objects.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}
