// Stand-in for the Norvabex ad SDK's shared shake dispatcher: a rotation past the threshold tells every listener.
package com.norvabex.sspsdk.component.interaction;

import java.util.ArrayList;
import java.util.List;

public class RotationController {

    private static final RotationController INSTANCE = new RotationController();

    private final List<ShakeListener> listeners = new ArrayList<>();

    public static RotationController getInstance() {
        return INSTANCE;
    }

    public void addListener(ShakeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ShakeListener listener) {
        listeners.remove(listener);
    }

    public void onRotationChanged(int sensitivity, float rotate, int threshold) {
        if (Math.abs(rotate) < threshold) {
            return;
        }
        for (ShakeListener listener : new ArrayList<>(listeners)) {
            listener.onShake();
        }
    }
}
