// Stand-in for the Norvabex ad SDK's twist-done listener.
package com.norvabex.sspsdk.component.interaction;

public interface TwistListener {

    void onTwist();
}
