/*
 * Holds the user's export choices: a time range, an output format, a header flag and seven content
 * flags, passed through ExportTask to DataExporter.
 */
package com.kproduce.weight.util.export;

public class ExportOptions {

    public enum DataFormat {
        EXCEL,
        MARKDOWN
    }

    public long startTime;
    public long endTime;

    /**
     * Defaults to Excel with a header row; all content flags start false.
     */
    public DataFormat format = DataFormat.EXCEL;
    public boolean includeHeader = true;

    /**
     * 已勾选的导出项数量
     */
    public int countEnabledOptions() {
        // Counts only the seven content flags; format and header are not counted, so a new
        // instance returns 0.
        int n = 0;
        if (includeWeight) {
            n++;
        }
        if (includeBodyFat) {
            n++;
        }
        if (includeBmi) {
            n++;
        }
        if (includeNote) {
            n++;
        }
        if (includeGoal) {
            n++;
        }
        if (includeMuscle) {
            n++;
        }
        if (includeTime) {
            n++;
        }
        return n;
    }

    // 导出内容选项
    public boolean includeWeight;
    public boolean includeBmi;
    public boolean includeBodyFat;
    public boolean includeNote;
    public boolean includeGoal;
    public boolean includeMuscle;

    public boolean includeTime;
}
