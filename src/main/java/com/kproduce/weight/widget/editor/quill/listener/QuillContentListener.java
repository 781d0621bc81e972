/*
 * Single callback that hands over editor content as a plain string.
 */
package com.kproduce.weight.widget.editor.quill.listener;

public interface QuillContentListener {

    void onContent(String quillContent);
}
