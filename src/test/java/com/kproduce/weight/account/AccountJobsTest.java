/*
 * Runs account jobs from the Mine tab end to end under Robolectric. Each test starts a local
 * WeightServer on a free port and points ApiClient at it, then drives the screens through Screens.
 * Screens pushes activities as taps open them, and pops each finished one so its result goes to
 * the screen below. Because work started by a tap finishes later, await idles the main looper and
 * sleeps until a condition holds. Results are checked through the server's API, the app's stores
 * and databases, toasts, and a GreenMail SMTP server.
 */
package com.kproduce.weight.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.db.RoomDatabaseManager;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.cache.db.WeightSubProfileDatabase;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightSubProfileEntity;
import com.kproduce.weight.ui.activity.AccountSafeActivity;
import com.kproduce.weight.ui.activity.ForgetPwdActivity;
import com.kproduce.weight.ui.activity.LoginActivity;
import com.kproduce.weight.ui.activity.ProfileManageActivity;
import com.kproduce.weight.ui.activity.VipBuyActivity;
import com.kproduce.weight.widget.dialog.PayConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localserver.WeightServer;
import net.torrilor.davinci.core.entity.DavinciPhoto;
import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.LoginStore;
import unnamed.MailSender;
import unnamed.ProfileStore;
import unnamed.UserSettings;

