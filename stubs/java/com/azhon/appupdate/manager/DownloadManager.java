// Stand-in for azhon AppUpdate 2.x (com.azhon:appupdate), which no registry here serves. download() shows the update
// dialog (version name, description, an update button; no way to close it when the upgrade is forced). The update
// button fetches apkUrl into the app's files under apkName and, with jumpInstallPage, hands the file to the system's
// installer through the app's file provider (authority "<package>.fileProvider").
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager manager;

    private Context context;
    private String apkName;
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private String apkVersionName = "";
    private String apkDescription = "";

    private DownloadManager(Context context) {
        this.context = context;
    }

    /** One instance per process, as in the library; the dialog shows over the context of the latest call. */
    public static synchronized DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context);
        }
        manager.context = context;
        return manager;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * Ignored here; the library uses this icon for its download notification, which this stub
     * never shows.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setShowNotification(boolean showNotification) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * Discarded, so download() shows the dialog whatever version is installed, unlike the library,
     * which compares this code with the app's own before offering the update.
     */
    public DownloadManager setApkVersionCode(int apkVersionCode) {
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** Shows the update dialog; its update button downloads the APK. */
    public void download() {
        if (apkUrl == null || apkUrl.isEmpty() || apkName == null || apkName.isEmpty()) return;
        boolean forced = configuration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage(apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", null);
        if (!forced) builder.setNegativeButton("以后再说", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        update.setOnClickListener(v -> {
            update.setEnabled(false);
            update.setText("下载中…");
            if (!forced) dialog.dismiss();
            fetch(context.getApplicationContext(), apkUrl, new File(context.getFilesDir(), apkName), update);
        });
    }

    private void fetch(Context app, String url, File target, Button update) {
        Handler main = new Handler(Looper.getMainLooper());
        boolean jump = configuration.isJumpInstallPage();
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                // Copies the whole body with no progress reports, while the library can show
                // download progress in a notification.
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } finally {
                    c.disconnect();
                }
                main.post(() -> {
                    update.setText("安装");
                    update.setEnabled(true);
                    update.setOnClickListener(v -> install(app, target));
                    if (jump) install(app, target);
                });
            } catch (IOException e) {
                target.delete();
                main.post(() -> {
                    update.setText("立即更新");
                    update.setEnabled(true);
                    Toast.makeText(app, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                });
            }
        }, "app-update").start();
    }

    private static void install(Context app, File apk) {
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(intent);
    }
}
