/*
 * Starts a crop of a chosen cover image. It finds the hosting Activity from any context, makes a
 * new JPEG path in the cache's crop folder, and launches UCrop with a fixed aspect ratio and a
 * maximum output size.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 专辑封面：选好的图片交给裁剪页（音频专辑 1:1，视频专辑 16:9）。
 * 裁剪结果以 requestCode 69 回到 Activity 的 onActivityResult（CreationCenterActivity 再交给对应的专辑页）。
 */
public class AlbumCoverHandler {

    public static void onAudioCoverSelected(Uri source, Context context) {
        startCrop(source, context, 1, 1, 800, 800);
    }

    public static void onVideoCoverSelected(Uri source, Context context) {
        startCrop(source, context, 16, 9, 1280, 720);
    }

    private static void startCrop(Uri source, Context context, float ratioX, float ratioY, int maxWidth, int maxHeight) {
        Activity activity = findActivity(context);
        // Nothing is launched without a source or an Activity to return the result to.
        if (source == null || activity == null) {
            return;
        }
        File dir = new File(activity.getCacheDir(), "crop");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamp in the name gives each crop its own output file.
        Uri destination = Uri.fromFile(new File(dir, "cover_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, destination)
                .withAspectRatio(ratioX, ratioY)
                .withMaxResultSize(maxWidth, maxHeight)
                .start(activity);
    }

    private static Activity findActivity(Context context) {
        // Unwraps nested ContextWrapper layers until an Activity turns up; an application context
        // or another non-Activity base context ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
