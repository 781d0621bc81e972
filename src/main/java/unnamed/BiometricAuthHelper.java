/*
 * Wraps the AndroidX biometric prompt for strong or weak biometrics with no device-credential
 * fallback. It keeps process-wide static state: an app-level enabled switch and the time of the
 * last successful authentication. authenticate builds a prompt that runs its callbacks on the
 * activity's main executor. A success stamps lastAuthTime through markAuthenticated before calling
 * onSuccess, so isRecentlyAuthenticated returns true for the next two seconds. Errors reach
 * onError, with code -1 for a null activity and for failures caught while building or showing the
 * prompt, while single failed attempts are not forwarded, so the prompt stays open for retries.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

/**
 * 生物识别工具类：封装指纹/面容认证与可用性检测。
 */
public class BiometricAuthHelper {

    /**
     * App 开关：是否启用指纹/面容识别。
     */
    public static volatile boolean enabled;

    /**
     * 最近一次认证成功时间戳（毫秒）。
     */
    public static volatile long lastAuthTime = 0L;

    public static void setEnabled(boolean enabled1) {
        enabled = enabled1;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isRecentlyAuthenticated() {
        // Zero means no success has been recorded in this process yet, so the check returns early
        // instead of measuring from the epoch.
        if (lastAuthTime == 0L) return false;
        // Example: success at t=10000 ms and a check at t=11500 give 1500 < 2000, so true; at
        // t=12000 the difference equals 2000 and the result is false.
        return (System.currentTimeMillis() - lastAuthTime) < 2000L; // 2秒内视为已认证
    }

    public static void markAuthenticated() {
        lastAuthTime = System.currentTimeMillis();
    }

    /**
     * 设备是否支持并可用（BIOMETRIC_STRONG/WEAK 任一）。
     */
    public static boolean isAvailable(Context context) {
        try {
            BiometricManager bm = BiometricManager.from(context);
            int can = bm.canAuthenticate(getAllowedAuthenticators());
            return can == BiometricManager.BIOMETRIC_SUCCESS;
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * 统一返回生物识别标签。
     */
    public static String getBiometricLabel() {
        return "指纹/面容";
    }

    public static int getAllowedAuthenticators() {
        int allowed = BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.BIOMETRIC_WEAK;
        return allowed;
    }

    /**
     * 触发生物识别验证；不允许设备凭证回退。
     */
    public static void authenticate(final FragmentActivity activity,
                                    String title,
                                    String subtitle,
                                    String negativeText,
                                    final AuthCallback callback) {
        if (activity == null) {
            if (callback != null) callback.onError(-1, "activity null");
            return;
        }
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt prompt = new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                markAuthenticated();
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                if (callback != null) callback.onError(errorCode, errString);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // 不直接处理
            }
        });

        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(TextUtils.isEmpty(title) ? "验证身份" : title)
                .setAllowedAuthenticators(getAllowedAuthenticators());
        if (!TextUtils.isEmpty(subtitle)) builder.setSubtitle(subtitle);
        // 始终提供负向按钮
        builder.setNegativeButtonText(TextUtils.isEmpty(negativeText) ? "取消" : negativeText);

        // Building can throw, for instance when the negative button text is missing and device
        // credentials are not allowed, so a negative button is always set; such errors and prompt
        // failures are reported as code -1 with the exception message, which may be null.
        try {
            BiometricPrompt.PromptInfo info = builder.build();
            prompt.authenticate(info);
        } catch (Throwable e) {
            if (callback != null) callback.onError(-1, e.getMessage());
        }
    }

    public interface AuthCallback {
        void onSuccess();

        void onError(int errorCode, CharSequence errString);
    }
}
