/*
 * Exercises the AI chat and the AI food camera against a local AiServer, reached from home, from
 * the home-screen widget and from the meal screen. Each test checks what is shown, the rows stored
 * in AiChatDatabase and DietDatabase, and the requests the server records. Before each test the
 * cached database instances are dropped, the server is started and its URL given to AiService, and
 * a user name is set. After each test the server stops and any profile override is cleared. Among
 * the helpers, openChat and chatFromWidget bring up an AiChatActivity, and say sends a message and
 * waits until it is stored. camera feeds a photo through the picker into CameraIdentifyActivity,
 * and waitFor polls while driving the main looper.
 */
package com.kproduce.weight.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.AiChatDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.DietFood;
import com.kproduce.weight.model.ai.AiChatHistory;
import com.kproduce.weight.notes.NotesTest;
import com.kproduce.weight.ui.activity.AiChatActivity;
import com.kproduce.weight.ui.activity.CameraIdentifyActivity;
import com.kproduce.weight.ui.activity.MainActivity;

import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.davinci.ui.activity.PhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.AiServer;
import unnamed.AiService;
import unnamed.LoginStore;
import unnamed.ProfileStore;
import unnamed.WidgetIntentHelper;

@RunWith(RobolectricTestRunner.class)
public class AiJobsTest {
    /**
     * Each test gets a fresh AiServer. Its requests list records every body the chat sent, and the
     * profile test reads that list.
     */
    private final AiServer server = new AiServer();

    @Before
    public void setUp() throws Exception {
        // Databases are cached per process; each test starts on fresh files.
        AiChatDatabase.instances.clear();
        DietDatabase.instances.clear();
        server.start(0);
        AiService.setBaseUrl(server.url());
        // Every test runs with the LoginStore user name set to tester.
        LoginStore.setUserName("tester");
    }

