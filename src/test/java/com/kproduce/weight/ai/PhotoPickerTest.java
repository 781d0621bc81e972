package com.kproduce.weight.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.ui.activity.WeightShapeImageActivity;

import net.torrilor.davinci.core.entity.DavinciPhoto;
import net.torrilor.davinci.ui.activity.PhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import unnamed.UserSettings;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /** The device's media store: one files table behind the "media" authority, as on a device. */
    public static class MediaStoreProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT,"
                    + " bucket_display_name TEXT, width INTEGER, height INTEGER, duration INTEGER,"
                    + " media_type INTEGER, mime_type TEXT, _size INTEGER, date_added INTEGER)");
            return true;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            values.put("media_type", uri.getPath().contains("/images/")
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("files", projection, selection, args, null, null, order);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Uri[] images = new Uri[3];

    @Before
    public void placeImages() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < images.length; i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/Camera/shape" + i + ".jpg");
            row.put(MediaStore.MediaColumns.BUCKET_ID, "camera");
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
            row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            row.put(MediaStore.MediaColumns.SIZE, 1000 + i);
            row.put(MediaStore.MediaColumns.DATE_ADDED, 100 + i);
            long id = ContentUris.parseId(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
            // The picker reads the store's files table, so it hands back each image under that table's URI.
            images[i] = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserSettings.setRole(2);
    }

    /** Opens the picker from a slot, taps the given grid cells' select marks and confirms. */
    static ArrayList<DavinciPhoto> pick(WeightShapeImageActivity shape, int slot, int... cells) {
        shape.findViewById(slot).performClick();
        ShadowActivity.IntentForResult request = shadowOf(shape).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), request.intent.getComponent().getClassName());
        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = picker.findViewById(net.torrilor.davinci.R.id.davinci_rv_media);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount() - 1); // camera tile first, then the store's images
        for (int cell : cells) {
            grid.findViewHolderForAdapterPosition(cell).itemView
                    .findViewById(net.torrilor.davinci.R.id.rl_selected).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        picker.findViewById(net.torrilor.davinci.R.id.davinci_tv_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(shape).receiveResult(request.intent, Activity.RESULT_OK, result);
        return result.getParcelableArrayListExtra("SELECTED_PHOTOS");
    }

    @Test
    public void pickedStoreImagesFillTheShapeSlots() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WeightShapeImageActivity.class)
                .putExtra("date", System.currentTimeMillis());
        WeightShapeImageActivity shape = Robolectric.buildActivity(WeightShapeImageActivity.class, open).setup().get();

        // The shape screen asks for one photo, so a second tap is refused; the newest image comes first.
        ArrayList<DavinciPhoto> first = pick(shape, R.id.freedom_select_layout, 1, 2);
        assertEquals(1, first.size());
        assertEquals(images[2], first.get(0).uri);
        assertEquals(images[2].toString(), shape.freedomImage);
        assertEquals(View.VISIBLE, shape.findViewById(R.id.freedom_image_view).getVisibility());

        ArrayList<DavinciPhoto> second = pick(shape, R.id.front_select_layout, 3);
        assertEquals(images[0], second.get(0).uri);
        assertNotNull(shape.shapeImages.get("front"));
        assertEquals(images[0].toString(), shape.shapeImages.get("front").image);
        assertEquals(View.VISIBLE, shape.findViewById(R.id.front_image_view).getVisibility());
        assertNull(shape.pendingShapeType);
    }
}
