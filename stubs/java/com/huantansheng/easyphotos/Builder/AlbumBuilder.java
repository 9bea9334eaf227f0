// Stand-in for EasyPhotos 3.x (com.github.HuanTanSheng:EasyPhotos), which no registry here serves: starts the system
// picker from a headless fragment and turns the returned URIs into Photo objects for the SelectCallback.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AlbumBuilder {

    static final int REQUEST_PICK = 0x3E8;
    private static final String TAG = "easyphotos.picker";

    private final Activity activity;
    private final boolean showCamera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private int count = 1;
    private boolean onlyVideo;

    public AlbumBuilder(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.showCamera = showCamera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        this.count = Math.max(1, selectorMaxCount);
        return this;
    }

    public AlbumBuilder onlyVideo() {
        this.onlyVideo = true;
        return this;
    }

    public void start(SelectCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, onlyVideo ? new String[]{"video/*"} : new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        FragmentManager fm = activity.getFragmentManager();
        PickerFragment old = (PickerFragment) fm.findFragmentByTag(TAG);
        if (old != null) {
            fm.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        PickerFragment fragment = new PickerFragment();
        fragment.callback = callback;
        fragment.count = count;
        fragment.pending = intent;
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /** Headless fragment that carries the pick request and its result. */
    public static class PickerFragment extends Fragment {
        SelectCallback callback;
        Intent pending;
        int count;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (pending != null) {
                Intent intent = pending;
                pending = null;
                startActivityForResult(intent, REQUEST_PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                return;
            }
            SelectCallback cb = callback;
            callback = null;
            ArrayList<Photo> photos = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) {
                        Photo photo = toPhoto(getActivity(), clip.getItemAt(i).getUri());
                        if (photo != null) photos.add(photo);
                    }
                } else if (data.getData() != null) {
                    Photo photo = toPhoto(getActivity(), data.getData());
                    if (photo != null) photos.add(photo);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb == null) {
                return;
            }
            if (photos.isEmpty()) {
                cb.onCancel();
            } else {
                cb.onResult(photos, false);
            }
        }
    }

    static Photo toPhoto(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = uri.getLastPathSegment();
        long size = 0;
        String path = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
            File file = new File(path);
            name = file.getName();
            size = file.length();
        } else {
            try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int i = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (i >= 0 && cursor.getString(i) != null) name = cursor.getString(i);
                    i = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (i >= 0) size = cursor.getLong(i);
                    i = cursor.getColumnIndex("_data");
                    if (i >= 0) path = cursor.getString(i);
                }
            } catch (Exception ignored) {
                // provider without these columns
            }
        }
        String type = resolver.getType(uri);
        if (type == null && name != null && name.lastIndexOf('.') >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        }
        if (type == null) {
            type = "";
        }
        if (path == null || !new File(path).exists()) {
            path = copyToCache(context, uri, name);
        }
        if (path != null && size == 0) {
            size = new File(path).length();
        }
        return new Photo(name, uri, path, System.currentTimeMillis(), 0, 0, 0, size, 0, type);
    }

    private static String copyToCache(Context context, Uri uri, String name) {
        File dir = new File(context.getCacheDir(), "easyphotos");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String fileName = name == null ? String.valueOf(System.currentTimeMillis()) : name.replace('/', '_');
        File out = new File(dir, fileName);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
