/*
 * Builds an accessibility TouchDelegateInfo from a raw map, passing it to the platform constructor
 * unchanged.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public final class TouchDelegateFactory {
  public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map delegates) {
    return new AccessibilityNodeInfo.TouchDelegateInfo(delegates);
  }
}
