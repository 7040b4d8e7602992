// Stand-in for the youth banner's style constants (1.4.x API).
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
