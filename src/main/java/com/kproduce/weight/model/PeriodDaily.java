/*
 * Stores one day's period note and tracking values in the Room table period_daily, with short Gson
 * names for JSON. Tracking values live as a JSON object string in extra. extraData parses it on
 * every call, and the getters read from that parsed copy. setExtraValue edits a fresh copy and
 * writes it back as text. Equality uses only the date, while isSame compares all stored content
 * and treats null and empty strings alike.
 */
package com.kproduce.weight.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经期笔记或追踪
 */
@Entity(tableName = "period_daily")
public class PeriodDaily implements Serializable {

    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    public long id;
    //记录日期
    @SerializedName("d")
    public String date;
    @ColumnInfo(name = "note_content")
    @SerializedName("c")
    public String noteContent;
    @ColumnInfo(name = "note_image")
    @SerializedName("i")
    public String noteImage;
    @SerializedName("ex")
    public String extra;
    //其他信息
    @ColumnInfo(name = "create_time")
    @SerializedName("ct")
    public long createTime;
    @ColumnInfo(name = "update_time")
    @SerializedName("ut")
    public long updateTime;
    /**
     * Has no SerializedName, so Gson uses the field name uploadStatus.
     */
    @ColumnInfo(name = "upload_status")
    public int uploadStatus;
    @ColumnInfo(name = "delete_flag")
    @SerializedName("df")
    public int deleteFlag;

    /**
     * Keys inside the extra JSON object; hasTrackingData checks these three.
     */
    public static final String EXTRA_KEY_FLOW = "flow";
    public static final String EXTRA_KEY_COLOR = "color";
    public static final String EXTRA_KEY_PAIN = "pain";

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof PeriodDaily)) {
            return super.equals(obj);
        }
        PeriodDaily p = (PeriodDaily) obj;
        // Two records with null dates are equal; hashCode returns 0 for them to match.
        return this.date == null ? p.date == null : this.date.equals(p.date);
    }

    @Override
    public int hashCode() {
        return date == null ? 0 : date.hashCode();
    }

    /**
     * Null and empty strings count as equal, so "" against null gives true and "a" against ""
     * gives false.
     */
    private static boolean stringEquals(String a, String b) {
        if (TextUtils.isEmpty(a)) return TextUtils.isEmpty(b);
        if (TextUtils.isEmpty(b)) return false;
        return a.equals(b);
    }

    public boolean isSame(PeriodDaily p) {
        if (p == null) return false;
        if (!stringEquals(this.date, p.date)) return false;
        if (this.createTime != p.createTime) return false;
        if (this.deleteFlag != p.deleteFlag) return false;
        if (!stringEquals(this.noteContent, p.noteContent)) return false;
        if (!stringEquals(this.noteImage, p.noteImage)) return false;
        if (!stringEquals(this.extra, p.extra)) return false;
        return true;
    }

    public boolean hasRemarkData() {
        return !TextUtils.isEmpty(noteContent) || !TextUtils.isEmpty(noteImage);
    }

    public boolean hasExtraData() {
        // Unparseable extra text counts as no data, since extraData returns an empty object for
        // it.
        return extraData().length() > 0;
    }

    public boolean hasAnyData() {
        return hasRemarkData() || hasExtraData();
    }

    public boolean hasTrackingData() {
        return getExtraString(EXTRA_KEY_FLOW) != null
                || getExtraString(EXTRA_KEY_COLOR) != null
                || getExtraString(EXTRA_KEY_PAIN) != null;
    }

    @Nullable
    public String getExtraString(String key) {
        // optString returns the fallback null when the key is absent; an empty stored value is
        // also turned into null.
        String value = extraData().optString(key, null);
        return TextUtils.isEmpty(value) ? null : value;
    }

    public List<String> getExtraStringList(String key) {
        List<String> values = new ArrayList<>();
        // A missing key or a non-array value gives an empty list; empty entries are skipped.
        JSONArray array = extraData().optJSONArray(key);
        if (array == null) return values;
        for (int i = 0; i < array.length(); i++) {
            String value = array.optString(i, null);
            if (!TextUtils.isEmpty(value)) {
                values.add(value);
            }
        }
        return values;
    }

    public void setExtraValue(String key, @Nullable Object value) {
        JSONObject object = extraData();
        try {
            // Null, an empty string or an empty list removes the key instead of storing an empty
            // value.
            if (value == null || (value instanceof String && TextUtils.isEmpty((String) value)) || (value instanceof List && ((List<?>) value).isEmpty())) {
                object.remove(key);
            } else if (value instanceof List) {
                // Lists are wrapped in a JSONArray so getExtraStringList can read them back.
                object.put(key, new JSONArray((List<?>) value));
            } else {
                object.put(key, value);
            }
        } catch (JSONException e) {
            // best effort only
        }
        // If the old extra text did not parse, editing starts from an empty object and replaces
        // it. An empty result is stored as null rather than "{}".
        this.extra = object.length() == 0 ? null : object.toString();
    }

    private JSONObject extraData() {
        // Builds a new object on each call, so changes to it persist only when setExtraValue
        // writes extra back.
        if (TextUtils.isEmpty(extra)) return new JSONObject();
        try {
            return new JSONObject(extra);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
