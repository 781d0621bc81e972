/*
 * Returns a new ChangeLogTokenRequest.Builder from the Android health connect API on each call,
 * with nothing set on it.
 */
package unnamed;

import android.health.connect.changelog.ChangeLogTokenRequest;

/**
 * ChangeLogTokenRequest.Builder 的构建辅助类。
 */
public final class ChangeLogTokenBuilders {

    public static ChangeLogTokenRequest.Builder createBuilder() {
        return new ChangeLogTokenRequest.Builder();
    }
}
