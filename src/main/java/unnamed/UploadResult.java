/*
 * Plain holder for one upload's outcome: the local source path, the URL and the object key, with
 * getters and a toString for logging.
 */
package unnamed;

/**
 * 一次上传的结果: 本地路径, 访问地址前缀和对象 key; 失败时为空
 */
public class UploadResult {
    public String localPath;
    public String url;
    public String objectKey;

    /**
     * Leaves all three fields null.
     */
    public UploadResult() {
    }

    public UploadResult(String localPath, String url, String objectKey) {
        this.localPath = localPath;
        this.url = url;
        this.objectKey = objectKey;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }

    public String getObjectKey() {
        return objectKey;
    }

    @Override
    public String toString() {
        return "UploadResult{localPath='" + localPath + "', url='" + url + "', objectKey='" + objectKey + "'}";
    }
}
