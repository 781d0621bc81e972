/*
 * Mutable state of one import run, written by ImportManager on its worker thread and read by
 * listeners after each progress event.
 */
package com.kproduce.weight.util.dataimport;

public class ImportTask {


    public enum Status { IDLE, RUNNING, COMPLETED, FAILED, CANCELLED }

    public final String taskId;
    public Status status = Status.IDLE;
    /**
     * A fraction from 0 to 1 of the deduplicated rows already written.
     */
    public float progress; // write 批次百分比
    public int totalCount;
    public int successCount;
    public int skippedCount;
    public String message = "";
    public String errorMessage;
    public final long createTime;

    public ImportTask(String taskId, long createTime) {
        this.taskId = taskId;
        this.createTime = createTime;
    }
}
