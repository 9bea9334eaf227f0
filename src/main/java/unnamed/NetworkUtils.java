/*
 * Groups static device and app helpers: grayscale rendering of a window, battery level and a
 * low-battery toast, network checks, screen and dialog sizing, phone number validation, audio file
 * paths, WeChat detection and asset reading. updateNetworkState writes a numeric network type into
 * AppState, and checkNetworkThenRun refreshes and then reads it to decide whether to run a
 * callback at once, ask the user through a dialog, or show a toast. getBatteryLevel feeds
 * isBatterySufficient, which warnIfBatteryLow combines with the AppState.batteryLowWarned flag so
 * the warning appears once. The methods keep no state of their own.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solranex.tingshu.R;
import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.manager.BaseActivityManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class NetworkUtils {

    /**
     * Renders the whole window in grayscale by giving the decor view a hardware layer whose paint
     * carries a zero-saturation color matrix filter; any exception is swallowed, leaving the
     * window as it was.
     */
    public static void enableGrayscale(Window window) {
        try {
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0); // 设置饱和度为0，即完全灰度
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(filter);
            View decorView = window.getDecorView();
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } catch (Exception e) {

        }
    }

    /**
     * Undoes enableGrayscale by switching the decor view back to no layer, which drops the
     * filtered paint.
     */
    public static void disableGrayscale(Window window) {
        try {
            Paint paint = new Paint();
            View decorView = window.getDecorView();
            decorView.setLayerType(View.LAYER_TYPE_NONE, paint);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the battery level, or 0 if the newer query throws. Before Lollipop it reads the
     * "level" extra of the sticky battery-changed broadcast, fetched with a null receiver so
     * nothing stays registered; from Lollipop on it asks BatteryManager for the capacity
     * percentage.
     */
    public static int getBatteryLevel() {
        int batteryLevel = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Intent batteryIntent = TSApplication.getInstance().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent.getIntExtra("level", 0);
            batteryLevel = level;
        } else { // 安卓5.0以上
            try {
                BatteryManager batteryManager = (BatteryManager) TSApplication.getInstance().getSystemService(Context.BATTERY_SERVICE);
                int level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);//电量百分比

                batteryLevel = level;
            } catch (Exception e) {

            }

        }
        Logger.log("电量" + batteryLevel);
        return batteryLevel;
    }

    /**
     * 判断移动网络是否开启
     */
    public static boolean isMobileNetworkAvailable(Context context) {
        // A null context gives false. This checks whether the mobile network type is available,
        // not whether it is connected now; a device without that type returns null info and so
        // false.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo_mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo_mobile != null) {
                return networkInfo_mobile.isAvailable();
            }
        }
        return false;
    }

    /**
     * 判断wifi网络是否开启
     * 获取WIFI使用状态
     */
    public static boolean isWifiAvailable(Context context) {
        // Same rules as isMobileNetworkAvailable, applied to the wifi network type.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo_wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo_wifi != null) {
                return networkInfo_wifi.isAvailable();
            }
        }
        return false;
    }


    /*手机号验证*/
    public static boolean isValidPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Accepts exactly 11 digits starting with 1: after 13, 14, 16 and 19 any third digit is
        // allowed, while after 15, 17 and 18 the third digit may not be 4. For example
        // "13812345678" matches and "15412345678" does not. String.matches requires the whole
        // string to match, so no end anchor is needed.
        String regex = "^((13[0-9])|(14[0-9])|(16[0-9])|(19[0-9])|(15[^4,\\D])|(1(7|8)[^4,\\D]))\\d{8}";

        if (phoneNumber.matches(regex)) {
            return true;
        } else {
            return false;
        }

    }

    /* 判断手机电量是否充足 */
    public static boolean isBatterySufficient() {
        // Only a level strictly above 20 counts as sufficient, so exactly 20, or the 0 that
        // getBatteryLevel returns after a failure, counts as low.
        if(getBatteryLevel() > 20){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isHuaweiDevice() {
        String manufacturer = Build.MANUFACTURER;
        // Calling equalsIgnoreCase on the literal also returns false for a null manufacturer
        // instead of throwing.
        if ("huawei".equalsIgnoreCase(manufacturer)) {
            return true;
        } else {
            return false;
        }
    }

    public static long getAvailableStorageBytes() {
        StatFs sFreeDataInfo = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = sFreeDataInfo.getBlockSize(); // 单位 byte
        // Free bytes on the data partition: blockSize is a long, so the int block count is widened
        // before multiplying, e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000 with no int
        // overflow.
        return sFreeDataInfo.getAvailableBlocks() * blockSize;
    }

    /**
     * Formats seconds as minutes:seconds with the seconds padded to two digits, e.g. 125 gives
     * "2:05" and 3725 gives "62:05"; minutes are never split into hours.
     */
    public static String formatDuration(int duration) {
        int minutes = duration / 60;
        int seconds = duration % 60;
        return minutes + ":" + (seconds < 10 ? "0" + seconds : seconds);
    }

    /**
     * The context must be an Activity, since it is cast to reach its window manager. From Jelly
     * Bean MR1 on the real display metrics are used, which include system decoration areas; older
     * versions fall back to getSize. The height is computed too but only the width is returned.
     */
    public static int getScreenWidth(Context context) {
        int screenWidth;
        int screenHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        } else {
            Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        }
        return screenWidth;
    }

    public static void setDialogWidth(Dialog dialog, Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams windowParams = dialog.getWindow()
                .getAttributes();
        // Sets the dialog window to 80% of the display width, truncated to an int, e.g. 1080
        // pixels give 864; the height attribute is left as it was.
        windowParams.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(windowParams);
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        // Mirrors getScreenWidth, with the same Activity requirement, but returns the height.
        int screenWidth;
        int screenHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        } else {
            Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        }
        return screenHeight;
    }

    /**
     * Records the active network in AppState.networkType: 0 when there is none or it is not
     * connected, 1 for wifi or ethernet, 2 for mobile, and 0 for any other type. Callers read the
     * field after calling this, as checkNetworkThenRun does.
     */
    public static void updateNetworkState(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            AppState.networkType = 0; // 无网络
            return;
        }

        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_ETHERNET:
                AppState.networkType = 1; // WiFi或有线网络
                break;
            case ConnectivityManager.TYPE_MOBILE:
                AppState.networkType = 2; // 移动网络
                break;
            default:
                AppState.networkType = 0;
                break;
        }
    }

    /**
     * Runs callback.onAvailable at once on wifi or ethernet, and on mobile when UserSession
     * reports playing. Otherwise on mobile it shows the network dialog and runs the callback only
     * after the user picks always allow (play state 1) or allow this time (play state 2); the
     * cancel button has no branch in the listener, so the callback is not run for it. With no
     * network it only shows a toast.
     */
    public static void checkNetworkThenRun(NetworkCallback callback) {
        updateNetworkState(TSApplication.getInstance().getApplicationContext());
        int networkState = AppState.networkType;
        if (networkState == 1) {
            callback.onAvailable();
        } else if (networkState == 2) {
            if (UserSession.getInstance().isPlaying()) {
                callback.onAvailable();
            } else {
                // The dialog is built on whichever activity BaseActivityManager reports as
                // current.
                CustomDialog dialog = new CustomDialog(BaseActivityManager.getInstance().getCurrentActivity(), R.layout.dialog_network, new int[]{R.id.bt_always_allow, R.id.bt_only_allow, R.id.bt_cancle});
                dialog.show();
                dialog.setOnDialogItemClickListener(new CustomDialog.OnDialogItemClickListener() {
                    @Override
                    public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.bt_always_allow:
                                UserSession.getInstance().setPlayState(1); //始终允许
                                callback.onAvailable();
                                break;
                            case R.id.bt_only_allow:
                                UserSession.getInstance().setPlayState(2); //仅本次允许
                                callback.onAvailable();
                                break;
                        }
                    }
                });
            }
        } else {
            ToastUtils.showToast(TSApplication.getInstance(), "网络断开链接，请检查您的网络！");
        }
    }

    /**
     * 生成文件保存路径
     */
    public static String buildAudioFilePath(AudioDataModel model) {
        // Builds base path, user id and program name into a directory path and creates it before
        // the file name is appended, so the returned file's parent directory exists.
        String filePath = StorageManager.getInstance().getBasePath() + model.getUserId() + "/" + model.getProgramName() + "/";
        BitmapUtils.createDirectory(filePath);
        // Dots are removed from the audio name so the only dot left separates the extension, and
        // the id follows an underscore; e.g. name "ch.1", id 7 and format "mp3" give "ch1_7.mp3".
        filePath += (model.getAudioName().replace(".", "") + "_" + model.getId() + "." + model.getAudioFormat());
        return filePath;
    }

    /**
     * 电量低于20时 提示
     */
    public static void warnIfBatteryLow() {
        // The flag is tested first, so the battery is not read once a warning has been shown;
        // setting it after the toast stops repeats for as long as it stays true.
        if (!AppState.batteryLowWarned && !NetworkUtils.isBatterySufficient()) {//电量低于20时提示一次
            ToastUtils.showMessage(TSApplication.getInstance().getApplicationContext(), "您的电量已低于20%，请及时充电～");
            AppState.batteryLowWarned = true;
        }
    }

    /**
     * 替换字符串不会出现NullPointException
     */
    public static String trimOrEmpty(String str) {
        // Null or empty input returns ""; otherwise leading and trailing whitespace is trimmed, so
        // "  a " gives "a" and "   " gives "".
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str.trim();
        }
    }

    /**
     * 判断是否安装微信
     */
    public static boolean isWeChatInstalled(boolean uninstall, Context context) {
        // A true uninstall argument returns true without querying packages; otherwise every
        // installed package is scanned for the WeChat package name, ignoring case.
        if (uninstall) {
            return true;
        } else {
            PackageManager pManager = context.getPackageManager();
            List<PackageInfo> packageInfo = pManager.getInstalledPackages(0);
            if (packageInfo != null) {
                for (int i = 0; i < packageInfo.size(); i++) {
                    if (packageInfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads an asset as text in the platform default charset, joining lines with no separators, so
     * "a\nb" becomes "ab". An IOException is printed and whatever was read so far is returned,
     * which is "" if the file could not be opened.
     */
    public static String readAssetFile(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // ---- names used by callers, routed to the members above ----

    public static void checkNetwork(NetworkCallback callback) {
        checkNetworkThenRun(callback);
    }

    /** Refreshes AppState.networkType */
    public static void checkNetwork(Context context) {
        updateNetworkState(context);
    }

    public static void init() {
        updateNetworkState(TSApplication.getInstance().getApplicationContext());
    }

    public static void register(NetworkCallback callback) {
        checkNetworkThenRun(callback);
    }

    public static boolean isConnected(Context context) {
        updateNetworkState(context);
        return AppState.networkType != 0;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected()
                && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    /** Draws the layout under a transparent status bar */
    public static void setTransparentStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static boolean isSupportedDevice() {
        return isHuaweiDevice();
    }

    /** A cached string saved under key, or "" */
    public static String getCache(String key, Context context) {
        return (String) SpUtils.get(context, key, "");
    }

    public static String buildDownloadPath(AudioDataModel model) {
        return buildAudioFilePath(model);
    }

    public static boolean isAppInstalled(boolean uninstall, Context context) {
        return isWeChatInstalled(uninstall, context);
    }
}
