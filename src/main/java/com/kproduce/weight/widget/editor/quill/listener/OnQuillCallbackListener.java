/*
 * Receives processed editor updates: the text count, the current format as QuillFormat, the undo
 * history as HistoryState, and the saved content as QuillContent.
 */
package com.kproduce.weight.widget.editor.quill.listener;

import com.kproduce.weight.widget.editor.quill.HistoryState;
import com.kproduce.weight.widget.editor.quill.QuillContent;
import com.kproduce.weight.widget.editor.quill.QuillFormat;

public interface OnQuillCallbackListener {

    void onTextCountChangeCallback(int count);

    void onStyleCallback(QuillFormat formatStyle);
    
    void onHistoryStateCallback(HistoryState quillHistoryState);

    void onSaveEditorContentCallback(QuillContent quillContent);
}
