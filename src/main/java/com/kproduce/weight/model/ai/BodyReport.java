/*
 * Holds a report summary, prioritised suggestions with action and rationale, and highlights and
 * concerns sharing the title-and-description Item shape.
 */
package com.kproduce.weight.model.ai;

import java.util.List;

public class BodyReport {

    public String summary;
    public List<Suggestion> suggestions;
    public List<Item> highlights;
    public List<Item> concerns;

    public static class Item {
        public String title;
        public String description;
    }

    public static class Suggestion {
        public String action;
        public String rationale;
        public String priority;
    }
}
