/*
 * State of one export run. ExportManager writes its status, progress, message, skipped count and
 * output name, and listeners read it after each ExportProgressEvent.
 */
package com.kproduce.weight.util.export;

public class ExportTask {

    public enum Status {
        IDLE,
        RUNNING,
        COMPLETED,
        FAILED,
        CANCELLED
    }

    public final String taskId;
    public Status status = Status.IDLE;
    public float progress;
    public ExportOptions options;
    /**
     * Holds the exporter's result name, not the path that is saved to the export list.
     */
    public String outputPath;
    public int skippedCount;
    public String errorMessage;
    /** 进度状态文案 */
    public String message = "";
    public final long createTime;

    public ExportTask(String taskId, ExportOptions options, long createTime) {
        this.taskId = taskId;
        this.options = options;
        this.createTime = createTime;
    }
}
