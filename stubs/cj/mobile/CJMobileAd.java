// Stand-in for the CJ ad aggregator entry point: answers "no ad", so only its privacy switch is called.
package cj.mobile;

public class CJMobileAd {

    public static void isCanUseAppList(boolean canUse) {
    }
}
