/*
 * Builds an upload descriptor whose remote key comes from the file's contents. The key is
 * remoteDir, a slash, the checksum from FileUtils.getFileChecksum, and everything from the last
 * dot in the file name of localPath. For example, "/sdcard/a.mp3" under "audio" gives
 * "audio/<checksum>.mp3". The file is read during construction, and a file name with no dot gets
 * no suffix.
 */
package com.solranex.tingshu.oss;

import android.os.Parcel;

import java.io.File;

import unnamed.FileUtils;

public class TFUploadFile extends UploadFileObj {

    public TFUploadFile(String localPath, String remoteDir){
        super(localPath,remoteDir + "/" + FileUtils.getFileChecksum(new File(localPath))
                + ((localPath.lastIndexOf(".") > localPath.lastIndexOf("/")) ? localPath.substring(localPath.lastIndexOf(".")) : ""));
    }

    public void setRemoteKey(String s) {
        remoteKey=s;
    }

    public String getRemoteKey() {
        return remoteKey;
    }

    public int describeContents() {
        return 0;
    }


    /**
     * Writes localPath and then remoteKey; the Parcel constructor reads them back in that order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localPath);
        dest.writeString(remoteKey);
    }

    public static final Creator<UploadFileObj> CREATOR = new Creator<UploadFileObj>() {

        @Override
        public TFUploadFile createFromParcel(Parcel source) {
            return new TFUploadFile(source);
        }

        @Override
        public TFUploadFile[] newArray(int size) {
            return new TFUploadFile[size];
        }
    };

    /**
     * Java evaluates arguments left to right, so the first read is localPath and the second is the
     * stored remoteKey, which is used as-is and not computed again.
     */
    public TFUploadFile(Parcel source) {
        super(source.readString(),source.readString());
    }

}
