package unnamed;

import com.solranex.tingshu.R;
import com.solranex.tingshu.application.TSApplication;

/**
 * 进程内共享的运行状态
 */
public class AppState {
    /** 0 无网络 1 WiFi/有线 2 移动网络 */
    public static int networkType = 0;
    public static int state = 0;
    /** 低电量已提示过 */
    public static boolean batteryLowWarned = false;
    /** 小程序版本 正式版:0，测试版:1，体验版:2 */
    public static int miniProgramType = 0;
    /** 下载目录剩余空间（字节） */
    public static long freeSpace = 0;
    /** 下载时保留的空间（字节） */
    public static long reservedSpace = 200L * 1024 * 1024;
    public static String hospitalMiniAppId = "YOUR_MINI_PROGRAM_ID";
    public static String hospitalMiniPath = "pages/hospital/index?id=";
    /** 邀请分享图地址（R.string.share_image_url） */
    public static String shareImageUrl = TSApplication.getInstance().getString(R.string.share_image_url);
}
