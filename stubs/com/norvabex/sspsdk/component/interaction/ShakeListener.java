// Stand-in for the Norvabex ad SDK's shake-done listener.
package com.norvabex.sspsdk.component.interaction;

public interface ShakeListener {

    void onShake();
}
