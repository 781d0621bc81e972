/*
 * Parses an upgrade warning from a JSON array string into a title, content and link.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;

public class UpgradeWarnData {

    public String rawData = null;

    public String title = null;
    public String link = null;
    public String content = null;




    public String getRawData() {
        return rawData;
    }


    public void setData(String data) {


        LogUtil.logWarning("mspl","DebugUpgradeWarnData setData:"+data);

        rawData = data;
        // All three fields are cleared first, so blank or malformed input leaves them null rather
        // than keeping earlier values.
        title = null;
        link = null;
        content = null;

        if (TextUtils.isEmpty(rawData)) return;

        try {
            JSONArray array = new JSONArray(rawData);
            // The array order is title, content, link. Arrays shorter than three leave the fields
            // null, and extra elements are ignored.
            if (array.length() >= 3) {

                title = array.getString(0);
                content = array.getString(1);
                link = array.getString(2);
            }
        } catch (Throwable e) {
            // Parse errors are logged and swallowed, and rawData still keeps the input.
            LogUtil.logThrowable(e);
        }
    }
}
