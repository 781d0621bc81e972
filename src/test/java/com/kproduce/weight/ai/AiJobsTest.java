package com.kproduce.weight.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.AiChatDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.DietFood;
import com.kproduce.weight.model.ai.AiChatHistory;
import com.kproduce.weight.ui.activity.AiChatActivity;
import com.kproduce.weight.ui.activity.CameraIdentifyActivity;

import net.torrilor.davinci.core.entity.DavinciPhoto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import localserver.AiServer;
import unnamed.AiService;
import unnamed.LoginStore;
import unnamed.ProfileStore;

@RunWith(RobolectricTestRunner.class)
public class AiJobsTest {
    private final AiServer server = new AiServer();

    @Before
    public void setUp() throws Exception {
        // Databases are cached per process; each test starts on fresh files.
        AiChatDatabase.instances.clear();
        DietDatabase.instances.clear();
        server.start(0);
        AiService.setBaseUrl(server.url());
        LoginStore.setUserName("tester");
    }

    @After
    public void tearDown() {
        server.stop();
        ProfileStore.setOverrideProfile(null);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Room refuses queries on the main thread, so the test reads from another one. */
    static <T> T off(Callable<T> query) {
        try {
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<AiChatHistory> stored() {
        return off(() -> AiChatDatabase.getInstance().aiChatDao().getRecent(50));
    }

    static List<Diet> diets() {
        return off(() -> DietDatabase.getInstance().getDietDao().getAllSync());
    }

    static AiChatActivity openChat() throws InterruptedException {
        AiChatActivity activity = Robolectric.buildActivity(AiChatActivity.class).setup().get();
        waitFor(() -> !activity.messages.isEmpty());
        return activity;
    }

    static void say(AiChatActivity activity, String text, int rowsAfter) throws InterruptedException {
        activity.binding.etInput.setText(text);
        activity.binding.ivSend.performClick();
        waitFor(() -> stored().size() >= rowsAfter && activity.replying == null);
    }

    @Test
    public void chatMessageGetsStreamedReplyShownAndStored() throws Exception {
        AiChatActivity activity = openChat();
        say(activity, "I ate an apple", 2);

        List<AiChatHistory> rows = stored();
        assertEquals(2, rows.size());
        assertEquals("assistant", rows.get(0).role);
        assertEquals("you said: I ate an apple", rows.get(0).content);
        assertEquals("I ate an apple", rows.get(1).content);
        activity.binding.rvMessages.measure(1080, 1920);
        activity.binding.rvMessages.layout(0, 0, 1080, 1920);
        assertNotNull(StartAppRun.find(activity.getWindow().getDecorView(),
                v -> "you said: I ate an apple".equals(StartAppRun.shownText(v))));
    }

    @Test
    public void chatHistoryIsKeptPerProfileAndSentAsContext() throws Exception {
        say(openChat(), "main profile note", 2);

        ProfileStore.setOverrideProfile("sub1");
        AiChatActivity sub = openChat();
        assertEquals(1, sub.messages.size());
        assertTrue(stored().isEmpty());
        say(sub, "sub profile note", 2);

        ProfileStore.setOverrideProfile(null);
        AiChatActivity main = openChat();
        assertEquals(3, main.messages.size());
        assertEquals("you said: main profile note", main.messages.get(2).content);
        say(main, "again", 4);
        String sent = server.requests.get(server.requests.size() - 1).get("messages").toString();
        assertTrue(sent, sent.contains("main profile note") && !sent.contains("sub profile note"));
    }

    @Test
    public void foodPhotoRecognitionIsSavedAsDietEntry() throws Exception {
        CameraIdentifyActivity activity = Robolectric.buildActivity(CameraIdentifyActivity.class,
                new Intent().putExtra("extra_meal", "Lunch")).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull(picker);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meal.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        ArrayList<DavinciPhoto> chosen = new ArrayList<>();
        chosen.add(new DavinciPhoto(Uri.fromFile(photo)));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", chosen));
        waitFor(() -> !activity.foods.isEmpty() && !activity.recognizing);

        activity.binding.tvSave.performClick();
        waitFor(() -> !diets().isEmpty());
        List<Diet> diets = diets();
        assertEquals(1, diets.size());
        Diet diet = diets.get(0);
        assertEquals("Lunch", diet.title);
        List<DietFood> foods = DietFood.decode(diet.foods);
        assertEquals(1, foods.size());
        // 5 bytes pick the table's second row.
        assertEquals("Tomato and egg stir-fry", foods.get(0).name);
        assertEquals(203, diet.value, 0.01);
        assertEquals(11.0, diet.protein, 0.01);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void correctionRenamesTheRecognisedFood() throws Exception {
        CameraIdentifyActivity activity = Robolectric.buildActivity(CameraIdentifyActivity.class,
                new Intent().putExtra("extra_pick_mode", true).putExtra("extra_meal", "Dinner")).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dinner.jpg");
        Files.write(photo.toPath(), new byte[]{7, 7, 7, 7});
        activity.onPhotoChosen(photo.getAbsolutePath());
        waitFor(() -> !activity.foods.isEmpty() && !activity.recognizing);
        activity.binding.etCorrect.setText("Noodles");
        activity.binding.tvConfirm.performClick();
        waitFor(() -> !activity.recognizing && !activity.foods.isEmpty() && "Noodles".equals(activity.foods.get(0).name));

        activity.binding.tvSave.performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Dinner", result.getStringExtra("result_meal"));
        assertEquals("Noodles", DietFood.decode(result.getStringExtra("result_foods")).get(0).name);
    }
}
