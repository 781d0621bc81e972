// Stand-in for the CJ ad SDK load callback: one outcome per request, with the network and ad code.
package cj.mobile.core;

public interface AdLoadCallback {

    void onLoad(String network, String adCode, int ecpm);

    void onError(String network, String adCode);
}