/** Jobs J29-J33 from the Mine tab, against the replacement server (and a GreenMail SMTP server) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test starts and stops its own server.
     */
    private final WeightServer server = new WeightServer();

    @Before
    public void startServer() throws Exception {
        // start(0) binds a free port, and url() names it only after that, so ApiClient is pointed
        // at the server after start.
        server.start(0);
        ApiClient.setBaseUrl(server.url());
    }

    @After
    public void stopServer() {
        // Runs after every test, failed ones included, so the port is released.
        server.stop();
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds, idling the main looper each turn
     * so posted callbacks run. It returns without failing when time runs out, so callers assert
     * afterwards.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs callbacks posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's toasts carry their text in a custom view. */
    public static String lastToast() {
        // Null when no toast has been shown yet or the latest one has no view.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view == null ? null : firstText(view);
    }

    /**
     * Returns the text of the first TextView found depth-first, even when that text is empty, or
     * null when there is no TextView.
     */
    static String firstText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Resolves a string resource through the app instance, so expected messages follow the app's
     * own strings.
     */
    static String text(int id) {
        return WeightApp.instance.getString(id);
    }

    /**
     * The screens a user has open, the top one first. Taps go through {@link StartAppRun}; a screen
     * that finishes hands its result to the one below, which resumes, as on a phone.
     */
    public static final class Screens {
        /**
         * Used as a stack: push puts a screen on top and peek reads it; the launcher sits at the
         * bottom.
         */
        public final Deque<Activity> open = new ArrayDeque<>();

        /** From the launcher past the privacy notice to the Mine tab. */
        public static Screens mine() {
            Screens s = new Screens();
            s.open.push(StartAppRun.launch());
            // accept closes the privacy dialog the first launch shows, then the Mine tab is
            // opened.
            return s.tap("accept").tap("tab:mine");
        }

        /**
         * Settles first, so a screen that has just finished is never returned as the top.
         */
        public Activity top() {
            settle();
            return open.peek();
        }

        public Screens tap(String word) {
            Activity before = top();
            Activity after = StartAppRun.act(before, word);
            // act returns a new activity only when the tap started one. The identity check keeps
            // the same screen from being pushed twice.
            if (after != before) {
                open.push(after);
            }
            settle();
            return this;
        }

        public void settle() {
            shadowOf(Looper.getMainLooper()).idle();
            // Pops finishing screens while another lies below. The bottom one is kept even when
            // finishing, so top() never returns null.
            while (open.size() > 1 && open.peek().isFinishing()) {
                Activity done = open.pop();
                Activity below = open.peek();
                try {
                    // Delivers the finished screen's result code and data to the screen below
                    // through its shadow, matched by the finished screen's intent.
                    shadowOf(below).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                            shadowOf(done).getResultIntent());
                } catch (RuntimeException startedWithoutResult) {
                    // Only a screen started for a result hands one back.
                }
                // The screen below goes through pause and resume by reflection, so code run on
                // resume sees what the finished screen changed.
                ActivityReflector screen = reflector(ActivityReflector.class, below);
                screen.performPause();
                screen.performResume(true, "back");
                // A resumed screen may start another activity; follow builds it and it becomes the
                // new top.
                Activity next = StartAppRun.follow(below);
                if (next != below) {
                    open.push(next);
                }
            }
        }

        /** The view on top (a shown dialog first) that the user can see. */
        public View seen(String id) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Chooses the root the same way StartAppRun.act does, so a check reads the view a tap
            // would reach.
            View root = dialog != null && dialog.isShowing()
                    ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
            View view = StartAppRun.find(root, v -> StartAppRun.idName(v).equals(id));
            assertTrue("no " + id + " on screen", view != null);
            // Fails with the id as message and unseen's reason as the value when a user could not
            // see the view.
            assertNull(id, StartAppRun.unseen(view));
            return view;
        }

        /** The text a user reads in the view. */
        public String shown(String id) {
            // Casts to TextView, so the id must name a TextView or a subclass; an EditText gives
            // its typed text.
            return ((TextView) seen(id)).getText().toString();
        }

        public Screens type(String id, String text) {
            ((EditText) seen(id)).setText(text);
            return this;
        }

        /** Taps the row of the list dialog on top that reads label. */
        public Screens tapItem(String label) {
            // The latest dialog must be an AlertDialog that has a ListView; the list itself must
            // also be visible.
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertNull(StartAppRun.unseen(list));
            View row = StartAppRun.find(list, v -> label.equals(StartAppRun.shownText(v)));
            // The match may be a text view inside a row layout. Climbing to the list's direct
            // child gives the row view the ListView can map to a position.
            while (row != null && row.getParent() != list) {
                row = (View) row.getParent();
            }
            assertNull(label, row == null ? "not listed" : StartAppRun.unseen(row));
            int position = list.getPositionForView(row);
            // performItemClick calls the list's item listener as a tap on that row would, with the
            // row's position and id.
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            settle();
            return this;
        }
    }

    /** Fills in the login screen on top and taps log in; true when it closes logged in. */
    public static boolean logIn(Screens s, String username, String password) {
        Activity login = s.top();
        assertTrue(login instanceof LoginActivity);
        s.type("et_username", username).type("et_pwd", password);
        // The agree icon is tapped only when it is not already selected.
        if (!login.findViewById(R.id.iv_agree).isSelected()) {
            s.tap("id:iv_agree");
        }
        // Counts toasts before the tap, so the wait below reacts only to a toast shown after it.
        int toasts = ShadowToast.shownToastCount();
        s.tap("id:btn_login");
        // A refused password may already be the latest toast: wait for a new one.
        await(() -> login.isFinishing()
                || ShadowToast.shownToastCount() > toasts && text(R.string.login_pwd_error).equals(lastToast()));
        // When the login screen finished, settle pops it and hands its result to the screen below.
        s.settle();
        return login.isFinishing();
    }

    private Data serverUser(String username) throws Exception {
        // execute() blocks the test thread until the server answers, reading the stored user
        // directly rather than through the screens.
        return ApiClient.getService().getData(username).execute().body().getData();
    }

    @Test
    public void signUpLogOutAndLogInAgainRefusingAWrongPassword() throws Exception {
        Screens s = Screens.mine().tap("id:account_safe_layout");
        // The first login with an unknown name succeeds, and the server then holds the typed
        // password for that name.
        assertTrue(logIn(s, "alice", "secret1"));
        assertTrue(s.top() instanceof AccountSafeActivity);
        assertEquals("alice", s.shown("tv_username"));
        assertEquals("secret1", serverUser("alice").getPassword());

        // Exit signs out and clears the stored email; Mine comes back on top, and its hint asks
        // the user to log in again.
        s.tap("id:tv_exit");
        assertFalse(LoginStore.isLoggedIn());
        assertEquals("", LoginStore.getUserEmail());
        assertEquals(text(R.string.mine_click_login), s.shown("tv_account_hint"));

        s.tap("id:account_safe_layout");
        // With a wrong password, logIn returns false once the password error toast appears. The
        // login screen stays on top, so the next logIn can retry on it.
        assertFalse(logIn(s, "alice", "wrong99"));
        assertEquals(text(R.string.login_pwd_error), lastToast());
        assertTrue(logIn(s, "alice", "secret1"));
        assertEquals("alice", s.shown("tv_username"));
    }

    @Test
    public void signOutClearsSubProfileRecords() throws Exception {
        Screens s = Screens.mine().tap("id:account_safe_layout");
        assertTrue(logIn(s, "erin", "secret1"));
        WeightSubProfileEntity kid = new WeightSubProfileEntity();
        kid.profileId = "kid1";
        kid.nickname = "Kid";
        Weight weight = new Weight();
        weight.createTime = 100;
        weight.weight = 30f;
        weight.date = "2024-01-01";
        // The rows are written on a worker thread, and get() waits for them and rethrows any
        // failure. The override profile makes getUserInstance open kid1's database for the insert,
        // and it is cleared afterwards.
        Executors.newSingleThreadExecutor().submit(() -> {
            WeightSubProfileDatabase.getInstance().getSubProfileDao().insert(kid);
            ProfileStore.setOverrideProfile("kid1");
            WeightDatabase.getUserInstance().getWeightDao().insert(weight);
            ProfileStore.setOverrideProfile(null);
            return null;
        }).get();

        s.tap("id:tv_exit");
        // Finds the file of kid1's weight database under the app's database directory.
        String kidDb = WeightApp.instance.getDatabasePath(RoomDatabaseManager.getDatabaseFileName("weight.db", "kid1")).getPath();
        long[] left = new long[1];
        // Signing out clears kid1's records, possibly after the tap returns. The file is reopened
        // read-only each turn until the weight table has no rows.
        await(() -> {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(kidDb, null, SQLiteDatabase.OPEN_READONLY)) {
                left[0] = DatabaseUtils.queryNumEntries(db, "weight");
            }
            return left[0] == 0;
        });
        assertEquals(0, left[0]);
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        Screens s = Screens.mine().tap("id:account_safe_layout");
        assertTrue(logIn(s, "fred", "secret1"));
        AccountSafeActivity screen = (AccountSafeActivity) s.top();
        // Writes a 40x30 JPEG to the cache dir as the photo the user picks.
        File photo = new File(screen.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // As on a phone, network calls are refused on the main thread.
        WeightApp.instance.ossClient = new OSSClient(screen, "", null) {
            @Override
            public PutObjectResult putObject(PutObjectRequest request) throws ClientException {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new NetworkOnMainThreadException();
                }
                return super.putObject(request);
            }
        };
        ArrayList<DavinciPhoto> picked = new ArrayList<>();
        picked.add(new DavinciPhoto(Uri.fromFile(photo)));
        // Feeds the screen the picker's result directly: request code 1150, RESULT_OK and a
        // SELECTED_PHOTOS list holding the photo.
        screen.onActivityResult(1150, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", picked));
        // The stored avatar is set only once the upload is done, so the wait ends when it is no
        // longer empty.
        await(() -> !LoginStore.getAvatar().isEmpty());
        assertTrue(LoginStore.getAvatar().contains("avatar/weight/"));
        assertEquals(text(R.string.change_avatar_upload_success), lastToast());
    }

    /** Starts a GreenMail SMTP server on a free port of this machine and points the app's mail at it. */
    static GreenMail startMail() throws Exception {
        int port;
        // Binding port 0 and closing the socket gives a port number that was free, which GreenMail
        // then binds.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        // Points the app's MailSender at the local SMTP server, so the reset code lands in
        // GreenMail.
        MailSender.setServer("127.0.0.1", port, "noreply@weight.local");
        return mail;
    }

    /** Waits for the first mail and returns the six-digit code it carries. */
    static String mailedCode(GreenMail mail) throws Exception {
        await(() -> mail.getReceivedMessages().length > 0);
        // Takes the first six digits standing alone between > and <, as in HTML text:
        // <b>123456</b> gives 123456.
        Matcher code = Pattern.compile(">(\\d{6})<").matcher(mail.getReceivedMessages()[0].getContent().toString());
        assertTrue(code.find());
        return code.group(1);
    }

    @Test
    public void forgottenPasswordMailsACodeThatSetsANewOne() throws Exception {
        GreenMail mail = startMail();
        try {
            Data user = new Data();
            user.setUsername("bob");
            user.setPassword("oldpass1");
            user.setEmail("bob@example.com");
            // Stores the account with its email on the server before any screen opens, so the
            // reset has an address to match.
            ApiClient.getService().updateData(user).execute();

            Screens s = Screens.mine().tap("id:account_safe_layout").tap("id:tv_forget_pwd");
            Activity forget = s.top();
            assertTrue(forget instanceof ForgetPwdActivity);
            // Send mails a code to the typed address, read back from the first message GreenMail
            // received.
            s.type("et_email", "bob@example.com").tap("id:tv_send");
            String code = mailedCode(mail);

            // Entering the code and new password and confirming must finish the screen. The server
            // must then hold the new password, and the login screen below must accept it.
            s.type("et_code", code).type("et_pwd", "newpass2").tap("id:tv_confirm");
            await(forget::isFinishing);
            assertEquals("newpass2", serverUser("bob").getPassword());
            assertTrue(logIn(s, "bob", "newpass2"));
            assertEquals("bob", s.shown("tv_username"));
        } finally {
            mail.stop();
        }
    }

    @Test
    public void forgottenPasswordCodeDoesNotResetAnotherAddressTypedAfterSending() throws Exception {
        GreenMail mail = startMail();
        try {
            for (String name : new String[]{"bob", "fay"}) {
                Data user = new Data();
                user.setUsername(name);
                user.setPassword("oldpass1");
                user.setEmail(name + "@example.com");
                ApiClient.getService().updateData(user).execute();
            }

            Screens s = Screens.mine().tap("id:account_safe_layout").tap("id:tv_forget_pwd");
            Activity forget = s.top();
            s.type("et_email", "bob@example.com").tap("id:tv_send");
            String code = mailedCode(mail);

            // The address is changed after the code was sent. The code must stay tied to the first
            // address, so an error toast appears, the screen stays open and the second account
            // keeps its old password.
            s.type("et_email", "fay@example.com").type("et_code", code).type("et_pwd", "newpass2").tap("id:tv_confirm");
            await(() -> forget.isFinishing() || text(R.string.bind_email_error_code).equals(lastToast()));
            assertEquals(text(R.string.bind_email_error_code), lastToast());
            assertFalse(forget.isFinishing());
            assertEquals("oldpass1", serverUser("fay").getPassword());
        } finally {
            mail.stop();
        }
    }

    @Test
    public void vipPurchaseStaysUnpaidAndVipStaysLocked() throws Exception {
        // Tapping the VIP row while logged out opens the login screen first. After logIn, the
        // purchase screen is on top.
        Screens s = Screens.mine().tap("id:no_vip_layout");
        assertTrue(logIn(s, "carol", "secret1"));
        assertTrue(s.top() instanceof VipBuyActivity);
        // Buy, then a payment row; the confirm dialog is awaited before accept is tapped, and the
        // payment check then fails.
        s.tap("id:buy_text").tap("id:ll_alipay");
        await(() -> ShadowDialog.getLatestDialog() instanceof PayConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        s.tap("accept");
        await(() -> text(R.string.vip_pay_check_fail).equals(lastToast()));

        assertEquals(text(R.string.vip_pay_check_fail), lastToast());
        // The server's VIP lookup must answer with code 4004, the stored role must stay 0 and
        // gender must stay unset.
        assertEquals(4004, ApiClient.getService().getVipInfo("carol", 1).execute().body().getCode());
        assertEquals(0, UserSettings.getRole());
        assertFalse(AppUtil.isGenderSet());
        assertFalse(s.shown("buy_text").isEmpty());
        // Back must return to Mine, where the not-VIP row can still be seen.
        s.tap("id:back_image");
        s.seen("no_vip_layout");
    }

    @Test
    public void addedSubProfileIsListedAndDeletingItLeavesNoDialogOpen() {
        Screens s = Screens.mine().tap("id:user_setting_layout").tap("id:role_card");
        assertTrue(s.top() instanceof ProfileManageActivity);
        // Adds a sub-profile named Grandpa. The list is filled later, so the wait ends when it
        // holds exactly one card.
        s.tap("id:ll_add").type("et_nickname", "Grandpa").tap("id:tv_confirm");
        ViewGroup list = s.top().findViewById(R.id.ll_list);
        await(() -> list.getChildCount() == 1);
        assertEquals("Grandpa", s.shown("tv_nickname"));

        View card = s.seen("ll_sub_card");
        // A long click opens a list dialog; Delete is chosen from it, and accept is tapped on each
        // of the two dialogs that follow.
        card.performLongClick();
        s.tapItem(text(R.string.delete)).tap("accept").tap("accept");
        await(() -> list.getChildCount() == 0);
        assertEquals(0, list.getChildCount());
        // Once the card is gone, every dialog shown so far must be closed.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void expiringImageTokenIsRefreshedBeforePicking() {
        Screens s = Screens.mine().tap("id:user_setting_layout").tap("id:role_card").tap("id:ll_add");
        // An expiry of now makes the image token due. Opening the avatar picker must renew it to
        // more than 20 minutes ahead (1,200,000 ms) and set the oss object.
        WeightApp.instance.tokenExpireAt = System.currentTimeMillis();
        s.tap("id:iv_avatar");
        await(() -> WeightApp.instance.tokenExpireAt > System.currentTimeMillis() + 20 * 60 * 1000L);
        assertTrue(WeightApp.instance.tokenExpireAt > System.currentTimeMillis() + 20 * 60 * 1000L);
        assertTrue(WeightApp.instance.oss != null);
    }

    @Test
    public void emptyFieldsAreRejected() {
        // Agree is tapped first, so the empty username is the only thing refused.
        Screens s = Screens.mine().tap("id:account_safe_layout").tap("id:iv_agree");
        Activity login = s.top();
        s.type("et_username", "").type("et_pwd", "secret1").tap("id:btn_login");
        assertFalse(login.isFinishing());
        assertEquals(text(R.string.login_no_username), lastToast());

        Activity forget = s.tap("id:tv_forget_pwd").top();
        assertTrue(forget instanceof ForgetPwdActivity);
        // Confirming before any code was sent must be refused with the send-code message, and the
        // screen stays open.
        s.type("et_email", "bob@example.com").tap("id:tv_confirm");
        assertEquals(text(R.string.bind_email_error_please_send_code), lastToast());
        assertFalse(forget.isFinishing());
    }
}
