package com.kproduce.weight.model.event;

/**
 * 输入笔记成功发布这个事件
 */
public class InputNoteSuccess {
}
