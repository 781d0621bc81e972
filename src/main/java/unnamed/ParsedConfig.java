/*
 * Holds a parsed configuration in final fields: a list of elements, a list of text labels, raw
 * JSON metadata, a title, a name and an active flag. The constructors store lists and arrays by
 * reference, so a caller that changes them later changes what is held.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class ParsedConfig {
    public final List<Element> elements;
    public final List<Label> labels;
    public final JSONObject meta;
    public final String title;
    public final String name;
    public final boolean active;

    public ParsedConfig(List<Element> elements, List<Label> labels, JSONObject meta, String title, String name, boolean active) {
        this.elements = elements;
        this.labels = labels;
        this.meta = meta;
        this.title = title;
        this.name = name;
        this.active = active;
    }

    public static class Element {
        public final String type;
        public final float weight;
        public final String label;
        public final String uri;
        public final float[] values;
        public final String[] tags;

        public Element(String type, float weight, String label, String uri, float[] values, String[] tags) {
            this.type = type;
            this.weight = weight;
            this.label = label;
            this.uri = uri;
            this.values = values;
            this.tags = tags;
        }
    }

    public static class Label {
        public final String key;
        public final String value;
        public final String hint;
        public final boolean bold;
        public final boolean italic;

        /**
         * Full form; the two shorter constructors delegate here with bold and italic set to false.
         */
        public Label(String key, String value, String hint, boolean bold, boolean italic) {
            this.key = key;
            this.value = value;
            this.hint = hint;
            this.bold = bold;
            this.italic = italic;
        }

        /**
         * A key-value label with no hint: Label("k", "v") gets the same fields as Label("k", "v",
         * null, false, false).
         */
        public Label(String key, String value) {
            this(key, value, null, false, false);
        }

        /**
         * Adds a hint but still leaves both style flags false.
         */
        public Label(String key, String value, String hint) {
            this(key, value, hint, false, false);
        }
    }
}
