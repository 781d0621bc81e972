/*
 * Carries two public strings, delta and text, with no logic of its own.
 */
package com.kproduce.weight.widget.editor.quill;

public class QuillContent {
    public String delta;
    public String text;
}
