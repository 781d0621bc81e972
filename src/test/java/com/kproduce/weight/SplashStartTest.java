/*
 * Drives the app's first start under Robolectric through StartAppRun. The launch must show the
 * privacy dialog, and the accept or decline word taps its buttons. After that the test checks
 * which activity is on top and whether AppPreferences records the dialog as shown.
 */
package com.kproduce.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kproduce.weight.ui.activity.MainActivity;
import com.kproduce.weight.widget.dialog.PrivateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;

/** First start: the privacy dialog; accepting opens the main screen, declining closes the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Test
    public void firstStartShowsPrivacyDialogAndAcceptOpensMain() {
        Activity splash = StartAppRun.launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Activity next = StartAppRun.act(splash, "accept");
        assertEquals(MainActivity.class, next.getClass());
        assertTrue(AppPreferences.isPrivateDialogShown());
    }

    @Test
    public void declineFinishesTheApp() {
        Activity splash = StartAppRun.launch();
        Activity after = StartAppRun.act(splash, "decline");
        // act returns the same activity when no new screen was started, so after declining the
        // splash is still on top while it finishes.
        assertEquals(splash, after);
        assertTrue(splash.isFinishing());
        assertTrue(!AppPreferences.isPrivateDialogShown());
    }
}
