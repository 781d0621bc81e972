package ms.bz.bd.c.Pgl;

import java.lang.reflect.Method;

final class z extends pblz.pgla {
    public z() {
    }

    // Reflectively calls a static no-argument method and returns its Long result, or null on any failure.
    @Override
    public final Object yn(long key, String name, Object arg) throws Throwable {
        try {
            Method method = Class.forName((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "457868", new byte[]{})).getMethod((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}), null);
            if (method != null) {
                return (Long) method.invoke(null, null);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
