// Stand-in for the youth banner's click listener (1.4.x API).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
