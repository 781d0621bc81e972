/*
 * Goal configuration made of ordered phases, kept as compact JSON with short keys: v for version,
 * a for the active phase id, phases, ut for update time and del for deleted phase ids. tryParse
 * builds a config from that text, and toJson and encode write it back, with each phase handled by
 * WeightGoalPhase.fromJson and toJson.
 */
package com.kproduce.weight.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightGoalConfig {
    public int version = 1;
    @Nullable
    public String activePhaseId;
    public final List<WeightGoalPhase> phases = new ArrayList<>();
    public long updateTime;
    public final List<String> deletedPhaseIds = new ArrayList<>();

    /**
     * Returns null for null or blank input, for text without a phases array, or when any parse
     * step throws; e.g. {"v":2,"phases":[]} yields version 2, update time 0, no phases and no
     * active id.
     */
    @Nullable
    public static WeightGoalConfig tryParse(@Nullable String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(raw);
            final JSONArray phaseArray = root.optJSONArray("phases");
            if (phaseArray == null) {
                return null;
            }
            final WeightGoalConfig config = new WeightGoalConfig();
            config.version = root.optInt("v", 1);
            config.updateTime = root.optLong("ut", 0L);
            // A missing, JSON-null or empty a all leave activePhaseId null.
            if (root.has("a") && !root.isNull("a")) {
                final String active = root.optString("a", "");
                config.activePhaseId = active.isEmpty() ? null : active;
            }
            for (int i = 0; i < phaseArray.length(); i++) {
                final Object item = phaseArray.get(i);
                // Entries that are not objects are skipped instead of failing the whole parse.
                if (item instanceof JSONObject) {
                    config.phases.add(WeightGoalPhase.fromJson((JSONObject) item));
                }
            }
            final JSONArray deletedArray = root.optJSONArray("del");
            if (deletedArray != null) {
                for (int i = 0; i < deletedArray.length(); i++) {
                    final String deletedId = deletedArray.optString(i, "");
                    if (!deletedId.isEmpty()) {
                        config.deletedPhaseIds.add(deletedId);
                    }
                }
            }
            return config;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Falls back to "{}" if serialization throws; tryParse reads that text back as null because it
     * has no phases array.
     */
    public String encode() {
        try {
            return toJson().toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public JSONObject toJson() throws Exception {
        final JSONObject root = new JSONObject();
        root.put("v", version);
        if (activePhaseId != null) {
            root.put("a", activePhaseId);
        }
        final JSONArray phaseArray = new JSONArray();
        for (WeightGoalPhase phase : phases) {
            phaseArray.put(phase.toJson());
        }
        root.put("phases", phaseArray);
        root.put("ut", updateTime);
        // del is written only when non-empty; tryParse reads its absence as an empty list, so both
        // round-trip the same.
        if (!deletedPhaseIds.isEmpty()) {
            final JSONArray deletedArray = new JSONArray();
            for (String id : deletedPhaseIds) {
                deletedArray.put(id);
            }
            root.put("del", deletedArray);
        }
        return root;
    }
}
