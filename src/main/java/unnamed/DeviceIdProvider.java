/*
 * Produces one device UUID per process, shared by every instance through a static field and stored
 * through SpUtils, which is read first on the next lookup.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备标识：由 ANDROID_ID 生成，取不到时生成随机值并保存
 */
public class DeviceIdProvider {

    public static final String PREFS_DEVICE_ID = "device_id";
    private static volatile UUID uuid;

    public DeviceIdProvider(Context context) {
        // Double-checked locking on the volatile field, so only the first constructor call does
        // the lookup.
        if (uuid == null) {
            synchronized (DeviceIdProvider.class) {
                if (uuid == null) {
                    String id = (String) SpUtils.get(context, PREFS_DEVICE_ID, "");
                    // A stored id wins over ANDROID_ID; it must be in UUID form, as written below.
                    if (!TextUtils.isEmpty(id)) {
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // An empty value or that listed value falls back to a random UUID;
                        // otherwise the name-based UUID is the same for the same ANDROID_ID.
                        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
                            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
                        } else {
                            uuid = UUID.randomUUID();
                        }
                        SpUtils.put(context, PREFS_DEVICE_ID, uuid.toString());
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
