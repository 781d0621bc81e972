// Stand-in for the CJ ad SDK ad-type codes.
package cj.mobile.util;

public class DatabaseCache {

    public static final int TYPE_SPLASH = 1;
    public static final int TYPE_INTERSTITIAL = 2;
    public static final int TYPE_REWARD = 3;
    public static final int TYPE_FULL_SCREEN = 4;
    public static final int TYPE_NATIVE_EXPRESS = 5;
    public static final int TYPE_BANNER = 6;
    public static final int TYPE_RENDER_NATIVE = 7;
}
