package com.kproduce.weight.model.event;

/**
 * 备份进度
 */
public class ExportProgressEvent {
}
