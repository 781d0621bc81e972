/*
 * Persists the list of exported file paths as one JSON string under export_paths in a dedicated
 * MMKV store, encoded and decoded with Gson.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the exported files, newest first, kept in MMKV "export".
 */
public class ExportFileStore {
    public static MMKV exportStore = MMKV.mmkvWithID("export");

    public static List<String> getPaths() {
        String json = exportStore.decodeString("export_paths", "");
        // An absent or empty value, or stored JSON that decodes to null, ends as a new empty list,
        // so callers never get null.
        List<String> paths = TextUtils.isEmpty(json) ? null
                : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {}.getType());
        return paths == null ? new ArrayList<>() : paths;
    }

    public static void savePaths(List<String> paths) {
        // A null list is stored as [], which getPaths reads back as an empty list.
        exportStore.encode("export_paths", new Gson().toJson(paths == null ? new ArrayList<String>() : paths));
    }

    public static List<String> getExportFiles() {
        return getPaths();
    }
}
