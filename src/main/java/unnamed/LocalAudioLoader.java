/*
 * Queries the device media store for audio, newest modification first, and turns each row whose
 * path has the mp3 extension into a LocalAudioEntity. The loader keeps the application context
 * instead of the caller's, so the shared instance does not hold on to an activity.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.solranex.tingshu.entity.LocalAudioEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库读取本机的 mp3 音频
 */
public class LocalAudioLoader {
    /**
     * Created lazily once with double-checked locking; volatile makes the fully built instance
     * visible to other threads. Later getInstance calls ignore their context argument.
     */
    public static volatile LocalAudioLoader instance;
    public final Context context;

    public LocalAudioLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocalAudioLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalAudioLoader.class) {
                if (instance == null) {
                    instance = new LocalAudioLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * 时长单位为秒, 大小单位为 KB
     */
    public List<LocalAudioEntity> loadAudios() {
        List<LocalAudioEntity> list = new ArrayList<>();
        // The column order fixes the cursor indexes read below: 0 name, 1 path, 2 size, 3
        // duration.
        String[] projection = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty list.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows with no path are skipped along with the non-mp3 ones.
                if (TextUtils.isEmpty(path) || !"mp3".equals(BitmapUtils.getFileExtension(path))) {
                    continue;
                }
                // Converts bytes to KB and milliseconds to seconds, truncating: 5,300,000 bytes
                // become 5175 KB, and 215,999 ms become 215 s.
                int size = (int) (cursor.getLong(2) / 1024);
                int duration = (int) (cursor.getLong(3) / 1000);
                list.add(new LocalAudioEntity(cursor.getString(0), path, "", "", size, duration, "mp3"));
            }
        } finally {
            // Closes the cursor even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
