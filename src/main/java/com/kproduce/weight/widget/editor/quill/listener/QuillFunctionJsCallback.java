/*
 * Editor events carry primitive or string payloads; style and history arrive as strings rather
 * than as typed objects.
 */
package com.kproduce.weight.widget.editor.quill.listener;

public interface QuillFunctionJsCallback {

    void onEditorReady();

    void onEditorScroll(double x,double y);

    void onWordCountUpdated(int wordCount);

    void onStyleUpdate(String quillFormatStyle);

    void onHistoryChange(String quillHistoryState);

    void onCommitEditorContent(String content);
}
