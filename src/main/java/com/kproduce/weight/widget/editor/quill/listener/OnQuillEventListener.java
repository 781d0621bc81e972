/*
 * Single callback signalling that the editor has become ready for use.
 */
package com.kproduce.weight.widget.editor.quill.listener;

public interface OnQuillEventListener {

    void onEditReady();
}