    @After
    public void tearDown() {
        server.stop();
        // The override is cleared so that a profile set by one test does not carry into the next
        // test's chat history.
        ProfileStore.setOverrideProfile(null);
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 seconds, and idles the main looper each
     * round so posted callbacks and UI updates run between checks. It returns silently on timeout,
     * so callers make their own assertions afterwards.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<AiChatHistory> stored() {
        // getRecent returns the newest row first: the tests read row 0 as the assistant's reply
        // and row 1 as the user's message.
        return NotesTest.io(() -> AiChatDatabase.getInstance().aiChatDao().getRecent(50));
    }

    static List<Diet> diets() {
        return NotesTest.io(() -> DietDatabase.getInstance().getDietDao().getAllSync());
    }

    /**
     * The user taps the app's AI chat widget on the home screen: its PendingIntent starts the
     * splash, which hands the target on to MainActivity, which opens the chat.
     */
    static AiChatActivity chatFromWidget() throws Exception {
        Activity main = StartAppRun.act(StartAppRun.launch(), "accept");
        // This sends the widget's navigation PendingIntent with target ai_chat, which starts the
        // splash that follow then picks up from main.
        WidgetIntentHelper.createNavPendingIntent(RuntimeEnvironment.getApplication(), "ai_chat").send();
        Activity splash = StartAppRun.follow(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // no ad comes; the splash moves on
        AiChatActivity chat = (AiChatActivity) StartAppRun.follow(splash);
        // The chat counts as ready once it holds a message; it opens with one even when nothing is
        // stored, as the sub-profile check shows.
        waitFor(() -> !chat.messages.isEmpty());
        return chat;
    }

    /** Home's AI chat button. */
    static AiChatActivity openChat() throws InterruptedException {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AiChatActivity activity = (AiChatActivity) StartAppRun.act(main, "id:iv_ai_chat");
        waitFor(() -> !activity.messages.isEmpty());
        return activity;
    }

    static void say(AiChatActivity activity, String text, int rowsAfter) throws InterruptedException {
        activity.binding.etInput.setText(text);
        StartAppRun.act(activity, "id:iv_send");
        // The wait ends when the table holds rowsAfter rows and no reply is in progress. Each
        // exchange adds two rows, the message and its reply, so a profile's first message waits
        // for 2 rows and its second for 4.
        waitFor(() -> stored().size() >= rowsAfter && activity.replying == null);
    }

    @Test
    public void chatMessageGetsStreamedReplyShownAndStored() throws Exception {
        AiChatActivity activity = chatFromWidget();
        say(activity, "I ate an apple", 2);

        List<AiChatHistory> rows = stored();
        assertEquals(2, rows.size());
        assertEquals("assistant", rows.get(0).role);
        assertEquals("you said: I ate an apple", rows.get(0).content);
        assertEquals("I ate an apple", rows.get(1).content);
        // The streamed reply must appear on screen as well as in the database.
        assertNotNull(NotesTest.shown(activity, "you said: I ate an apple"));
    }

    @Test
    public void chatHistoryIsKeptPerProfileAndSentAsContext() throws Exception {
        say(openChat(), "main profile note", 2);

        // With the sub1 override set, the chat reads its own history: it opens with only its
        // initial message and no stored rows.
        ProfileStore.setOverrideProfile("sub1");
        AiChatActivity sub = openChat();
        assertEquals(1, sub.messages.size());
        assertTrue(stored().isEmpty());
        say(sub, "sub profile note", 2);

        ProfileStore.setOverrideProfile(null);
        AiChatActivity main = openChat();
        // Back on the main profile the chat holds 3 messages: the initial one plus the two stored
        // rows, with the reply last at index 2.
        assertEquals(3, main.messages.size());
        assertEquals("you said: main profile note", main.messages.get(2).content);
        say(main, "again", 4);
        // The last request is the one sent for "again". Its messages must carry the main profile's
        // earlier note as context and nothing from sub1.
        String sent = server.requests.get(server.requests.size() - 1).get("messages").toString();
        assertTrue(sent, sent.contains("main profile note") && !sent.contains("sub profile note"));
    }

    /** Taps a button that opens the AI camera, and hands it a photo of these bytes from the picker. */
    static CameraIdentifyActivity camera(View button, byte[] bytes) throws Exception {
        // The click starts the camera screen. Its intent is taken from the application's
        // started-activity queue so the activity can be built by hand.
        StartAppRun.click(button, "AI camera");
        // As StartAppRun.follow builds it, kept here to answer its photo request.
        CameraIdentifyActivity activity = Robolectric.buildActivity(CameraIdentifyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // On start the camera screen asks the picker for a photo. That request is answered below
        // with receiveResult, so PhotoActivity never runs.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), picker.intent.getComponent().getClassName());

        // The picker (its own test is PhotoPickerTest) hands back the chosen photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meal" + bytes.length + ".jpg");
        Files.write(photo.toPath(), bytes);
        ArrayList<DavinciPhoto> chosen = new ArrayList<>();
        chosen.add(new DavinciPhoto(Uri.fromFile(photo)));
        // SELECTED_PHOTOS is the extra that the picker's result carries, a list of DavinciPhoto,
        // as PhotoPickerTest also reads it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", chosen));
        // The wait ends once recognition is idle and has produced at least one food.
        waitFor(() -> !activity.foods.isEmpty() && !activity.recognizing);
        return activity;
    }

    /** Home's AI camera button: a meal photo is recognised, its food shown, and saved as a diet entry. */
    @Test
    public void foodPhotoRecognitionIsShownAndSavedAsDietEntry() throws Exception {
        Activity main = StartAppRun.act(StartAppRun.act(StartAppRun.launch(), "accept"), "tab:mine");
        // The button shows once Settings turns it on.
        StartAppRun.act(StartAppRun.act(StartAppRun.act(main, "id:setting_layout"), "id:sv_home_ai_camera_fab"), "back");
        StartAppRun.act(main, "tab:home");
        CameraIdentifyActivity activity = camera(main.findViewById(com.kproduce.weight.R.id.fab_ai_camera), new byte[]{1, 2, 3, 4, 5});
        // 5 bytes pick the table's second row.
        waitFor(() -> StartAppRun.find(activity.binding.llFoods, v -> String.valueOf(StartAppRun.shownText(v)).contains("Tomato and egg stir-fry")) != null);
        View food = StartAppRun.find(activity.binding.llFoods, v -> String.valueOf(StartAppRun.shownText(v)).contains("Tomato and egg stir-fry"));
        assertNotNull(food);
        // assertNull on StartAppRun.unseen requires the food row to be visible to the user, not
        // merely present in the layout.
        assertNull(StartAppRun.unseen(food));

        StartAppRun.act(activity, "id:tv_save");
        waitFor(() -> !diets().isEmpty());
        List<Diet> diets = diets();
        assertEquals(1, diets.size());
        Diet diet = diets.get(0);
        List<DietFood> foods = DietFood.decode(diet.foods);
        assertEquals(1, foods.size());
        assertEquals("Tomato and egg stir-fry", foods.get(0).name);
        // The saved entry's calories and protein, 203 and 11.0, are the recognised food's figures
        // from the server.
        assertEquals(203, diet.value, 0.01);
        assertEquals(11.0, diet.protein, 0.01);
        // Saving from the home camera stores the diet entry itself and closes the camera screen.
        assertTrue(activity.isFinishing());
    }

    /** The meal screen's AI photo button: the food recognised, corrected by the user, comes back to the meal. */
    @Test
    public void correctionRenamesTheRecognisedFood() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The meals screen is reached through the record tab and then its diet tab.
        Activity meals = StartAppRun.act(StartAppRun.act(main, "tab:record"), "tab:diet");
        Activity input = StartAppRun.act(meals, "id:a");
        CameraIdentifyActivity activity = camera(input.findViewById(com.kproduce.weight.R.id.c), new byte[]{7, 7, 7, 7});
        // After the correction is confirmed, the wait below ends once recognition is idle and the
        // first food is named Noodles.
        activity.binding.etCorrect.setText("Noodles");
        StartAppRun.act(activity, "id:tv_confirm");
        waitFor(() -> !activity.recognizing && !activity.foods.isEmpty() && "Noodles".equals(activity.foods.get(0).name));

        StartAppRun.act(activity, "id:tv_save");
        // Saving here returns RESULT_OK, with the foods in the result intent, to the screen that
        // started the camera.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The system hands the result back to the meal screen, which lists the food.
        shadowOf(input).receiveResult(activity.getIntent(), Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        waitFor(() -> NotesTest.shown(input, "Noodles") != null);
        assertNotNull(NotesTest.shown(input, "Noodles"));
    }
}
