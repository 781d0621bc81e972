// Stand-in for the CJ "blk" SDK privacy controller: the app overrides what it allows.
package cj.mobile.blk.api;

import android.location.Location;

public abstract class CustomController {

    public boolean canUseAndroidId() {
        return true;
    }

    public boolean canUseMac() {
        return true;
    }

    public boolean canUseWifiState() {
        return true;
    }

    public boolean canReadLocation() {
        return true;
    }

    public boolean canUseImei() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public boolean canUseSensor() {
        return true;
    }

    public Location getLocation() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public String getImei() {
        return null;
    }
}
