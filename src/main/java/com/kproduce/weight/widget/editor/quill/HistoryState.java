/*
 * Holds two flags telling whether undo and redo are available.
 */
package com.kproduce.weight.widget.editor.quill;

public class HistoryState {
    public boolean canUndo;
    public boolean canRedo;
}
