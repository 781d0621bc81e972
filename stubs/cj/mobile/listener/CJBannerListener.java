// Stand-in for the CJ ad SDK banner listener.
package cj.mobile.listener;


public interface CJBannerListener {

    void onShow();

    void onClick();

    void onClose();
}
