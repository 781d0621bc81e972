// Stand-in for the Baidu ad SDK splash listener.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {

    void onADLoaded();

    void onAdFailed(String msg);

    void onAdPresent();

    void onAdExposed();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdSkip();
}
