// Stand-in for the CJ ad SDK splash listener.
package cj.mobile.listener;


public interface CJSplashListener {

    void onShow();

    void onClick();

    void onClose();
}
