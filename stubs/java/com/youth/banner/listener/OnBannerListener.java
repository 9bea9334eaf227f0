// Stand-in for youth banner 1.4 (com.youth:banner), which no registry here serves: click callback with the 0-based image position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
