package com.kproduce.weight.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.ui.activity.NoteEditorQuillActivity;
import com.kproduce.weight.ui.activity.NoteSearchActivity;
import com.kproduce.weight.ui.fragment.main.NoteTabFragment;
import com.kproduce.weight.widget.editor.quill.QuillEditor;
import com.kproduce.weight.widget.editor.quill.QuillFormat;
import com.kproduce.weight.widget.editor.quill.listener.QuillFunctionJsCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import unnamed.NoteStatistics;
import unnamed.NoteUtils;

/** J21: notes written in the Quill editor (its page answered as editor.html would), listed, searched, counted. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The databases are app-wide singletons that outlive each test's application; start empty. */
    @Before
    public void freshDatabase() {
        NoteDatabase.instances.values().forEach(NoteDatabase::close);
        NoteDatabase.instances.clear();
    }

    static String ops(String text) {
        return "[{\"insert\":" + JSONObject.quote(text + "\n") + "}]";
    }

    /** Types text in a new note and presses save, answering the page's calls as editor.html does. */
    static ActivityController<NoteEditorQuillActivity> writeNote(String text) throws Exception {
        ActivityController<NoteEditorQuillActivity> controller = Robolectric.buildActivity(NoteEditorQuillActivity.class).setup();
        NoteEditorQuillActivity editor = controller.get();
        ShadowWebView page = shadowOf((android.webkit.WebView) editor.binding.editor);
        assertEquals("file:///android_asset/editor.html", page.getLastLoadedUrl());
        ((QuillFunctionJsCallback) page.getJavascriptInterface("quillAndroid")).onEditorReady();
        shadowOf(Looper.getMainLooper()).idle();
        editor.binding.saveButton.performClick();
        assertEquals("saveAndGetContent()", page.getLastEvaluatedJavascript());
        String content = new JSONObject().put("delta", "{\"ops\":" + ops(text) + "}").put("text", text + "\n").toString();
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(content));
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Room refuses the main thread, so the test reads and writes on a worker. */
    static <T> T io(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static List<Note> notes() {
        return io(() -> NoteDatabase.getInstance().getNoteDao().getAllSync());
    }

    @Test
    public void noteWrittenIsListedAndFoundBySearch() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoteTabFragment list = new NoteTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        ActivityController<NoteEditorQuillActivity> editor = writeNote("Ran 5 km today");
        waitFor(() -> notes().size() == 1);
        assertEquals(ops("Ran 5 km today"), notes().get(0).content);
        assertEquals(1, notes().get(0).editorType);
        waitFor(() -> editor.get().isFinishing());
        assertTrue(editor.get().isFinishing());
        editor.pause().stop().destroy();
        waitFor(() -> list.adapter.getDatas() != null && list.adapter.getDatas().size() == 1);
        assertEquals(ops("Ran 5 km today"), list.adapter.getDatas().get(0).content);

        org.robolectric.android.controller.ActivityController<NoteSearchActivity> searchScreen =
                Robolectric.buildActivity(NoteSearchActivity.class).setup();
        NoteSearchActivity search = searchScreen.get();
        search.binding.a.setText("5 km");
        search.binding.i.performClick();
        waitFor(() -> search.adapter.getDatas() != null && !search.adapter.getDatas().isEmpty());
        assertEquals(1, search.adapter.getDatas().size());
        search.binding.a.setText("swim");
        search.binding.i.performClick();
        waitFor(() -> search.adapter.getDatas().isEmpty());
        assertTrue(search.adapter.getDatas().isEmpty());
        searchScreen.pause().stop().destroy();
    }

    @Test
    public void savingAnEmptyEditorDeletesAStoredNote() throws Exception {
        writeNote("to be emptied");
        waitFor(() -> notes().size() == 1);
        Note stored = notes().get(0);
        android.content.Intent open = new android.content.Intent().putExtra("note", stored);
        NoteEditorQuillActivity editor = Robolectric.buildActivity(NoteEditorQuillActivity.class, open).setup().get();
        ShadowWebView page = shadowOf((android.webkit.WebView) editor.binding.editor);
        editor.binding.saveButton.performClick();
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote("{\"delta\":\"\",\"text\":\"\\n\"}"));
        waitFor(() -> notes().isEmpty());
        assertTrue(notes().isEmpty());
    }

    @Test
    public void pageCallbacksReachTheEditorScreenOnTheMainThread() {
        NoteEditorQuillActivity editor = Robolectric.buildActivity(NoteEditorQuillActivity.class).setup().get();
        QuillEditor quill = editor.binding.editor;
        QuillFunctionJsCallback bridge = (QuillFunctionJsCallback) shadowOf((android.webkit.WebView) quill).getJavascriptInterface("quillAndroid");
        bridge.onWordCountUpdated(12);
        bridge.onStyleUpdate("{\"index\":0,\"length\":3,\"format\":{\"bold\":true,\"size\":\"18px\",\"list\":\"unchecked\"}}");
        bridge.onHistoryChange("{\"canUndo\":true,\"canRedo\":false}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.binding.textCountView.getText().toString().contains("12"));
        assertTrue(editor.binding.boldButton.isSelected());
        assertTrue(editor.binding.checkListButton.isSelected());
        assertEquals(18, editor.fontSize);
        assertEquals("#222226", editor.currentFormat.color);
        assertEquals(1f, editor.binding.undoButton.getAlpha(), 0);
        assertEquals(0.5f, editor.binding.redoButton.getAlpha(), 0);
        quill.setFontSize(20);
        assertEquals("quill.format('size', '20px')", shadowOf((android.webkit.WebView) quill).getLastEvaluatedJavascript());
    }

    @Test
    public void charactersAreCountedPerNoteAndOverAllNotes() throws Exception {
        Note rich = new Note();
        rich.editorType = 1;
        rich.content = "[{\"insert\":\"ab c\"},{\"insert\":\"d\\n\",\"attributes\":{\"bold\":true}}]";
        Note plain = new Note();
        plain.content = "x y\nz";
        assertEquals(5, NoteUtils.countChars(rich));
        assertEquals(4, NoteUtils.countCharsWithoutSpaces(rich));
        assertEquals(4, NoteUtils.countChars(plain));
        Note deleted = new Note();
        deleted.content = "gone";
        deleted.deleteFlag = 1;
        io(() -> {
            NoteDatabase.getInstance().getNoteDao().insert(rich);
            NoteDatabase.getInstance().getNoteDao().insert(plain);
            NoteDatabase.getInstance().getNoteDao().insert(deleted);
            NoteStatistics.refresh();
            return null;
        });
        assertEquals(9, NoteStatistics.getCharCountStat()[0]);
        assertEquals(7, NoteStatistics.getCharCountStat()[1]);
        assertTrue(io(() -> NoteDatabase.getInstance().getNoteDao().searchNotesSync("gone")).isEmpty());
    }
}
