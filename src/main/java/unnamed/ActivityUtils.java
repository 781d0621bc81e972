/*
 * Reports the channel value and whether the app is activated, both through the ChannelHelper
 * singleton; isAppActive first finds the current Application by reflection on ActivityThread.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 应用相关工具类
 */
public class ActivityUtils {

  /**
   * Set on the first isAppActive call and reused afterwards; isAppActive returns false whenever
   * the lookup throws or yields no Context.
   */
  public static Method appMethod = null;

  public static String getChannel(Context context) {
    ChannelHelper helper = ChannelHelper.getInstance();
    return helper.getChannelValue(context.getApplicationContext(), helper.defaultChannel);
  }

  public static final boolean isAppActive() {
    Context aCtx = null;
    try {
      if (appMethod == null) {
        Class<?> c = Class.forName("android.app.ActivityThread");
        appMethod = c.getMethod("currentApplication");
        appMethod.setAccessible(true);
      }
      aCtx = (Context) appMethod.invoke(null);
    } catch (Exception e) {
      new StringBuilder("ActivityThread:currentApplication --> ").append(e.toString());
    }
    if (aCtx == null) {
      return false;
    }
    return ChannelHelper.getInstance().isActivated(aCtx, false);
  }
}
