/*
 * Builds and maintains an ordered list of measurement tag keys: the six built-in keys followed by
 * one "custom_<id>" key per user tag, in ascending id order. mergeTags appends missing keys to an
 * existing list, resetTags rebuilds the list from scratch, and isCustomTag and parseCustomTagId
 * recognize and decode the key format that customTagName produces.
 */
package unnamed;

import com.kproduce.weight.model.MeasureTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CustomTags {
    public static final List<String> DEFAULT_TAGS = Arrays.asList(
            "bust", "waist", "hip", "upper_arm", "thigh", "calf"
    );

    /**
     * 将默认tag和自定义tag（按id升序）中，既不在tags也不在addedTags里的，依次追加到tags末尾
     *
     * @param tags       原tags数组
     * @param addedTags  需要排除的tag
     * @param customTags 用户所有的自定义tag
     */
    public static void mergeTags(List<String> tags, List<String> addedTags, List<MeasureTag> customTags) {
        // A null tags list is a no-op; null addedTags or customTags count as empty.
        if (tags == null) {
            return;
        }
        Set<String> existing = new HashSet<>();
        for (String tag : tags) {
            existing.add(tag);
        }
        if (addedTags != null) {
            for (String tag : addedTags) {
                existing.add(tag);
            }
        }
        // Example: tags [waist], addedTags [hip] and custom ids 5 and 2 append bust, upper_arm,
        // thigh, calf, custom_2 and custom_5. hip is skipped even though tags lacks it.
        List<String> defaults = new ArrayList<>(DEFAULT_TAGS);
        if (customTags != null && !customTags.isEmpty()) {
            List<Long> customIds = new ArrayList<>();
            for (MeasureTag tag : customTags) {
                customIds.add(tag.id);
            }
            Collections.sort(customIds);
            for (Long id : customIds) {
                defaults.add(customTagName(id));
            }
        }
        for (String key : defaults) {
            if (!existing.contains(key)) {
                tags.add(key);
                // Adding each appended key to existing stops a repeated custom id from being
                // appended twice.
                existing.add(key);
            }
        }
    }

    public static String customTagName(long id) {
        return "custom_" + id;
    }

    public static void resetTags(List<String> tags, List<MeasureTag> customTags) {
        // tags must be non-null and is cleared and refilled in place, so any other holder of the
        // list sees the new order.
        tags.clear();
        tags.addAll(DEFAULT_TAGS);
        if (customTags != null && !customTags.isEmpty()) {
            List<Long> customIds = new ArrayList<>();
            for (MeasureTag tag : customTags) {
                customIds.add(tag.id);
            }
            Collections.sort(customIds);
            for (Long id : customIds) {
                tags.add(customTagName(id));
            }
        }
    }

    public static boolean isCustomTag(String tag) {
        return tag != null && tag.startsWith("custom_");
    }

    public static long parseCustomTagId(String tag) {
        if (tag == null || !tag.startsWith("custom_")) {
            return -1;
        }
        try {
            // 7 is the length of "custom_": "custom_12" gives 12, while "custom_" or "custom_x"
            // gives -1.
            return Long.parseLong(tag.substring(7));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
