/*
 * Reads an Android system property by reflectively calling SystemProperties.get(key, default). Any
 * failure, such as the class not being found off-device, returns defaultValue.
 */
package unnamed;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The method is static, so the object passed as the receiver is ignored by invoke.
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            // Ignore
        }
        return value;
    }
}
