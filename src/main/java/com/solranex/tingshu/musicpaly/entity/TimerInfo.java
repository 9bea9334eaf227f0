/*
 * Carries an hour, minute and second count through an Android Parcel. writeToParcel and the Parcel
 * constructor move the three ints in the same order: hour, then minute, then second.
 */
package com.solranex.tingshu.musicpaly.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TimerInfo implements Parcelable {
    /**
     * Only second has an explicit initializer, but as int fields all three start at 0.
     */
    public int hour,minute,second=0;

    public TimerInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(second);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimerInfo> CREATOR = new Creator<TimerInfo>() {
        @Override
        public TimerInfo createFromParcel(Parcel in) {
            return new TimerInfo(in);
        }

        @Override
        public TimerInfo[] newArray(int size) {
            return new TimerInfo[size];
        }
    };

    public TimerInfo(Parcel in) {
        hour=in.readInt();
        minute=in.readInt();
        second=in.readInt();

    }

}
