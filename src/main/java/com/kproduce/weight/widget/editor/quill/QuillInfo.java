/*
 * Gson target for onStyleUpdate JSON; QuillEditor reads only its format.
 */
package com.kproduce.weight.widget.editor.quill;

public class QuillInfo {
    public int index;
    public int length;
    public QuillFormat format;
}
