// Stand-in for the Norvabex ad SDK's interaction hint view (shake/twist prompts).
package com.norvabex.sspsdk.component.interaction;

public interface InteractionView {

    void start();

    void stop();
}
