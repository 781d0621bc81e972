package com.kproduce.weight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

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
import com.kproduce.weight.ui.activity.UserUpdateActiviy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.EmojiIcons;
import unnamed.UserSettings;

/** J36 skins and emoji packs, J40 privacy centre and about page, each opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SkinAndPagesTest {

    static Activity mine() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return StartAppRun.act(main, "tab:mine");
    }

    static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void skinAppliedIsStoredAndColoursTheNextScreen() {
        Activity main = mine();
        SkinActivity skin = (SkinActivity) StartAppRun.act(main, "id:skin_layout");
        skin.getHomeFragment().binding.relativeSection38.performClick();
        skin.binding.applyButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals(1000, UserSettings.getAppStyle());

        skin.getHomeFragment().binding.relativeSection32.performClick();
        skin.binding.applyButton.performClick();
        assertTrue(skin.isFinishing());
        assertEquals(1001, UserSettings.getAppStyle());

        Activity next = StartAppRun.act(main, "id:weight_unit_layout");
        assertEquals(UserUpdateActiviy.class, next.getClass());
        assertEquals(next.getResources().getColor(AppUtil.getColorResForTheme(1001)),
                next.getWindow().getStatusBarColor());
    }

    static RecyclerView page(SelectEmojiTypeActivity screen, int index) {
        screen.binding.vpEmoji.measure(1080, 1920);
        screen.binding.vpEmoji.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView page = screen.pageViews[index];
        page.measure(1080, 1920);
        page.layout(0, 0, 1080, 1920);
        return page;
    }

    @Test
    public void freeEmojiPackIsStoredAndVipPackRefusedForNonVip() {
        Activity main = mine();
        SelectEmojiTypeActivity emoji = (SelectEmojiTypeActivity) StartAppRun.act(main, "id:select_emoji_layout");
        page(emoji, 1).findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, AppPreferences.getShowEmojiType());

        page(emoji, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals(2, AppPreferences.getShowEmojiType());

        ImageView good = main.findViewById(R.id.iv_good_emoji);
        assertEquals(EmojiIcons.goodEmojiIcon(2), shadowOf(good.getDrawable()).getCreatedFromResId());
    }

    static Activity open(android.view.View entry) {
        entry.performClick();
        return StartAppRun.follow((Activity) null);
    }

    @Test
    public void privacyCentreOpensThePrivacyAndServicePages() {
        SafeActivity safe = (SafeActivity) StartAppRun.act(mine(), "id:safe_layout");
        PrivacyActivity privacy = (PrivacyActivity) open(safe.binding.tvAboutUs);
        assertEquals("https://www.app.example/privacy/weight/privacy.html",
                shadowOf(privacy.binding.webView).getLastLoadedUrl());
        UserServiceActivity service = (UserServiceActivity) open(safe.binding.tvUserService);
        assertEquals("https://www.weightapp.example/privacy/weight/service.html",
                shadowOf(service.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void aboutUsShowsTheVersion() throws Exception {
        AboutUsActivity about = (AboutUsActivity) StartAppRun.act(mine(), "id:about_us_layout");
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("V" + version, about.binding.tvVersion.getText().toString());
    }
}
