package com.kproduce.weight.model.event;

/**
 * 导出文件被移除
 */
public class ExportFileDelete {
}
