/*
 * Wraps a list of NoteDelta operations (text inserts with attribute maps) and converts between
 * JSON shapes and text. Every string input except in formatDeltaToOpsJson goes through
 * formatJsonToOps, which parses only a bare JSON array of objects. formatOpsJson wraps that array
 * into an object with an ops field, and formatDeltaToOpsJson unwraps it again. getPreviewText
 * renders numbered lines and falls back to getPlainText, which falls back to the raw input.
 */
package com.kproduce.weight.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtil;

public class DeltaOps {
    /**
     * Gson writes this field under the key "ops", giving {"ops":[...]}.
     */
    public List<NoteDelta> ops;


    /** Render Delta ops to multi-line plain text suitable for a small
     *  in-calendar preview. Newlines in an insert close the current
     *  paragraph; inline attrs are ignored here.
     *
     *  Lines whose attributes carry {@code list: "ordered"} get a numeric
     *  prefix that increments per indent level. Indented items use two
     *  spaces per level.
     */
    public static String getPreviewText(String ops) {
        // Falls back in order: formatted preview, then the joined inserts, then the raw string
        // itself. So a plain, non-JSON note comes back unchanged.
        List<NoteDelta> opList = formatJsonToOps(ops);
        String ret = buildPreviewText(opList);
        if (!TextUtils.isEmpty(ret)) return ret;
        return getPlainText(ops);
    }

    private static String buildPreviewText(List<NoteDelta> opList) {
        // Returns null for a missing or empty list. If no delta has an insert, the result is "",
        // which getPreviewText also treats as a miss.
        if (opList == null || opList.isEmpty()) return null;
        StringBuilder result = new StringBuilder();
        StringBuilder current = new StringBuilder();
        // One counter per indent level, kept across lines so that consecutive ordered items keep
        // counting up.
        List<Integer> orderedCounters = new ArrayList<>();

        for (NoteDelta delta : opList) {
            if (delta == null) continue;
            String insert = delta.insert;
            if (insert == null) continue;
            for (int i = 0; i < insert.length(); i++) {
                char ch = insert.charAt(i);
                if (ch == '\n') {
                    // The newline terminates the current block — its attributes
                    // describe how this block should be prefixed/indented.
                    appendPreviewLine(result, current.toString(), delta.attributes, orderedCounters);
                    current.setLength(0);
                } else {
                    current.append(ch);
                }
            }
        }
        // Tail without a trailing newline still counts as a paragraph.
        if (current.length() > 0) {
            // No attributes available for a partial-line tail; treat as plain.
            result.append(current);
        }
        return result.toString();
    }

    /**
     * Example: the ops "x", "\n"{list:ordered}, "y", "\n"{list:ordered, indent:1}, "z",
     * "\n"{list:ordered} render as "1. x\n  1. y\n2. z\n".
     */
    private static void appendPreviewLine(StringBuilder result, String body,
                                          Map<String, Object> attrs,
                                          List<Integer> orderedCounters) {
        Object listType = attrs == null ? null : attrs.get("list");
        boolean isOrdered = "ordered".equals(listType);
        if (isOrdered) {
            // readIndent clamps the level to 0..9, so the counter list never exceeds ten entries.
            int indent = readIndent(attrs.get("indent"));
            // grow per-level counter list safely
            while (orderedCounters.size() <= indent) orderedCounters.add(0);
            // Bumping this level and zeroing deeper ones lets a shallower level continue its count
            // while a later nested run restarts at 1.
            orderedCounters.set(indent, orderedCounters.get(indent) + 1);
            // reset deeper levels
            for (int j = indent + 1; j < orderedCounters.size(); j++) orderedCounters.set(j, 0);
            for (int j = 0; j < indent; j++) result.append("  ");
            result.append(orderedCounters.get(indent)).append(". ");
        } else {
            // Reset ordered counters when leaving the ordered context.
            for (int j = 0; j < orderedCounters.size(); j++) orderedCounters.set(j, 0);
        }
        result.append(body).append('\n');
    }

    /**
     * Numbers are truncated by intValue and numeric strings are parsed; anything else becomes 0.
     * The result is clamped, so 12 gives 9 and -2 gives 0.
     */
    private static int readIndent(Object value) {
        int level;
        if (value instanceof Number) {
            level = ((Number) value).intValue();
        } else if (value != null) {
            try {
                level = Integer.parseInt(String.valueOf(value));
            } catch (NumberFormatException ignored) {
                level = 0;
            }
        } else {
            level = 0;
        }
        return Math.max(0, Math.min(level, 9));
    }


    /**
     * Joins the inserts in order with no separator, keeping their embedded newlines.
     */
    public static String getPlainText(List<NoteDelta> opList) {
        if (null == opList || opList.isEmpty()) return null;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < opList.size(); i++) {
            NoteDelta delta = opList.get(i);
            stringBuilder.append(delta.insert);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the input as-is when it does not parse as an ops array or yields empty text.
     */
    public static String getPlainText(String ops) {
        List<NoteDelta> opList = formatJsonToOps(ops);
        String ret = getPlainText(opList);
        if (!TextUtils.isEmpty(ret)) return ret;
        return ops;
    }

    public static DeltaOps formatJsonToDelta(String ops) {
        List<NoteDelta> opList = formatJsonToOps(ops);
        return formatOpsToDelta(opList);
    }

    /** Returns the original text if it can't be reformatted. */
    public static String formatOpsJson(String ops) {
        // A null delta means the input was not an ops array, so it is returned as-is. Gson
        // failures are printed and also return the input.
        DeltaOps delta = formatJsonToDelta(ops);
        if (delta != null) {
            try {
                return new Gson().toJson(delta);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ops;
    }

    /**
     * A null list gives null, while an empty list still yields a DeltaOps with no ops.
     */
    public static DeltaOps formatOpsToDelta(List<NoteDelta> opList) {
        DeltaOps ret = null;
        if (null != opList) {
            ret = new DeltaOps();
            ret.ops = opList;
        }
        return ret;
    }

    public static String formatOpsToJson(List<NoteDelta> opList) {
        // Returns "" rather than null when there is nothing to serialize or Gson throws.
        String ret = "";
        DeltaOps delta = formatOpsToDelta(opList);
        if (delta != null) {
            try {
                return new Gson().toJson(delta);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static ArrayList<NoteDelta> formatJsonToOps(String ops) {
        ArrayList<NoteDelta> ret = null;
        // Shape check before parsing: only text that starts with "[{" and ends with "}]" is
        // parsed. Leading whitespace or an empty array "[]" therefore gives null.
        if (!TextUtils.isEmpty(ops) && ops.startsWith("[{") && ops.endsWith("}]")) {
            ret = AppUtil.parseListOf(ops, NoteDelta.class);
        }
        return ret;
    }

    /**
     * Inverse of formatOpsJson: reads an object with an ops field and emits just the array. Empty
     * input gives "".
     */
    public static String formatDeltaToOpsJson(String ops) {
        DeltaOps delta = null;
        if (!TextUtils.isEmpty(ops)) {
            delta = new Gson().fromJson(ops, DeltaOps.class);
        }
        return (delta != null) ? new Gson().toJson(delta.ops) : "";
    }
}
