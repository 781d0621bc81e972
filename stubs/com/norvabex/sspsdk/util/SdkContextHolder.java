// Stand-in for the Norvabex ad SDK's application-context holder.
package com.norvabex.sspsdk.util;

import android.content.Context;

public class SdkContextHolder {

    private static Context context;

    public static void init(Context context) {
        SdkContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
