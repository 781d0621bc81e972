/*
 * Drives the app in Robolectric from the Mine tab of a set-up MainActivity into the skin picker,
 * the emoji pack picker, the privacy centre and the about page, then checks what each one stores
 * or shows. The helpers mine and nextStarted wrap StartAppRun.act and the shadow application, so a
 * test starts from a Mine screen and can read which activity a tap launched. Before checking a
 * view's content, the tests expect StartAppRun.unseen to return null for it.
 */
package com.kproduce.weight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.ui.activity.AboutUsActivity;
import com.kproduce.weight.ui.activity.LoginActivity;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.PrivacyActivity;
import com.kproduce.weight.ui.activity.SafeActivity;
import com.kproduce.weight.ui.activity.SelectEmojiTypeActivity;
import com.kproduce.weight.ui.activity.SkinActivity;
import com.kproduce.weight.ui.activity.UserServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppPreferences;
import unnamed.EmojiIcons;
import unnamed.UserSettings;

/** J36 skins and emoji packs, J40 privacy centre and about page, each opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SkinAndPagesTest {

    /**
     * Builds and sets up a new MainActivity on each call, so tests that use this overload never
     * share a screen.
     */
    static Activity mine() {
        return mine(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * Taking the controller lets a test reach the Mine tab again on the same MainActivity, as the
     * skin test does after the restart.
     */
    static Activity mine(ActivityController<MainActivity> main) {
        return StartAppRun.act(main.get(), "tab:mine");
    }

    /**
     * Pops the next started intent from the shadow application, so each call consumes one recorded
     * launch.
     */
    static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void skinAppliedRecoloursTheAppAfterTheRestart() {
        // Kept as a controller rather than an Activity so that the same MainActivity can be
        // reopened on the Mine tab once the skin is applied.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SkinActivity skin = (SkinActivity) StartAppRun.act(mine(main), "id:skin_layout");
        // A swatch of the grid: the red skin's check mark sits in the tile the user taps.
        StartAppRun.click((View) skin.findViewById(R.id.iv_correct_red).getParent(), "red skin");
        // Applying stores the style in UserSettings at once: the assertion reads it before the
        // looper has run any posted work.
        StartAppRun.act(skin, "id:apply_button");
        assertEquals(1001, UserSettings.getAppStyle());

        // Runs the main looper's pending work, which the restart needs before the Mine tab is
        // reopened.
        shadowOf(Looper.getMainLooper()).idle();
        Activity restarted = mine(main);
        TextView title = restarted.findViewById(R.id.collapsing_toolbar);
        assertNull(StartAppRun.unseen(title));
        // The expected colour is resolved from the restarted activity's own resources, so it
        // follows whatever the red theme colour is set to.
        assertEquals(restarted.getColor(R.color.theme_red_color), title.getCurrentTextColor());
    }

    /**
     * Switches the emoji ViewPager to the page without animation and returns the RecyclerView kept
     * for it in pageViews. Idling before and after lets the pager create and lay out the page, so
     * its view holders exist when a test looks them up by adapter position.
     */
    static RecyclerView page(SelectEmojiTypeActivity screen, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.vpEmoji.setCurrentItem(index, false);
        StartAppRun.unseen(screen.binding.vpEmoji);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.pageViews[index];
    }

    @Test
    public void freeEmojiPackIsStoredAndVipPackRefusedForNonVip() {
        Activity main = mine();
        SelectEmojiTypeActivity emoji = (SelectEmojiTypeActivity) StartAppRun.act(main, "id:select_emoji_layout");
        // Tapping the holder at position 2 of page 1 must store 2 as the shown emoji type.
        StartAppRun.click(page(emoji, 1).findViewHolderForAdapterPosition(2).itemView, "free pack");
        assertEquals(2, AppPreferences.getShowEmojiType());

        // For a user without VIP the tap on page 2 opens LoginActivity instead, and the stored
        // type stays at 2.
        StartAppRun.click(page(emoji, 2).findViewHolderForAdapterPosition(0).itemView, "VIP pack");
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals(2, AppPreferences.getShowEmojiType());

        ImageView good = main.findViewById(R.id.iv_good_emoji);
        assertNull(StartAppRun.unseen(good));
        // The Mine tab's icon must be the drawable that EmojiIcons gives for type 2, compared by
        // the resource id it was created from.
        assertEquals(EmojiIcons.goodEmojiIcon(2), shadowOf(good.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void privacyCentreOpensThePrivacyAndServicePages() {
        SafeActivity safe = (SafeActivity) StartAppRun.act(mine(), "id:safe_layout");
        PrivacyActivity privacy = (PrivacyActivity) StartAppRun.act(safe, "id:ll_privacy");
        // Each page is checked by the last URL its WebView was asked to load, read through the
        // shadow.
        assertEquals("https://www.app.example/privacy/weight/privacy.html",
                shadowOf(privacy.binding.webView).getLastLoadedUrl());
        UserServiceActivity service = (UserServiceActivity) StartAppRun.act(safe, "id:ll_user_service");
        assertEquals("https://www.weightapp.example/privacy/weight/service.html",
                shadowOf(service.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void aboutUsShowsTheVersion() throws Exception {
        AboutUsActivity about = (AboutUsActivity) StartAppRun.act(mine(), "id:about_us_layout");
        // The expected text is the package's versionName with a leading V, so the test follows
        // whatever version the build sets.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertNull(StartAppRun.unseen(about.binding.tvVersion));
        assertEquals("V" + version, about.binding.tvVersion.getText().toString());
    }
}
