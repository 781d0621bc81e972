// Stand-in for the CJ ad SDK full-screen video listener.
package cj.mobile.listener;


public interface CJFullListener {

    void onShow();

    void onClick();

    void onClose();

    void onVideoEnd();
}
