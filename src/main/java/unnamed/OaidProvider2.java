/*
 * Reads an id from one fixed content-provider URI and returns the "device_ids_grndid" column of
 * the first row. It returns null for a null context, a null cursor (provider absent), or no rows.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class OaidProvider2 implements IdProvider {
    @Override
    public String getOaid(Context context) {
        if(context == null) return null;
        Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            String idValue = null;
            if (cursor.moveToNext()) {
                idValue = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
            }
            cursor.close();
            return idValue;
        }
        return null;
    }
}
