package unnamed;

import com.solranex.tingshu.db.AudioDataModel;

import java.util.List;

/**
 * 把本地已下载的状态合到接口返回的音频列表上
 */
public class CollectionUtils {

    /**
     * remote 中与 local 同 id 的音频标记为已下载 (isDataBase), 并取消勾选
     */
    public static List<AudioDataModel> merge(List<AudioDataModel> remote, List<AudioDataModel> local) {
        if (remote == null || local == null) {
            return remote;
        }
        for (AudioDataModel item : remote) {
            for (AudioDataModel saved : local) {
                if (saved.getId() == item.getId()) {
                    item.setDataBase(true);
                    item.setCheck(false);
                    break;
                }
            }
        }
        return remote;
    }
}
