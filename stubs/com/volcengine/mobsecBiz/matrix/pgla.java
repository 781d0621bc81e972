// Stand-in for the Volcengine security SDK's hidden-value lookup: the SDK is absent, so it yields nothing (null).
package com.volcengine.mobsecBiz.matrix;

public final class pgla {

    public static Object a(int op, int arg, long key, String name, byte[] data) {
        return null;
    }
}
