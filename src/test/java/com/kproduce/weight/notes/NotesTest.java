/*
 * Drives the notes flow under Robolectric. It opens the Note page, plays the editor web page by
 * calling its JavaScript bridge and answering its evaluation callbacks, then checks the list, the
 * search screen and the stored rows. Screens are driven through StartAppRun, then the main looper
 * is idled so posted UI work runs. Room is reached only through io(), which blocks while a worker
 * thread runs the call. waitFor polls and gives up silently, so every wait is followed by an
 * assertion.
 */
package com.kproduce.weight.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.ui.activity.NoteEditActivity;
import com.kproduce.weight.ui.activity.NoteEditorQuillActivity;
import com.kproduce.weight.ui.activity.NoteSearchActivity;
import com.kproduce.weight.widget.editor.quill.QuillEditor;
import com.kproduce.weight.widget.editor.quill.listener.QuillFunctionJsCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import unnamed.NoteStatistics;
import unnamed.NoteUtils;

/** J21: notes written from the Record tab's Note page (the editor's page answered as editor.html would), listed, edited, searched. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Checks before each sleep, for at most 150 rounds of 30 ms (about 4.5 seconds), idling the
     * main looper between checks; on timeout it returns without failing.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The databases are app-wide singletons that outlive each test's application; start empty. */
    @Before
    public void freshDatabase() {
        NoteDatabase.instances.clear();
    }

    /** Room refuses the main thread, so the test reads and writes on a worker. */
    public static <T> T io(Callable<T> call) {
        try {
            // get() blocks the caller until the worker finishes. Any failure, including the
            // ExecutionException that wraps the callable's own, is rethrown unchecked, so callers
            // need not declare it.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static List<Note> notes() {
        return io(() -> NoteDatabase.getInstance().getNoteDao().getAllSync());
    }

    /**
     * Builds a one-insert Quill delta ops array. The text gets a trailing newline because a Quill
     * document ends in one, so ops("hi") yields [{"insert":"hi\n"}]; quote() escapes any quotes in
     * the text.
     */
    static String ops(String text) {
        return "[{\"insert\":" + JSONObject.quote(text + "\n") + "}]";
    }

    /** Taps a segmented control's left (0) or right (1) half, as a finger does; it has no click. */
    public static void tapSegment(View control, int index) {
        // Any index other than 0 taps the right half.
        StartAppRun.touch(control, index == 0 ? 0.25f : 0.75f, "segment " + index);
        // Advancing the looper clock by two seconds lets timed animations finish before the caller
        // inspects the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the segment's slide, then the page's
    }

    /** What the system does when a finished screen goes away: its pause, stop and destroy. */
    public static void leave(Activity screen) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Called in lifecycle order, so the screen's pause and stop handling both run before
        // destroy.
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnDestroy(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view on the screen that shows exactly this text and that a user can see, or null. */
    public static View shown(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        View found = StartAppRun.find(root, v -> text.equals(StartAppRun.shownText(v)));
        // A match the user cannot see counts as not found, so a hidden copy of the text does not
        // end a wait.
        return found != null && StartAppRun.unseen(found) == null ? found : null;
    }

    /** From the launcher to the Record tab's Note page. */
    public static Activity openNotes() {
        // Acts "accept" on the launched screen, opens the Record tab, then taps segment 1, the
        // right half, which the tests use as the Note page.
        Activity main = StartAppRun.act(StartAppRun.launch(), "accept");
        main = StartAppRun.act(main, "tab:record");
        tapSegment(main.findViewById(com.kproduce.weight.R.id.segmented_control), 1);
        return main;
    }

    /** Plays editor.html's part: the page reports ready, and hands back its text when asked to save. */
    public static void pageReady(NoteEditorQuillActivity editor) {
        ShadowWebView page = shadowOf((android.webkit.WebView) editor.binding.editor);
        // The bridge is driven only after the WebView is known to have requested the bundled asset
        // page.
        assertEquals("file:///android_asset/editor.html", page.getLastLoadedUrl());
        ((QuillFunctionJsCallback) page.getJavascriptInterface("quillAndroid")).onEditorReady();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pageSaves(NoteEditorQuillActivity editor, String text) throws Exception {
        ShadowWebView page = shadowOf((android.webkit.WebView) editor.binding.editor);
        // The save button must already have asked the page for its content with
        // saveAndGetContent() before a reply makes sense.
        assertEquals("saveAndGetContent()", page.getLastEvaluatedJavascript());
        // The reply's delta field holds the ops document as a JSON string rather than a nested
        // object, and its text field holds the plain text with Quill's trailing newline.
        String content = new JSONObject().put("delta", "{\"ops\":" + ops(text) + "}").put("text", text + "\n").toString();
        // evaluateJavascript hands its callback the script result JSON-encoded, so a string result
        // arrives wrapped in quotes; quote() reproduces that wrapping.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(content));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long press on the listed note that reads text, then Edit: the editor it opens. */
    static Activity edit(Activity main, String text) throws Exception {
        waitFor(() -> shown(main, text) != null);
        View row = shown(main, text);
        // Climbs from the text view to the item view that is a direct child of the RecyclerView,
        // so the long press lands on the row rather than on its text.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertNull(StartAppRun.unseen(row));
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long press is expected to have opened an AlertDialog whose list holds the row's
        // actions.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Finds the Edit item by its localised label rather than by its position in the list.
        View edit = StartAppRun.find(items, v -> main.getString(com.kproduce.weight.R.string.edit).equals(StartAppRun.shownText(v)));
        assertNull(StartAppRun.unseen(edit));
        items.performItemClick(edit, 0, 0);
        // follow() is relied on to return the screen that the Edit action started.
        return StartAppRun.follow(main);
    }

    @Test
    public void noteWrittenIsListedAndFoundBySearch() throws Exception {
        Activity main = openNotes();
        NoteEditorQuillActivity editor = (NoteEditorQuillActivity) StartAppRun.act(main, "id:fab_add_note");
        pageReady(editor);
        StartAppRun.act(editor, "id:save_button");
        pageSaves(editor, "Ran 5 km today");
        // The editor finishes asynchronously after saving, so the test waits for isFinishing() and
        // then tears the screen down as the system would.
        waitFor(editor::isFinishing);
        leave(editor);

        waitFor(() -> shown(main, "Ran 5 km today") != null);
        assertNotNull(shown(main, "Ran 5 km today"));
        // The stored content is the ops array, not the plain text, so a note from this editor is
        // saved as its delta.
        assertEquals(ops("Ran 5 km today"), notes().get(0).content);

        NoteSearchActivity search = (NoteSearchActivity) StartAppRun.act(main, "id:iv_note_search");
        // "5 km" is a substring of the note, so the search must list it; "swim" matches nothing
        // and must bring up the no-result message instead.
        search.binding.a.setText("5 km");
        StartAppRun.act(search, "id:i");
        waitFor(() -> shown(search, "Ran 5 km today") != null);
        assertNotNull(shown(search, "Ran 5 km today"));
        search.binding.a.setText("swim");
        StartAppRun.act(search, "id:i");
        waitFor(() -> shown(search, search.getString(com.kproduce.weight.R.string.search_no_result)) != null);
        // The earlier match must be gone, not just covered by the message.
        assertNull(shown(search, "Ran 5 km today"));
        assertNotNull(shown(search, search.getString(com.kproduce.weight.R.string.search_no_result)));
        leave(search);
    }

    /** Long press -> Edit on an old plain note, saved: the list shows the edited note in its place, once. */
    @Test
    public void editedOldNoteIsListedOnce() throws Exception {
        // Only content is set and editorType is left at its default, and the edit flow then has to
        // open NoteEditActivity, as the cast below requires.
        Note old = new Note();
        old.content = "Old note";
        old.createTime = System.currentTimeMillis();
        io(() -> NoteDatabase.getInstance().getNoteDao().insert(old));
        Activity main = openNotes();
        NoteEditActivity editor = (NoteEditActivity) edit(main, "Old note");
        editor.binding.etContent.setText("Old note, edited");
        StartAppRun.act(editor, "id:iv_correct");
        waitFor(editor::isFinishing);
        leave(editor);

        waitFor(() -> shown(main, "Old note, edited") != null);
        assertNotNull(shown(main, "Old note, edited"));
        // The old text must not show anywhere, so the row was replaced rather than kept beside the
        // edited one.
        assertNull(shown(main, "Old note"));
        RecyclerView list = main.findViewById(com.kproduce.weight.R.id.rv_note);
        int rows = 0;
        // Counts the attached row views that contain a note-content view. One such row together
        // with one stored note shows an update in place, not an insert next to a stale row.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += StartAppRun.find(list.getChildAt(i), v -> v.getId() == com.kproduce.weight.R.id.tv_note_content) != null ? 1 : 0;
        }
        assertEquals(1, rows);
        assertEquals(1, notes().size());
    }

    @Test
    public void savingAnEmptyEditorDeletesAStoredNote() throws Exception {
        Note stored = new Note();
        // editorType 1 with an ops array as content makes Edit open the Quill editor, as the cast
        // below requires.
        stored.editorType = 1;
        stored.content = ops("to be emptied");
        // Keeps the row id returned by insert on the note object.
        stored.id = io(() -> NoteDatabase.getInstance().getNoteDao().insert(stored));
        NoteEditorQuillActivity editor = (NoteEditorQuillActivity) edit(openNotes(), "to be emptied");
        ShadowWebView page = shadowOf((android.webkit.WebView) editor.binding.editor);
        StartAppRun.act(editor, "id:save_button");
        // Answers the save with an empty delta and a text of just the newline, Quill's empty
        // document; the test expects that to delete the stored row rather than keep an empty note.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote("{\"delta\":\"\",\"text\":\"\\n\"}"));
        // The deletion completes asynchronously, so the test polls the database until the list is
        // empty.
        waitFor(() -> notes().isEmpty());
        assertTrue(notes().isEmpty());
    }

    @Test
    public void pageCallbacksReachTheEditorScreenOnTheMainThread() {
        NoteEditorQuillActivity editor = (NoteEditorQuillActivity) StartAppRun.act(openNotes(), "id:fab_add_note");
        QuillEditor quill = editor.binding.editor;
        QuillFunctionJsCallback bridge = (QuillFunctionJsCallback) shadowOf((android.webkit.WebView) quill).getJavascriptInterface("quillAndroid");
        // The bridge methods are called directly here, and the idle() below runs what they post,
        // after which the screen must reflect all three updates.
        bridge.onWordCountUpdated(12);
        // This format must select the bold and checklist buttons and set fontSize to 18. It gives
        // no color, and currentFormat.color is then expected to read #222226.
        bridge.onStyleUpdate("{\"index\":0,\"length\":3,\"format\":{\"bold\":true,\"size\":\"18px\",\"list\":\"unchecked\"}}");
        // canUndo true and canRedo false must show as full alpha on undo and half alpha on redo.
        bridge.onHistoryChange("{\"canUndo\":true,\"canRedo\":false}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.binding.textCountView.getText().toString().contains("12"));
        assertTrue(editor.binding.boldButton.isSelected());
        assertTrue(editor.binding.checkListButton.isSelected());
        assertEquals(18, editor.fontSize);
        assertEquals("#222226", editor.currentFormat.color);
        assertEquals(1f, editor.binding.undoButton.getAlpha(), 0);
        assertEquals(0.5f, editor.binding.redoButton.getAlpha(), 0);
        // The other direction: setting a size on the editor must evaluate a quill.format call
        // carrying the pixel value.
        quill.setFontSize(20);
        assertEquals("quill.format('size', '20px')", shadowOf((android.webkit.WebView) quill).getLastEvaluatedJavascript());
    }

    @Test
    public void charactersAreCountedPerNoteAndOverAllNotes() throws Exception {
        Note rich = new Note();
        rich.editorType = 1;
        // The inserts join to "ab cd\n". countChars gives 5, so spaces count but the trailing
        // newline does not, and leaving out the one space gives 4.
        rich.content = "[{\"insert\":\"ab c\"},{\"insert\":\"d\\n\",\"attributes\":{\"bold\":true}}]";
        Note plain = new Note();
        plain.content = "x y\nz";
        assertEquals(5, NoteUtils.countChars(rich));
        assertEquals(4, NoteUtils.countCharsWithoutSpaces(rich));
        // "x y\nz" gives 4: x, space, y and z, with the newline not counted.
        assertEquals(4, NoteUtils.countChars(plain));
        Note deleted = new Note();
        deleted.content = "gone";
        deleted.deleteFlag = 1;
        io(() -> {
            NoteDatabase.getInstance().getNoteDao().insert(rich);
            NoteDatabase.getInstance().getNoteDao().insert(plain);
            NoteDatabase.getInstance().getNoteDao().insert(deleted);
            // Refreshed on the worker after all three inserts, so the totals read below can
            // include them.
            NoteStatistics.refresh();
            return null;
        });
        // Index 0 is 5 from the rich note plus 4 from the plain one, 9, and index 1 is 4 plus 3
        // ("xyz"), 7; the deleted note's four characters are left out of both.
        assertEquals(9, NoteStatistics.getCharCountStat()[0]);
        assertEquals(7, NoteStatistics.getCharCountStat()[1]);
        // A note flagged deleted is not returned by search even though its text matches exactly.
        assertTrue(io(() -> NoteDatabase.getInstance().getNoteDao().searchNotesSync("gone")).isEmpty());
    }
}
