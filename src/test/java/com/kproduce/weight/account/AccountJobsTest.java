package com.kproduce.weight.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.WeightSubProfileDatabase;
import com.kproduce.weight.databinding.ActivityForgetPwdBinding;
import com.kproduce.weight.databinding.ActivityLoginBinding;
import com.kproduce.weight.databinding.ActivityVipBuyBinding;
import com.kproduce.weight.ui.activity.ForgetPwdActivity;
import com.kproduce.weight.ui.activity.LoginActivity;
import com.kproduce.weight.ui.activity.ProfileManageActivity;
import com.kproduce.weight.ui.activity.VipBuyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localserver.WeightServer;
import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.LoginStore;
import unnamed.MailSender;
import unnamed.UserSettings;

/** Jobs J29-J33 against the replacement server (and a GreenMail SMTP server) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final WeightServer server = new WeightServer();

    @Before
    public void startServer() throws Exception {
        server.start(0);
        ApiClient.setBaseUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's toasts carry their text in a custom view. */
    static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view == null ? null : firstText(view);
    }

    static String firstText(View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText().toString();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static String text(int id) {
        return WeightApp.instance.getString(id);
    }

    private LoginActivity logIn(String username, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = activity.binding;
        b.ivAgree.performClick();
        b.etUsername.setText(username);
        b.etPwd.setText(password);
        b.btnLogin.performClick();
        await(() -> activity.isFinishing() || text(R.string.login_pwd_error).equals(lastToast()));
        return activity;
    }

    private Data serverUser(String username) throws Exception {
        return ApiClient.getService().getData(username).execute().body().getData();
    }

    @Test
    public void registerThenLogInWithTheSamePasswordAndRefuseAWrongOne() throws Exception {
        assertTrue(logIn("alice", "secret1").isFinishing());
        assertEquals("alice", LoginStore.getUserName());
        assertEquals("secret1", serverUser("alice").getPassword());

        LoginStore.signOut();
        assertTrue(logIn("alice", "secret1").isFinishing());
        assertEquals("alice", LoginStore.getUserName());

        LoginStore.signOut();
        assertFalse(logIn("alice", "wrong99").isFinishing());
        assertEquals(text(R.string.login_pwd_error), lastToast());
        assertFalse(LoginStore.isLoggedIn());
    }

    @Test
    public void forgottenPasswordMailsACodeThatSetsANewOne() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        try {
            MailSender.setServer("127.0.0.1", port, "noreply@weight.local");
            Data user = new Data();
            user.setUsername("bob");
            user.setPassword("oldpass1");
            user.setEmail("bob@example.com");
            ApiClient.getService().updateData(user).execute();

            ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
            ActivityForgetPwdBinding b = activity.binding;
            b.etEmail.setText("bob@example.com");
            b.tvSend.performClick();
            await(() -> mail.getReceivedMessages().length > 0);
            Matcher code = Pattern.compile(">(\\d{6})<").matcher(mail.getReceivedMessages()[0].getContent().toString());
            assertTrue(code.find());

            b.etCode.setText(code.group(1));
            b.etPwd.setText("newpass2");
            b.tvConfirm.performClick();
            await(activity::isFinishing);
            assertEquals("newpass2", serverUser("bob").getPassword());
        } finally {
            mail.stop();
        }
    }

    @Test
    public void vipPurchaseStaysUnpaidAndVipStaysLocked() throws Exception {
        assertTrue(logIn("carol", "secret1").isFinishing());
        VipBuyActivity activity = Robolectric.buildActivity(VipBuyActivity.class).setup().get();
        ActivityVipBuyBinding b = activity.binding;
        b.buyText.performClick();
        Dialog payType = ShadowDialog.getLatestDialog();
        payType.findViewById(R.id.ll_alipay).performClick();
        await(() -> ShadowDialog.getLatestDialog() != payType && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iknow) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iknow).performClick();
        await(() -> text(R.string.vip_pay_check_fail).equals(lastToast()));

        assertEquals(text(R.string.vip_pay_check_fail), lastToast());
        assertEquals(4004, ApiClient.getService().getVipInfo("carol", 1).execute().body().getCode());
        assertEquals(0, UserSettings.getRole());
        assertFalse(AppUtil.isGenderSet());
    }

    @Test
    public void addedSubProfileIsListed() throws Exception {
        ProfileManageActivity activity = Robolectric.buildActivity(ProfileManageActivity.class).setup().get();
        activity.findViewById(R.id.ll_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("Grandpa");
        dialog.findViewById(R.id.tv_confirm).performClick();
        await(() -> !dialog.isShowing());

        assertEquals("Grandpa", Executors.newSingleThreadExecutor()
                .submit(() -> WeightSubProfileDatabase.getInstance().getSubProfileDao().getAll().get(0).nickname).get());
        android.view.ViewGroup list = activity.findViewById(R.id.ll_list);
        await(() -> list.getChildCount() == 1);
        assertEquals("Grandpa", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void expiringImageTokenIsRefreshedBeforePicking() throws Exception {
        ProfileManageActivity activity = Robolectric.buildActivity(ProfileManageActivity.class).setup().get();
        WeightApp.instance.tokenExpireAt = System.currentTimeMillis();
        activity.openImagePicker();
        await(() -> WeightApp.instance.tokenExpireAt > System.currentTimeMillis() + 20 * 60 * 1000L);
        assertTrue(WeightApp.instance.tokenExpireAt > System.currentTimeMillis() + 20 * 60 * 1000L);
        assertTrue(WeightApp.instance.oss != null);
    }

    @Test
    public void emptyFieldsAreRejected() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.ivAgree.performClick();
        login.binding.etPwd.setText("secret1");
        login.binding.btnLogin.performClick();
        assertFalse(login.isFinishing());
        assertEquals(text(R.string.login_no_username), lastToast());

        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ActivityForgetPwdBinding b = forget.binding;
        b.etEmail.setText("bob@example.com");
        b.tvConfirm.performClick();
        assertEquals(text(R.string.bind_email_error_please_send_code), lastToast());
        assertFalse(forget.isFinishing());
    }
}
