package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The record card layout: which record types are shown (in order) and which are hidden, read from
 * the saved {"visible":[...],"hidden":[...]} config. Without a config every type is shown, except
 * the period for sex 1 (male). Types the config does not name yet are appended to the shown list.
 */
public final class KeyListProvider {
    public static final List<String> ALL_KEYS = Arrays.asList(
            "goal", "body", "diet", "drink", "exercise", "sleep", "period", "defecate", "fasting", "energy", "steps");

    public static class Result {
        public final List<String> visible;
        public final List<String> hidden;
        /** The shown keys, in order. */
        public final List<String> keys;

        public Result(List<String> visible, List<String> hidden) {
            this.visible = visible;
            this.hidden = hidden;
            this.keys = visible;
        }
    }

    public static Result defaultLayout(int sex) {
        return buildLayout(AppPreferences.getRecordLayoutConfig(), sex);
    }

    public static Result resolve(String config, int sex) {
        return buildLayout(config, sex);
    }

    public static Result getKeysFor(String config, int sex) {
        return buildLayout(config, sex);
    }

    public static Result buildLayout(String config, int sex) {
        List<String> visible = new ArrayList<>();
        List<String> hidden = new ArrayList<>();
        if (config != null && !config.isEmpty()) {
            try {
                JsonObject json = new Gson().fromJson(config, JsonObject.class);
                readKeys(json, "visible", visible);
                readKeys(json, "hidden", hidden);
            } catch (Exception e) {
                visible.clear();
                hidden.clear();
            }
        }
        for (String key : ALL_KEYS) {
            if (!visible.contains(key) && !hidden.contains(key)) {
                (sex == 1 && "period".equals(key) ? hidden : visible).add(key);
            }
        }
        return new Result(visible, hidden);
    }

    private static void readKeys(JsonObject json, String name, List<String> into) {
        if (json == null || !json.has(name) || !json.get(name).isJsonArray()) return;
        json.getAsJsonArray(name).forEach(e -> {
            String key = e.getAsString();
            if (ALL_KEYS.contains(key) && !into.contains(key)) into.add(key);
        });
    }
}
