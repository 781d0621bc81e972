package com.kproduce.weight.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Six structured fields encoded into {@link Defecate#remark} as a compact
 * base-36 code ({@code d1:...}), optionally appended to a plain-text note.
 * JSON remarks carrying a {@code _type} marker are still read.
 *
 * <p>All fields stay null when the user skipped them.
 */
public class DefecateDetails {

    /**
     * JSON is read as details only when _type equals this. Any other JSON is kept as a note.
     */
    private static final String MARKER = "defecate_details";
    /** Compact remark prefix; JSON remarks are still accepted. */
    private static final String COMPACT_PREFIX = "d1:";
    /**
     * Must match what toRemark writes after a note: a newline, then "@", then the compact code.
     */
    private static final String COMPACT_NOTE_PREFIX = "\n@d1:";

    /**
     * Index 0 is null and means not chosen. An entry's index is its code, so entries may only be
     * appended, and only within their field's bit width.
     */
    private static final String[] SHAPE_VALUES = {
            null,
            "hard_lumps",
            "sausage",
            "banana",
            "soft_blobs",
            "mushy",
            "watery"
    };

    private static final String[] COLOR_VALUES = {
            null,
            "pale",
            "yellow",
            "tan",
            "brown",
            "dark_brown",
            "green",
            "black",
            "red"
    };

    private static final String[] AMOUNT_VALUES = {
            null,
            "very_little",
            "little",
            "moderate",
            "much",
            "very_much"
    };

    private static final String[] ODOR_VALUES = {
            null,
            "mild",
            "strong",
            "intense"
    };

    private static final String[] PROCESS_VALUES = {
            null,
            "smooth",
            "incomplete",
            "difficult"
    };

    private static final String[] DURATION_VALUES = {
            null,
            "under_5",
            "5_15",
            "over_15"
    };

    public String shape;
    public String color;
    public String amount;
    public String odor;
    public String process;
    public String duration;
    /** Any plain-text remark the user typed alongside the structured fields. */
    public String legacyNote;

    /**
     * Unknown keys encode as 0, so they come back as null.
     */
    private static int codeOf(String[] values, String key) {
        if (key == null) return 0;
        for (int i = 1; i < values.length; i++) {
            if (key.equals(values[i])) return i;
        }
        return 0;
    }

    /**
     * Codes past the table, such as 7 in the shape bits, decode to null.
     */
    private static String valueAt(String[] values, int code) {
        return code >= 0 && code < values.length ? values[code] : null;
    }

    /**
     * Build the compact remark (after the note, if any), the note alone when no
     * details were chosen, or null when both are empty.
     */
    public String toRemark() {
        if (!hasSelections()) {
            return TextUtils.isEmpty(legacyNote) ? null : legacyNote;
        }
        // Bit layout: shape 0-2, color 3-6, amount 7-9, odor 10-11, process 12-13, duration 14-15.
        // Example: banana (3) and brown (4) give 3 | 32 = 35, written as "d1:z".
        int code = codeOf(SHAPE_VALUES, shape)
                | (codeOf(COLOR_VALUES, color) << 3)
                | (codeOf(AMOUNT_VALUES, amount) << 7)
                | (codeOf(ODOR_VALUES, odor) << 10)
                | (codeOf(PROCESS_VALUES, process) << 12)
                | (codeOf(DURATION_VALUES, duration) << 14);
        String compact = COMPACT_PREFIX + Integer.toString(code, 36);
        if (!TextUtils.isEmpty(legacyNote)) {
            return legacyNote + "\n@" + compact;
        }
        return compact;
    }

    public boolean hasSelections() {
        return shape != null
                || color != null
                || amount != null
                || odor != null
                || process != null
                || duration != null;
    }

    private static String optNullable(JSONObject o, String key) {
        // Missing, JSON null and empty values all read as null.
        if (!o.has(key) || o.isNull(key)) return null;
        String v = o.optString(key, null);
        return TextUtils.isEmpty(v) ? null : v;
    }

    private static boolean decodeCompactRemark(DefecateDetails out, String json) {
        String encoded = null;
        // A remark that starts with d1: is all code. Otherwise the last "\n@d1:" splits the note
        // from the code.
        if (json.startsWith(COMPACT_PREFIX)) {
            encoded = json.substring(COMPACT_PREFIX.length());
        } else {
            int idx = json.lastIndexOf(COMPACT_NOTE_PREFIX);
            if (idx >= 0) {
                out.legacyNote = json.substring(0, idx);
                encoded = json.substring(idx + COMPACT_NOTE_PREFIX.length());
            }
        }
        if (TextUtils.isEmpty(encoded)) return false;
        try {
            int code = Integer.parseInt(encoded, 36);
            // Only 16 bits are used, so negative or larger numbers are not a code.
            if (code < 0 || code > 0xffff) return false;
            out.shape = valueAt(SHAPE_VALUES, code & 0b111);
            out.color = valueAt(COLOR_VALUES, (code >> 3) & 0b1111);
            out.amount = valueAt(AMOUNT_VALUES, (code >> 7) & 0b111);
            out.odor = valueAt(ODOR_VALUES, (code >> 10) & 0b11);
            out.process = valueAt(PROCESS_VALUES, (code >> 12) & 0b11);
            out.duration = valueAt(DURATION_VALUES, (code >> 14) & 0b11);
            return true;
        } catch (NumberFormatException ignored) {
            // Drops the note taken from the split so fromRemark can fall back to JSON or plain
            // text.
            out.legacyNote = null;
            return false;
        }
    }

    /**
     * Parse a remark into structured details.  Always returns a non-null
     * instance — when no compact code or JSON marker is found the remark is
     * kept verbatim in {@link #legacyNote} so old data still displays.
     */
    public static DefecateDetails fromRemark(String remark) {
        DefecateDetails out = new DefecateDetails();
        if (TextUtils.isEmpty(remark)) return out;
        // The compact form is tried first. Text that is not JSON ends in the catch and is kept
        // whole.
        if (decodeCompactRemark(out, remark)) return out;
        try {
            JSONObject o = new JSONObject(remark);
            if (!MARKER.equals(o.optString("_type"))) {
                out.legacyNote = remark;
                return out;
            }
            out.shape = optNullable(o, "shape");
            out.color = optNullable(o, "color");
            out.amount = optNullable(o, "amount");
            out.odor = optNullable(o, "odor");
            out.process = optNullable(o, "process");
            out.duration = optNullable(o, "duration");
            String note = optNullable(o, "note");
            out.legacyNote = note;
        } catch (JSONException ignored) {
            out.legacyNote = remark;
        }
        return out;
    }
}
