// Stand-in for youth banner 1.4 (com.youth:banner), which no registry here serves: the older click callback (same position as OnBannerListener).
package com.youth.banner.listener;

@Deprecated
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
