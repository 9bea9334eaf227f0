/*
 * Lets the host screen handle video taps on the playback screen and the start of payment.
 */
package com.solranex.tingshu.frament.album;

import com.solranex.tingshu.entity.VideoDetailsEntity;

public interface OnVideoItemClickListener {

    public void onItemClick(VideoDetailsEntity.VideoListBean videoBean, int position);

    public void onToPay(); //支付
}
