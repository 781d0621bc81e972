/*
 * Runs the cold and hot splash screens through the ad gate under Robolectric and checks where each
 * one leads. Each test starts from the same state: consent given, first launch, ordinary user and
 * no recent ad. It launches SplashActivity with a launcher intent, runs the main looper and reads
 * which activity was started next. Ad and user state is static and shared by all tests, so the
 * @Before resets it and the SDK-failure test puts its flag back in a finally block.
 */
package com.kproduce.weight.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.kproduce.weight.ui.activity.HotSplashActivity;
import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AdFrequencyManager;
import unnamed.AdSdkInitializer;
import unnamed.AppInitializer;
import unnamed.AppPreferences;
import unnamed.SessionTimer;
import unnamed.UserSettings;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /** A later launch: the privacy dialog was accepted before, so the ad SDK starts with the app. */
    @Before
    public void consentGiven() {
        // Consent is stored before AppInitializer.init runs, so init takes the path for an
        // accepted privacy dialog; the first test expects the ad SDK to have started after this.
        AppPreferences.setShowPrivateDialog(true);
        AppInitializer.init(RuntimeEnvironment.getApplication());
        SplashActivity.firstLaunch = true;
        // A last-shown time of 0 puts the previous ad far outside the half-hour cap, so the cap
        // does not hold back the ad by default.
        AdFrequencyManager.setLastShownTime(0);
        // Role 0 is the ordinary user; vipUserSkipsTheAdPath sets 1 to take the ad-free path.
        UserSettings.setRole(0);
    }

    static SplashActivity launchSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives the activity through create, start and resume; idle() then runs only
        // tasks due at the current clock, so delayed navigation stays pending until a test calls
        // idleFor.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    static String next(SplashActivity splash) {
        Intent started = shadowOf(splash).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees only a later
        // start; null means nothing has been started yet.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void splashWithNoAdOpensMainActivity() {
        assertTrue(AdSdkInitializer.initSucceeded);
        SplashActivity splash = launchSplash();
        // The ad was asked for and none came: the splash stays its 2 s minimum, then moves on.
        assertTrue(splash.adAllowed);
        assertNull(next(splash));
        // Advancing the clock by 2 s reaches the splash's minimum display time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
        // No ad was shown, so the cap timestamp keeps the 0 set in the @Before.
        assertEquals(0L, AdFrequencyManager.getLastShownTime());
    }

    @Test
    public void splashMovesOnWhenTheAdSdkFailedToStart() {
        // The flag is static and read by later tests, hence the finally block that sets it back to
        // true.
        AdSdkInitializer.initSucceeded = false;
        try {
            SplashActivity splash = launchSplash();
            assertTrue(splash.adAllowed);
            assertNull(next(splash));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(MainActivity.class.getName(), next(splash));
        } finally {
            AdSdkInitializer.initSucceeded = true;
        }
    }

    @Test
    public void vipUserSkipsTheAdPath() {
        UserSettings.setRole(1);
        SplashActivity splash = launchSplash();
        // For a VIP the ad is refused, and MainActivity is started at once without moving the
        // clock.
        assertFalse(splash.adAllowed);
        assertEquals(MainActivity.class.getName(), next(splash));

        HotSplashActivity hot = Robolectric.buildActivity(HotSplashActivity.class).setup().get();
        // The hot splash finishes itself during setup for a VIP and never loads an ad.
        assertTrue(hot.isFinishing());
        assertFalse(hot.shouldLoadAd);
    }

    @Test
    public void adsAreCappedToOneEveryHalfHour() {
        long now = System.currentTimeMillis();
        // The last ad was 10 minutes ago, inside the 30-minute cap, so the cold splash skips the
        // ad.
        AdFrequencyManager.setLastShownTime(now - 10 * 60 * 1000L);
        SplashActivity splash = launchSplash();
        assertFalse(splash.adAllowed);
        assertEquals(MainActivity.class.getName(), next(splash));

        // Back from two minutes away: the hot splash waits for the cap too.
        SessionTimer.setBackgroundTime(now - 2 * 60 * 1000L);
        // Trace: away 2 minutes with the last ad 10 minutes ago gives false; with the last ad 31
        // minutes ago it gives true; away only 30 s gives false even though the cap has passed.
        assertFalse(SessionTimer.shouldShowHotSplash());
        AdFrequencyManager.setLastShownTime(now - 31 * 60 * 1000L);
        assertTrue(SessionTimer.shouldShowHotSplash());
        SessionTimer.setBackgroundTime(now - 30 * 1000L);
        assertFalse(SessionTimer.shouldShowHotSplash());
    }
}
