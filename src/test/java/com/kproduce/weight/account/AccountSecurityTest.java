package com.kproduce.weight.account;

import static com.kproduce.weight.account.AccountJobsTest.await;
import static com.kproduce.weight.account.AccountJobsTest.lastToast;
import static com.kproduce.weight.account.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityBindEmailBinding;
import com.kproduce.weight.databinding.ActivityChangePwdBinding;
import com.kproduce.weight.databinding.ActivityLoginBinding;
import com.kproduce.weight.ui.activity.AccountSafeActivity;
import com.kproduce.weight.ui.activity.BindEmailActivity;
import com.kproduce.weight.ui.activity.ChangePwdActivity;
import com.kproduce.weight.ui.activity.LoginActivity;
import com.kproduce.weight.ui.activity.UserDetailSettingActiviy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Calendar;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localserver.WeightServer;
import unnamed.ApiClient;
import unnamed.LoginStore;
import unnamed.MailSender;
import unnamed.UserSettings;

/** Issue 10, items 5 and 6: change password, bind e-mail, sign out, personal data. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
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

    private boolean logIn(String username, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = activity.binding;
        b.ivAgree.performClick();
        b.etUsername.setText(username);
        b.etPwd.setText(password);
        b.btnLogin.performClick();
        await(() -> activity.isFinishing() || text(R.string.login_pwd_error).equals(lastToast()));
        return activity.isFinishing();
    }

    /** Opens the account screen as the Mine tab does and taps one of its rows. */
    private <T extends Activity> T openFromAccountSafe(Function<AccountSafeActivity, View> row, Class<T> screen) {
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        row.apply(safe).performClick();
        Intent next = shadowOf(safe).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        assertTrue(logIn("dana", "secret1"));
        ChangePwdActivity activity = openFromAccountSafe(a -> a.binding.changePwd, ChangePwdActivity.class);
        ActivityChangePwdBinding b = activity.binding;
        b.pwdOldInput.setText("secret1");
        b.pwdNewInput.setText("secret2");
        b.pwdNewReInput.setText("secret2");
        b.confirmButton.performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Not lastToast(): signing out posts InputSettingSuccess, and screens still registered on the
        // bus may toast after it.
        assertTrue(shadowOf(activity.getApplication()).getShownToasts().stream()
                .anyMatch(t -> text(R.string.forget_psw_update_success).equals(AccountJobsTest.firstText(t.getView()))));
        assertFalse(LoginStore.isLoggedIn());

        assertFalse(logIn("dana", "secret1"));
        assertTrue(logIn("dana", "secret2"));
    }

    @Test
    public void boundEmailWithTheMailedCodeIsStoredOnTheServer() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        try {
            MailSender.setServer("127.0.0.1", port, "noreply@weight.local");
            assertTrue(logIn("erin", "secret1"));
            BindEmailActivity activity = openFromAccountSafe(a -> a.binding.bindEmail, BindEmailActivity.class);
            ActivityBindEmailBinding b = activity.binding;
            b.a.setText("erin@example.com");
            b.f.performClick();
            await(() -> mail.getReceivedMessages().length > 0);
            Matcher code = Pattern.compile(">(\\d{6})<").matcher(mail.getReceivedMessages()[0].getContent().toString());
            assertTrue(code.find());

            b.b.setText(code.group(1));
            b.d.performClick();
            await(activity::isFinishing);
            assertEquals("erin@example.com", LoginStore.getUserEmail());
            assertEquals("erin@example.com",
                    ApiClient.getService().getData("erin").execute().body().getData().getEmail());
        } finally {
            mail.stop();
        }
    }

    @Test
    public void signingOutClearsTheLogin() throws Exception {
        assertTrue(logIn("frank", "secret1"));
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safe.binding.exit.performClick();
        assertTrue(safe.isFinishing());
        assertFalse(LoginStore.isLoggedIn());
        assertEquals("", LoginStore.getUserName());
        assertEquals("", LoginStore.getUserEmail());
    }

    @Test
    public void personalDataIsStoredInUserSettings() {
        UserDetailSettingActiviy activity = Robolectric.buildActivity(UserDetailSettingActiviy.class).setup().get();
        activity.birthdayFragment.yearWheel.setSelectedItemPosition(1990 - (Calendar.getInstance().get(Calendar.YEAR) - 100));
        activity.birthdayFragment.monthWheel.setSelectedItemPosition(4);
        activity.birthdayFragment.dayWheel.setSelectedItemPosition(19);
        activity.binding.nextText.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.heightFragment.integerWheel.setSelectedItemPosition(75);
        activity.binding.nextText.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.binding.nextText.performClick();
        assertFalse(activity.isFinishing());
        activity.sexFragment.binding.tvWoman.performClick();
        activity.binding.nextText.performClick();

        assertTrue(activity.isFinishing());
        assertEquals("1990-05-20", UserSettings.getBirthday());
        assertEquals(175f, UserSettings.getHeightPrecise(), 0.01f);
        assertEquals(0, UserSettings.getSex());
    }
}
