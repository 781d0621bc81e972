// Stand-in for the CJ ad SDK self-rendered ad listener.
package cj.mobile.listener;


public interface CJRenderListener {

    void onShow();

    void onClick();
}
