/*
 * An abstract base that pairs a local file path with the remote key it uploads to; subclasses
 * supply the Parcelable methods.
 */
package com.solranex.tingshu.oss;

import android.os.Parcelable;

public abstract class UploadFileObj implements Parcelable {
    public String localPath;
    public String remoteKey;
    public UploadFileObj(String localPath, String remoteKey){
        this.localPath=localPath;
        this.remoteKey=remoteKey;
    }

    public String getLocalPath() {
        return localPath;
    }
}
