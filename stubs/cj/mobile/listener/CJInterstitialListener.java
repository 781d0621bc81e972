// Stand-in for the CJ ad SDK interstitial listener.
package cj.mobile.listener;


public interface CJInterstitialListener {

    void onShow();

    void onClick();

    void onClose();
}
