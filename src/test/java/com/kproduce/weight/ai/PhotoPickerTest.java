/*
 * Runs the Davinci photo picker the way a note's image button opens it, over a content provider
 * that plays the device's media store with three images. Before each test the provider is
 * registered under MediaStore.AUTHORITY and three JPEG rows are inserted, their URIs kept in
 * images. Every test starts with addImageToANewNoteAndAllow and then answers the system permission
 * request by calling onRequestPermissionsResult directly. The tests then check that the picker
 * starts, what it returns in SELECTED_PHOTOS, and, in the first test, that the picked photo shows
 * in the note.
 */
package com.kproduce.weight.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.notes.NotesTest;
import com.kproduce.weight.ui.activity.NoteEditorQuillActivity;

import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.davinci.ui.activity.PhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /** The device's media store: one files table behind the "media" authority, as on a device. */
    public static class MediaStoreProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            // SQLiteDatabase.create(null) makes an in-memory database, so each time the provider
            // is set up it starts empty.
            db = SQLiteDatabase.create(null);
            // The column names follow MediaStore's file columns, so queries written against
            // MediaStore.Files find them in this table.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT,"
                    + " bucket_display_name TEXT, width INTEGER, height INTEGER, duration INTEGER,"
                    + " media_type INTEGER, mime_type TEXT, _size INTEGER, date_added INTEGER,"
                    + " _display_name TEXT, relative_path TEXT)");
            return true;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // The collection URI decides media_type: Images.Media.EXTERNAL_CONTENT_URI contains
            // /images/ and gives MEDIA_TYPE_IMAGE, and any other path is stored as video.
            values.put("media_type", uri.getPath().contains("/images/")
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            // This returns the collection URI with the new row id appended, and placeImages parses
            // that id back out.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI and any id in it are ignored, so a query on any collection or item URI sees
            // the whole files table.
            return db.query("files", projection, selection, args, null, null, order);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Filled by placeImages in insertion order; images[2] is the newest, added last with
     * DATE_ADDED 102.
     */
    Uri[] images = new Uri[3];

    @Before
    public void placeImages() {
        // The provider is registered before any screen opens, so the picker's queries through the
        // application's ContentResolver reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < images.length; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/Camera/walk" + i + ".jpg");
            row.put(MediaStore.MediaColumns.BUCKET_ID, "camera");
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
            row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // Size (1000 to 1002) and DATE_ADDED (100 to 102) both rise with i, so newest-first
            // order is walk2, walk1, walk0.
            row.put(MediaStore.MediaColumns.SIZE, 1000 + i);
            row.put(MediaStore.MediaColumns.DATE_ADDED, 100 + i);
            long id = ContentUris.parseId(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
            // The picker reads the store's files table, so it hands back each image under that table's URI.
            images[i] = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
        }
    }

    /**
     * A note's image: the storage explanation, Allow, the system grants, and the picker opens at
     * once; a second pick is refused (one image without VIP), and the picked one shows in the note.
     */
    @Test
    public void pickerOpensOnTheFirstTapAfterAllowAndThePhotoShowsInTheNote() throws Exception {
        NoteEditorQuillActivity editor = addImageToANewNoteAndAllow();
        // The tile list is looked up before the pick, so the wait further down can watch its
        // adapter grow.
        RecyclerView tiles = editor.findViewById(com.kproduce.weight.R.id.recycle_image_list);

        // The system's permission dialog: the user grants, and the result comes back to the screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Exactly the permissions the editor asked for are granted, and then the same list is
        // handed back as all granted, as the system dialog would return it.
        String[] asked = shadowOf(editor).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        editor.onRequestPermissionsResult(shadowOf(editor).getLastRequestedPermission().requestCode, asked, granted);

        // peek rather than get leaves the request queued for StartAppRun.follow to open the
        // picker; the request is kept so the result can be sent back under it.
        ShadowActivity.IntentForResult request = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), request.intent.getComponent().getClassName());
        PhotoActivity picker = (PhotoActivity) StartAppRun.follow(editor);
        RecyclerView grid = picker.findViewById(net.torrilor.davinci.R.id.davinci_rv_media);
        assertNull(StartAppRun.unseen(grid));
        // Position 0 is the camera tile, so three images make an adapter count of 4.
        assertEquals(3, grid.getAdapter().getItemCount() - 1); // the camera tile, then the newest image first
        // Positions 1 and 2 are the two newest images. Without VIP only one pick is allowed, so
        // the click on 2 is refused.
        for (int cell : new int[]{1, 2}) {
            StartAppRun.click(grid.findViewHolderForAdapterPosition(cell).itemView
                    .findViewById(net.torrilor.davinci.R.id.rl_selected), "select " + cell);
            // Idling after each click lets the selection update before the next click lands.
            shadowOf(Looper.getMainLooper()).idle();
        }
        StartAppRun.act(picker, "id:davinci_tv_done");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<DavinciPhoto> picked = result.getParcelableArrayListExtra("SELECTED_PHOTOS");
        // One photo comes back, and it is images[2], because position 1, right after the camera
        // tile, holds the newest image.
        assertEquals(1, picked.size());
        assertEquals(images[2], picked.get(0).uri);

        // Returning the picker's result under the original request intent routes it to the
        // editor's image handling.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The wait ends once the tile list holds 2 items after the single picked photo is added.
        NotesTest.waitFor(() -> tiles.getAdapter().getItemCount() == 2);
        assertNull(StartAppRun.unseen(tiles)); // lays the screen out again
        View photo = StartAppRun.find(tiles, v -> v.getId() == com.kproduce.weight.R.id.iv_upload_image);
        assertNotNull(photo);
        assertNull(StartAppRun.unseen(photo));
        assertTrue(NotesTest.shown(editor, "1") != null);
    }

    /** From Android 10 the manifest caps write access at API 28, so the system grants only read; the picker still opens. */
    @Test
    public void pickerOpensWhenOnlyReadAccessIsGranted() throws Exception {
        NoteEditorQuillActivity editor = addImageToANewNoteAndAllow();

        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Only READ_EXTERNAL_STORAGE is granted, and the result reports WRITE_EXTERNAL_STORAGE as
        // denied; the picker must still be the next activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.onRequestPermissionsResult(shadowOf(editor).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(new android.content.ComponentName(editor, PhotoActivity.class),
                shadowOf(editor).peekNextStartedActivityForResult().intent.getComponent());
    }

    /** A picture from the picker's camera tile keeps its shape: 540x270 is fitted to the 1080x2340 screen as 1080x540. */
    @Test
    public void aCameraPictureKeepsItsShapeInThePick() throws Exception {
        NoteEditorQuillActivity editor = addImageToANewNoteAndAllow();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's permission dialog
        String[] asked = shadowOf(editor).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // CAMERA is granted as well, since the test goes on to use the picker's camera tile.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        editor.onRequestPermissionsResult(shadowOf(editor).getLastRequestedPermission().requestCode, asked, granted);
        PhotoActivity picker = (PhotoActivity) StartAppRun.follow(editor);
        RecyclerView grid = picker.findViewById(net.torrilor.davinci.R.id.davinci_rv_media);
        assertNull(StartAppRun.unseen(grid));

        // The device's camera app, which takes the picture for the camera tile.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Shoot");
        IntentFilter shoot = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoot.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering an activity with an ACTION_IMAGE_CAPTURE filter in the default category lets
        // the capture intent resolve to it.
        shadowOf(picker.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(picker.getPackageManager()).addIntentFilterForActivity(camera, shoot);
        // Position 0 is the camera tile, and clicking it must start an image-capture intent.
        StartAppRun.click(grid.findViewHolderForAdapterPosition(0).itemView, "camera");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The picker passes the output location in EXTRA_OUTPUT, and the picture's bytes are
        // served from that Uri below.
        ShadowActivity.IntentForResult shot = shadowOf(picker).getNextStartedActivityForResult();
        Uri taken = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // A blank 540x270 bitmap compressed to JPEG at quality 90 supplies the picture's bytes;
        // only its dimensions are checked.
        Bitmap.createBitmap(540, 270, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        // The picture the camera wrote, as the Uri reads back; the test's store serves no file, so no EXIF rotation is read.
        shadowOf(picker.getContentResolver()).registerInputStreamSupplier(taken,
                () -> new ByteArrayInputStream(picture.toByteArray()));
        // The data intent is null because the picture goes to EXTRA_OUTPUT rather than coming back
        // in the result.
        shadowOf(picker).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // Idling lets the picker read and add the new picture before Done is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        StartAppRun.act(picker, "id:davinci_tv_done");
        ArrayList<DavinciPhoto> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SELECTED_PHOTOS");
        assertEquals(taken, picked.get(0).uri);
        // The picture is fitted to the 1080-wide screen: the scale is 1080 / 540 = 2, so 270
        // becomes 540 and the 2:1 shape holds.
        assertEquals(1080, picked.get(0).width);
        assertEquals(540, picked.get(0).height);
    }

    /** A new note, its image button, the add-image tile, and Allow on the storage explanation. */
    private static NoteEditorQuillActivity addImageToANewNoteAndAllow() {
        // This opens a new note from the notes list and waits on NotesTest.pageReady before the
        // image button is pressed.
        NoteEditorQuillActivity editor = (NoteEditorQuillActivity) StartAppRun.act(NotesTest.openNotes(), "id:fab_add_note");
        NotesTest.pageReady(editor);
        StartAppRun.act(editor, "id:image_button");
        RecyclerView tiles = editor.findViewById(com.kproduce.weight.R.id.recycle_image_list);
        // Child 0 of the image tile list is the add-image tile, and tapping it shows the storage
        // explanation dialog.
        StartAppRun.click(tiles.getChildAt(0), "add image");
        android.app.Dialog explanation = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Allow on the explanation leads to the system permission request. Each caller then reads
        // that request from the started-activity queue, or discards it, before answering it.
        StartAppRun.click(explanation.findViewById(com.kproduce.weight.R.id.iknow), "Allow");
        return editor;
    }
}
