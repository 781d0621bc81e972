/*
 * Drives the account screens reached from the Mine tab against a local WeightServer: password
 * change, e-mail binding with a mailed code, and personal data. Each test checks the result on
 * screen, in LoginStore or UserSettings, and, for the e-mail, on the server. A fresh server is
 * started before each test and its URL handed to ApiClient, so the screens' requests go to it; it
 * is stopped afterwards. The password and e-mail tests first sign up a new user through
 * accountScreen and then tap into the screen under test. Screens calls chain throughout, with tap,
 * type and shown each acting on the current top screen.
 */
package com.kproduce.weight.account;

import static com.kproduce.weight.account.AccountJobsTest.await;
import static com.kproduce.weight.account.AccountJobsTest.logIn;
import static com.kproduce.weight.account.AccountJobsTest.mailedCode;
import static com.kproduce.weight.account.AccountJobsTest.startMail;
import static com.kproduce.weight.account.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.icegreen.greenmail.util.GreenMail;
import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.account.AccountJobsTest.Screens;
import com.kproduce.weight.ui.activity.BindEmailActivity;
import com.kproduce.weight.ui.activity.ChangePwdActivity;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.UserDetailSettingActiviy;
import com.zyyoona7.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import localserver.WeightServer;
import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.LoginStore;
import unnamed.UserSettings;

