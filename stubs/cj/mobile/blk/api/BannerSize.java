// Stand-in for the CJ "blk" banner sizes.
package cj.mobile.blk.api;

public enum BannerSize {
    SIZE_320_50
}
