package com.kproduce.weight.model.event;

/**
 * 导入进度
 */
public class ImportProgressEvent {
}