/** Change password, bind e-mail, personal data, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server object
     * and no accounts carry over.
     */
    private final WeightServer server = new WeightServer();

    @Before
    public void startServer() throws Exception {
        server.start(0);
        // This is set before any screen opens, so every request the screens make reaches this
        // server.
        ApiClient.setBaseUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs up from the Mine tab's account row, which then shows the account screen. */
    private static Screens accountScreen(String username) {
        Screens s = Screens.mine().tap("id:account_safe_layout");
        // Every account starts with the password secret1, which
        // changedPasswordLogsInAndTheOldOneIsRefused later swaps for secret2.
        assertTrue(logIn(s, username, "secret1"));
        assertEquals(username, s.shown("tv_username"));
        return s;
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneIsRefused() {
        Screens s = accountScreen("dana").tap("id:ll_change_psw");
        Activity change = s.top();
        assertTrue(change instanceof ChangePwdActivity);
        s.type("pwd_old_input", "secret1").type("pwd_new_input", "secret2").type("pwd_new_re_input", "secret2")
                .tap("id:confirm_button");
        // Waiting for the change screen to finish lets the request, and the sign-out that follows
        // it, complete before the checks below run.
        await(change::isFinishing);
        // Not lastToast(): signing out posts InputSettingSuccess, and screens still registered on the
        // bus may toast after it.
        assertTrue(shadowOf(change.getApplication()).getShownToasts().stream()
                .anyMatch(t -> text(R.string.forget_psw_update_success).equals(AccountJobsTest.firstText(t.getView()))));
        // A successful password change signs the user out, so the Mine tab falls back to its
        // log-in hint.
        assertFalse(LoginStore.isLoggedIn());
        assertEquals(text(R.string.mine_click_login), s.shown("tv_account_hint"));

        s.tap("id:account_safe_layout");
        // The old password is tried first and must be refused; then the new one is tried on the
        // same Screens chain.
        assertFalse(logIn(s, "dana", "secret1"));
        assertTrue(logIn(s, "dana", "secret2"));
        assertEquals("dana", s.shown("tv_username"));
    }

    @Test
    public void boundEmailWithTheMailedCodeIsStoredOnTheServer() throws Exception {
        GreenMail mail = startMail();
        try {
            Screens s = accountScreen("erin").tap("id:ll_bind_email");
            Activity bind = s.top();
            assertTrue(bind instanceof BindEmailActivity);
            // This sends a code for the typed address, and mailedCode then reads that code from
            // the GreenMail inbox started above.
            s.type("a", "erin@example.com").tap("id:f");
            String code = mailedCode(mail);

            s.type("b", code).tap("id:d");
            await(bind::isFinishing);
            // The account row shows the address masked by AppUtil.maskEmail, while LoginStore and
            // the server keep it whole.
            assertEquals(AppUtil.maskEmail("erin@example.com"), s.shown("tv_bind_email_desc"));
            assertEquals("erin@example.com", LoginStore.getUserEmail());
            assertEquals("erin@example.com",
                    ApiClient.getService().getData("erin").execute().body().getData().getEmail());
        } finally {
            // The mail server is stopped in finally, so a failing assertion does not leave it
            // running into the next test.
            mail.stop();
        }
    }

    @Test
    public void bindCodeDoesNotBindAnotherAddressTypedAfterSending() throws Exception {
        GreenMail mail = startMail();
        try {
            Screens s = accountScreen("gus").tap("id:ll_bind_email");
            Activity bind = s.top();
            s.type("a", "gus@example.com").tap("id:f");
            String code = mailedCode(mail);

            s.type("a", "other@example.com").type("b", code).tap("id:d");
            // The wait accepts either outcome, so a wrong bind that finishes the screen ends the
            // wait at once and the assertions below report it.
            await(() -> bind.isFinishing() || text(R.string.bind_email_error_code).equals(AccountJobsTest.lastToast()));
            assertEquals(text(R.string.bind_email_error_code), AccountJobsTest.lastToast());
            assertFalse(bind.isFinishing());
            // Nothing was bound, so the stored e-mail stays the empty string.
            assertEquals("", LoginStore.getUserEmail());
        } finally {
            mail.stop();
        }
    }

    @Test
    public void personalDataIsStoredAndShown() {
        Screens s = Screens.mine().tap("id:user_setting_layout").tap("id:birthday_layout");
        // The year wheel must start 100 years before the current year, so 1990 sits at row 1990 -
        // (thisYear - 100). The month and day wheels count from 0, so rows 4 and 19 read as 5 and
        // 20, as the date assertion expects.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        ((WheelView<?>) s.seen("wv_year")).setSelectedItemPosition(1990 - (thisYear - 100));
        ((WheelView<?>) s.seen("wv_month")).setSelectedItemPosition(4);
        ((WheelView<?>) s.seen("wv_day")).setSelectedItemPosition(19);
        s.tap("id:tv_save");
        assertEquals(s.top().getString(R.string.format_date_year_month_day, "1990", "5", "20"), s.shown("birthday_text"));

        // Height wheel row 75 is expected to read as 175, both on screen and in
        // UserSettings.getHeightPrecise.
        s.tap("id:height_layout");
        ((WheelView<?>) s.seen("wv_height")).setSelectedItemPosition(75);
        // Choosing tv_woman is stored as sex 0, which is checked against UserSettings below.
        s.tap("id:tv_save").tap("id:sex_layout").tap("id:tv_woman").tap("id:tv_save");
        assertEquals(s.top().getString(R.string.set_user_height, "175"), s.shown("height_text"));
        assertEquals(text(R.string.woman), s.shown("sex_text"));
        assertEquals("1990-05-20", UserSettings.getBirthday());
        assertEquals(175f, UserSettings.getHeightPrecise(), 0.01f);
        assertEquals(0, UserSettings.getSex());
    }

    /** The first-run steps (birthday, height, sex), from home's "set your data" button, finish only once a sex is chosen. */
    @Test
    public void setUpStepsNeedASexToFinish() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping home's set-data button must open UserDetailSettingActiviy; the cast fails the
        // test otherwise.
        UserDetailSettingActiviy activity = (UserDetailSettingActiviy) StartAppRun.act(main, "id:ll_set_data");
        StartAppRun.act(activity, "id:next_text");
        StartAppRun.act(activity, "id:next_text");
        // The third next reaches the sex step with no sex chosen, so the screen must stay open
        // until tv_woman is tapped.
        StartAppRun.act(activity, "id:next_text");
        assertFalse(activity.isFinishing());
        StartAppRun.act(activity, "id:tv_woman");
        StartAppRun.act(activity, "id:next_text");
        assertTrue(activity.isFinishing());
        assertEquals(0, UserSettings.getSex());
    }
}
