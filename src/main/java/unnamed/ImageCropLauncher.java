/*
 * Logs which screen asked for a cover crop, then hands the chosen image Uri and the activity to
 * AlbumCoverHandler.onVideoCoverSelected. The one-tag overload uses the activity's simple class
 * name as the tag.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

/**
 * 视频封面裁剪（16:9），结果以 requestCode 69 回到 activity 的 onActivityResult
 */
public class ImageCropLauncher {

    public static void start(Uri source, Activity activity) {
        start(source, activity, activity.getClass().getSimpleName());
    }

    public static void start(Uri source, Activity activity, String tag) {
        Logger.log("crop cover for " + tag);
        AlbumCoverHandler.onVideoCoverSelected(source, activity);
    }
}
