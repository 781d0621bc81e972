/*
 * Formats at the cursor as Gson fills them from the page's style JSON; fields missing from the
 * JSON keep their starting values, color #222226 and size 15px, the same ones resetInputStyle
 * applies.
 */
package com.kproduce.weight.widget.editor.quill;

public class QuillFormat {
    public String align;
    public boolean bold;     // true/false
    public String color = "#222226"; // #RRGGBB 文字色，默认 #222226
    public String background;// #RRGGBB 背景色，null 表示透明
    public String size = "15px";
    public String list;
    public boolean underline;
    public boolean italic;
    public boolean strike;

    /**
     * Trims, drops a trailing "px" and rounds, e.g. " 15.6px" gives 16; null or text such as
     * "1.5em" gives defaultSize.
     */
    public int getSizeOrDefault(int defaultSize) {
        if (size == null) {
            return defaultSize;
        }
        String trimmed = size.trim();
        String numberText = trimmed;
        if (numberText.endsWith("px")) {
            numberText = numberText.substring(0, numberText.length() - 2);
        }
        try {
            return Math.round(Float.parseFloat(numberText));
        } catch (NumberFormatException e) {
            return defaultSize;
        }
    }
}
