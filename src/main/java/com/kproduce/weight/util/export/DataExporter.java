/*
 * Exports the user's stored records (weight, diet, drink, exercise, girth measurements, periods
 * and notes) as Excel workbooks, Markdown tables or plain text, filtered by the time range in
 * ExportOptions. runExport is the entry point. In compact mode it writes one file straight into
 * the app's "export" directory; otherwise it stages one folder per category in a temporary
 * directory and zips it. In the staged path, collectImageTasks queues image downloads first and
 * fills an ImageIndex with the relative image paths per record id; the sheet and Markdown writers
 * then read those paths back. Every stage reports through ExportProgress and polls it for
 * cancellation between stages. Each category is loaded, filtered and written on its own, so a
 * failing category does not stop the others.
 */
package com.kproduce.weight.util.export;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.MeasureTag;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.ShapeImage;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightRemark;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import jxl.write.WritableFont;

import unnamed.AppUtil;
import unnamed.Alignments;
import unnamed.CalendarUtils;
import unnamed.CellStyle;
import unnamed.CellValue;
import unnamed.Colors;
import unnamed.DrinkNutrition;
import unnamed.DrinkTypes;
import unnamed.ExcelCellFormats;
import unnamed.MarkdownUtils;
import unnamed.SheetWriter;
import unnamed.WeightStatusManager;
import unnamed.WorkbookFactory;
import unnamed.ZipUtils;

public class DataExporter {

    /**
     * Callback contract for the exporter. onProgress gets a fraction between 0 and 1 and a
     * localized message. onFailed is called for a failed category or download. shouldCancel is
     * polled only at fixed checkpoints, so a cancel request takes effect at the next checkpoint
     * rather than at once.
     */
    public interface ExportProgress {
        void onProgress(float value, String message);

        void onFailed();

        boolean shouldCancel();
    }

    /**
     * Name and absolute path of the produced file. runExport returns one only on success; it
     * returns null on a missing export directory, on cancellation and on any caught exception.
     */
    public static class ExportResult {
        public final String name;
        public final String path;

        public ExportResult(String name, String path) {
            this.name = name;
            this.path = path;
        }
    }

    /**
     * 执行导出
     */
    public static ExportResult runExport(Context context, ExportOptions options, ExportProgress progress) {
        // getExternalFilesDir can return null when external storage is not available. In that case
        // nothing is created and the method returns null before any progress is reported.
        File exportDir = context.getExternalFilesDir("export");
        if (exportDir != null && !exportDir.exists()) {
            exportDir.mkdirs();
        }
        if (exportDir == null) {
            return null;
        }

        progress.onProgress(0.02f, context.getString(R.string.export_progress_preparing));
        // The timestamp is shared by the output file name and the staging directory name, so each
        // run gets its own names.
        long timestamp = System.currentTimeMillis();
        // Example: with only includeWeight enabled and includeHeader and includeTime both false,
        // the compact flag below is true, and the result is a single "<weight
        // label>_<timestamp>.xlsx" (or ".md") file written directly into exportDir.
        int enabledCount = options.countEnabledOptions();
        // A single category without images or notes is written as one plain file instead of a zip
        boolean singleCompactExport = enabledCount == 1 && !options.includeHeader && !options.includeTime;

        String appName = context.getString(R.string.app_name);
        String ext = ".zip";
        // The compact branch skips the staging directory, the image downloads and zipping. The
        // extension follows the chosen format, and the name comes from exportFileName.
        if (singleCompactExport) {
            ext = options.format == ExportOptions.DataFormat.MARKDOWN ? ".md" : ".xlsx";
            String fileName = exportFileName(context, options) + "_" + timestamp + ext;
            File exportFile = new File(exportDir, fileName);
            try {
                if (options.format == ExportOptions.DataFormat.MARKDOWN) {
                    progress.onProgress(0.72f, context.getString(R.string.export_progress_generating_markdown));
                    // An empty ImageIndex is enough here because includeHeader is false in this
                    // branch, so no builder looks up image paths. buildMarkdown returns null only
                    // when none of its six table flags is set, and then no file is written.
                    String md = buildMarkdown(context, options, new ImageIndex());
                    if (md == null) {
                        return null;
                    }
                    writeTextFile(exportFile, md);
                } else {
                    // writeExcelBook puts every enabled table category into one workbook as
                    // consecutive sheets, without image columns.
                    writeExcelBook(context, exportFile, options, progress);
                }
            } catch (Exception e) {
                // Any exception while writing the compact file is printed and turned into a null
                // result; no progress reaches 1 in that case.
                e.printStackTrace();
                return null;
            }
            progress.onProgress(1f, context.getString(R.string.export_progress_done));
            return new ExportResult(fileName, exportFile.getAbsolutePath());
        }

        // Staged layout: temp_<timestamp>/<app name>_<timestamp>/<category>/…, zipped into "<app
        // name>_<timestamp>.zip" next to the staging directory in exportDir.
        String baseName = appName + "_" + timestamp;
        File tempDir = new File(exportDir, "temp_" + timestamp);
        File rootDir = new File(tempDir, baseName);
        File zipFile = new File(exportDir, baseName + ext);

        try {
            // A leftover staging directory with the same name is cleared before the root is
            // created. The finally block removes it again on every exit path, including the
            // cancellation returns and exceptions.
            ZipUtils.deleteRecursively(tempDir);
            rootDir.mkdirs();

            // Each cancellation checkpoint returns null. Because finally still runs, the staged
            // files are deleted and no zip is produced.
            if (progress.shouldCancel()) {
                return null;
            }
            progress.onProgress(0.05f, context.getString(R.string.export_progress_collecting));

            ImageIndex imageIndex = new ImageIndex();
            List<FileDownloader.DownloadItem> tasks = new ArrayList<>();
            // collectImageTasks fills tasks and imageIndex together. It returns at once when
            // includeHeader is false, which leaves both empty, so no downloads run and every image
            // column stays blank.
            collectImageTasks(context, options, rootDir, tasks, imageIndex);

            if (progress.shouldCancel()) {
                return null;
            }
            // Downloads run only when images were requested and at least one source was queued, so
            // the progress formula below never divides by a zero total.
            if (options.includeHeader && !tasks.isEmpty()) {
                int total = tasks.size();
                FileDownloader.downloadAll(tasks, new FileDownloader.DownloadListener() {
                    @Override
                    public void onProgress(int done, int count) {
                        // Download progress is mapped onto 0.05–0.70 by scaling done/total by
                        // 0.65. Example: 10 of 40 done gives 0.05 + 0.25 × 0.65 = 0.2125.
                        float value = 0.05f + (float) done / total * 0.65f;
                        progress.onProgress(value, context.getString(R.string.export_progress_downloading_image_format, done, total));
                    }

                    @Override
                    public void onError(String message) {
                        // A download error is reported through onFailed. The export itself is not
                        // aborted here; the cancellation checkpoint that follows decides whether
                        // it goes on.
                        progress.onFailed();
                    }

                    @Override
                    public boolean shouldCancel() {
                        // The downloader asks the caller's cancellation state, so a cancel during
                        // downloads reaches FileDownloader directly.
                        return progress.shouldCancel();
                    }
                });
            }

            if (progress.shouldCancel()) {
                return null;
            }
            // Both generators write under rootDir and reuse the image paths recorded in
            // imageIndex. Each category runs through runSafely, so one failing category reports
            // onFailed while the remaining ones are still written.
            if (options.format == ExportOptions.DataFormat.MARKDOWN) {
                progress.onProgress(0.72f, context.getString(R.string.export_progress_generating_markdown));
                exportMarkdownFiles(context, options, rootDir, imageIndex, progress);
            } else {
                progress.onProgress(0.72f, context.getString(R.string.export_progress_generating_excel));
                exportExcelFiles(context, options, rootDir, imageIndex, progress);
            }

            if (progress.shouldCancel()) {
                return null;
            }
            progress.onProgress(0.95f, context.getString(R.string.export_progress_packaging));
            // The whole staging directory is packed into the zip in exportDir; the staged copy is
            // then removed by the finally block.
            ZipUtils.zipDirectory(tempDir, zipFile);
            progress.onProgress(1f, context.getString(R.string.export_progress_done));
            return new ExportResult(zipFile.getName(), zipFile.getAbsolutePath());
        } catch (Exception e) {
            // Any exception not caught by the per-category wrappers, such as one from zipping,
            // yields a null result; the finally block still cleans up.
            e.printStackTrace();
            return null;
        } finally {
            ZipUtils.deleteRecursively(tempDir);
        }
    }

    /**
     * The first enabled flag in this fixed order picks the label used for the compact file name;
     * with none set, the app name is used. Example: with includeBodyFat and includeGoal both set,
     * the diet label wins because it is checked first.
     */
    public static String exportFileName(Context context, ExportOptions options) {
        if (options.includeWeight) return context.getString(R.string.home_weight);
        if (options.includeBodyFat) return context.getString(R.string.diet);
        if (options.includeNote) return context.getString(R.string.exercise);
        if (options.includeBmi) return context.getString(R.string.export_category_drink);
        if (options.includeGoal) return context.getString(R.string.data_girth_data_title);
        if (options.includeMuscle) return context.getString(R.string.body_status_menstrual);
        if (options.includeTime) return context.getString(R.string.note);
        return context.getString(R.string.app_name);
    }

    /**
     * Writes the enabled table categories as sheets of one workbook, in the order weight, diet,
     * drink, exercise, girth, period. The shared empty ImageIndex and includeImage=false keep
     * every image column empty. Notes are not written here.
     */
    public static void writeExcelBook(Context context, File file, ExportOptions options, ExportProgress progress) throws Exception {
        ExcelCellFormats book = null;
        try {
            book = WorkbookFactory.create(file);
            ImageIndex empty = new ImageIndex();
            // index is the next free sheet position and advances after each single-sheet category.
            // Example: with weight and drink enabled, weight becomes sheet 0 and drink sheet 1.
            int index = 0;

            if (options.includeWeight) {
                writeWeightSheet(context, book, index++, loadWeights(options), empty, false);
            }
            if (options.includeBodyFat) {
                writeDietSheet(context, book, index++, loadDiets(options), empty, false);
            }
            if (options.includeBmi) {
                writeDrinkSheet(context, book, index++, loadDrinks(options));
            }
            if (options.includeNote) {
                writeExerciseSheet(context, book, index++, loadExercises(options), empty, false);
            }
            if (options.includeGoal) {
                index = writeMeasureSheets(context, book, index, options);
            }
            if (options.includeMuscle) {
                writePeriodSheet(context, book, index, loadPeriods(options));
            }
            // flush runs only when every sheet was written. write runs in finally even after a
            // sheet failure, and its own exceptions are discarded, so an exception from the sheet
            // code is the one that reaches runExport.
            book.flush();
        } finally {
            if (book != null) {
                try {
                    book.write();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Writes each enabled category into its own workbook under its own folder. Unlike
     * writeExcelBook, it also exports notes, as a text file through exportNotes. Each call is
     * wrapped in runSafely, so failures are reported per category.
     */
    public static void exportExcelFiles(Context context, ExportOptions options, File rootDir, ImageIndex imageIndex, ExportProgress progress) {
        if (options.includeWeight) {
            runSafely(() -> writeWeightExcel(context, rootDir, options, imageIndex), progress);
        }
        if (options.includeBodyFat) {
            runSafely(() -> writeDietExcel(context, rootDir, options, imageIndex), progress);
        }
        if (options.includeBmi) {
            runSafely(() -> writeDrinkExcel(context, rootDir, options), progress);
        }
        if (options.includeNote) {
            runSafely(() -> writeExerciseExcel(context, rootDir, options, imageIndex), progress);
        }
        if (options.includeGoal) {
            runSafely(() -> writeMeasureExcel(context, rootDir, options), progress);
        }
        if (options.includeMuscle) {
            runSafely(() -> writePeriodExcel(context, rootDir, options), progress);
        }
        if (options.includeTime) {
            runSafely(() -> exportNotes(context, rootDir, options, imageIndex), progress);
        }
    }

    /**
     * Markdown counterpart of exportExcelFiles. Each table category becomes "<label>/<label>.md",
     * and notes still go through the same plain-text exporter. writeMarkdownSection checks for
     * cancellation before every section.
     */
    public static void exportMarkdownFiles(Context context, ExportOptions options, File rootDir, ImageIndex imageIndex, ExportProgress progress) {
        if (options.includeWeight) {
            writeMarkdownSection(rootDir, context.getString(R.string.home_weight), () -> getWeightMarkdown(context, options, imageIndex), progress);
        }
        if (options.includeBodyFat) {
            writeMarkdownSection(rootDir, context.getString(R.string.diet), () -> getDietMarkdown(context, options, imageIndex), progress);
        }
        if (options.includeBmi) {
            writeMarkdownSection(rootDir, context.getString(R.string.export_category_drink), () -> getDrinkMarkdown(context, options), progress);
        }
        if (options.includeNote) {
            writeMarkdownSection(rootDir, context.getString(R.string.exercise), () -> getExerciseMarkdown(context, options, imageIndex), progress);
        }
        if (options.includeGoal) {
            writeMarkdownSection(rootDir, context.getString(R.string.data_girth_data_title), () -> getMeasureMarkdown(context, options), progress);
        }
        if (options.includeMuscle) {
            writeMarkdownSection(rootDir, context.getString(R.string.body_status_menstrual), () -> getPeriodMarkdown(context, options), progress);
        }
        if (options.includeTime) {
            runSafely(() -> exportNotes(context, rootDir, options, imageIndex), progress);
        }
    }

    /**
     * Creates "<weight label>/<weight label>.xlsx" under rootDir. includeHeader decides whether
     * the image columns are filled from imageIndex.
     */
    public static void writeWeightExcel(Context context, File rootDir, ExportOptions options, ImageIndex imageIndex) throws Exception {
        String name = context.getString(R.string.home_weight);
        File dir = new File(rootDir, name);
        dir.mkdirs();
        ExcelCellFormats book = WorkbookFactory.create(new File(dir, name + ".xlsx"));
        try {
            writeWeightSheet(context, book, 0, loadWeights(options), imageIndex, options.includeHeader);
            book.flush();
        } finally {
            try {
                book.write();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Row 0 holds the seven headers and record i goes to row i+1. The unit suffix comes from
     * AppUtil so that headers and converted values agree.
     */
    public static void writeWeightSheet(Context context, ExcelCellFormats book, int sheetIndex,
                                        List<Weight> weights, ImageIndex imageIndex, boolean includeImage) throws Exception {
        SheetWriter sheet = book.createCell(context.getString(R.string.home_weight), sheetIndex);
        CellStyle headerStyle = createHeaderStyle();
        CellStyle bodyStyle = createBodyStyle();
        String unit = AppUtil.getWeightUnitName();
        String[] headers = {
                context.getString(R.string.export_header_date),
                context.getString(R.string.home_weight) + " (" + unit + ")",
                context.getString(R.string.export_header_change) + " (" + unit + ")",
                context.getString(R.string.export_header_status),
                context.getString(R.string.export_header_shape_image),
                context.getString(R.string.weight_detail_remark),
                context.getString(R.string.export_header_remark_image)
        };
        for (int i = 0; i < headers.length; i++) {
            sheet.writeCell(new CellValue(i, 0, headers[i], headerStyle));
        }
        for (int i = 0; i < weights.size(); i++) {
            try {
                Weight weight = weights.get(i);
                String date = CalendarUtils.formatDateTime(weight.createTime);
                float value = AppUtil.convertWeightDefaultScale(weight.weight).floatValue();
                String status = WeightStatusManager.getStatusNameById(weight.effectiveStatusId());
                // The change is computed against the next entry in the list, which is treated as
                // the previous reading, so the last row always shows "0". Example: 60.5 followed
                // by 61.0 gives "- " plus the converted 0.5; equal weights keep "0".
                String change = "0";
                if (i + 1 < weights.size()) {
                    Weight older = weights.get(i + 1);
                    if (weight.weight != older.weight) {
                        change = weight.weight > older.weight
                                ? "+ " + AppUtil.convertWeightDefaultScale(weight.weight - older.weight)
                                : "- " + AppUtil.convertWeightDefaultScale(older.weight - weight.weight);
                    }
                }
                String remark = cleanRemark(weight.remark);
                // Image cells list the relative paths recorded for this record id, joined with ";
                // ". A record with no recorded images gets "" because joinStrings treats a missing
                // list as empty.
                String shapeImages = includeImage
                        ? joinStrings(imageIndex.weightImages.get(weight.id))
                        : "";
                String remarkImages = includeImage
                        ? joinStrings(imageIndex.weightRemarkImages.get(weight.id))
                        : "";
                // The +1 offset keeps data rows below the header row.
                int row = i + 1;
                sheet.writeCell(new CellValue(0, row, date, bodyStyle));
                sheet.writeCell(new CellValue(1, row, String.valueOf(value), bodyStyle));
                sheet.writeCell(new CellValue(2, row, change, bodyStyle));
                sheet.writeCell(new CellValue(3, row, status, bodyStyle));
                sheet.writeCell(new CellValue(4, row, shapeImages, bodyStyle));
                sheet.writeCell(new CellValue(5, row, remark, bodyStyle));
                sheet.writeCell(new CellValue(6, row, remarkImages, bodyStyle));
            } catch (Throwable e) {
                // Each record is wrapped on its own. A failing record leaves its row partly or
                // fully empty, and later records keep their rows at i+1.
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates "<diet label>/<diet label>.xlsx". Images are included only when includeHeader is
     * set.
     */
    public static void writeDietExcel(Context context, File rootDir, ExportOptions options, ImageIndex imageIndex) throws Exception {
        String name = context.getString(R.string.diet);
        File dir = new File(rootDir, name);
        dir.mkdirs();
        ExcelCellFormats book = WorkbookFactory.create(new File(dir, name + ".xlsx"));
        try {
            writeDietSheet(context, book, 0, loadDiets(options), imageIndex, options.includeHeader);
            book.flush();
        } finally {
            try {
                book.write();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Seven columns, with the same row layout and per-record error handling as the weight sheet.
     */
    public static void writeDietSheet(Context context, ExcelCellFormats book, int sheetIndex,
                                      List<Diet> diets, ImageIndex imageIndex, boolean includeImage) throws Exception {
        SheetWriter sheet = book.createCell(context.getString(R.string.diet), sheetIndex);
        CellStyle headerStyle = createHeaderStyle();
        CellStyle bodyStyle = createBodyStyle();
        String[] headers = {
                context.getString(R.string.export_header_date),
                context.getString(R.string.export_header_diet_title),
                context.getString(R.string.export_header_calories) + " (" + context.getString(R.string.weight_detail_kcal_unit) + ")",
                context.getString(R.string.export_header_diet_content),
                context.getString(R.string.export_header_indulge),
                context.getString(R.string.weight_detail_remark),
                context.getString(R.string.share_tab_image)
        };
        for (int i = 0; i < headers.length; i++) {
            sheet.writeCell(new CellValue(i, 0, headers[i], headerStyle));
        }
        for (int i = 0; i < diets.size(); i++) {
            try {
                Diet diet = diets.get(i);
                int row = i + 1;
                sheet.writeCell(new CellValue(0, row, CalendarUtils.formatDateTime(diet.createTime), bodyStyle));
                sheet.writeCell(new CellValue(1, row, nullToEmpty(diet.title), bodyStyle));
                sheet.writeCell(new CellValue(2, row, String.valueOf(diet.value), bodyStyle));
                sheet.writeCell(new CellValue(3, row, nullToEmpty(diet.content), bodyStyle));
                // Only isIndulge == 1 prints the "yes" label; 0 and any other value print "no".
                sheet.writeCell(new CellValue(4, row, context.getString(diet.isIndulge == 1 ? R.string.period_yes : R.string.period_no), bodyStyle));
                sheet.writeCell(new CellValue(5, row, nullToEmpty(diet.remark), bodyStyle));
                // The image paths come from the diet entries that collectImageTasks recorded under
                // this diet id.
                sheet.writeCell(new CellValue(6, row, includeImage ? joinStrings(imageIndex.dietImages.get(diet.id)) : "", bodyStyle));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The drink workbook has no image column, so it needs no ImageIndex.
     */
    public static void writeDrinkExcel(Context context, File rootDir, ExportOptions options) throws Exception {
        String name = context.getString(R.string.export_category_drink);
        File dir = new File(rootDir, name);
        dir.mkdirs();
        ExcelCellFormats book = WorkbookFactory.create(new File(dir, name + ".xlsx"));
        try {
            writeDrinkSheet(context, book, 0, loadDrinks(options));
            book.flush();
        } finally {
            try {
                book.write();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The Excel drink sheet has four columns. The Markdown table built by buildDrinkMarkdown adds
     * water, calorie, caffeine and alcohol columns.
     */
    public static void writeDrinkSheet(Context context, ExcelCellFormats book, int sheetIndex,
                                       List<Drink> drinks) throws Exception {
        SheetWriter sheet = book.createCell(context.getString(R.string.export_category_drink), sheetIndex);
        CellStyle headerStyle = createHeaderStyle();
        CellStyle bodyStyle = createBodyStyle();
        String[] headers = {
                context.getString(R.string.export_header_date),
                context.getString(R.string.export_header_drink_type),
                context.getString(R.string.trend_record_drink_volume) + " (" + context.getString(R.string.ml) + ")",
                context.getString(R.string.weight_detail_remark)
        };
        for (int i = 0; i < headers.length; i++) {
            sheet.writeCell(new CellValue(i, 0, headers[i], headerStyle));
        }
        for (int i = 0; i < drinks.size(); i++) {
            try {
                Drink drink = drinks.get(i);
                int row = i + 1;
                sheet.writeCell(new CellValue(0, row, CalendarUtils.formatDateTime(drink.createTime), bodyStyle));
                // The drink type label is written only when the record carries an explicit
                // beverage type; otherwise the cell is empty.
                sheet.writeCell(new CellValue(1, row,
                        drink.hasExplicitBeverageType()
                                ? context.getString(DrinkTypes.findDrinkType(drink.beverageKey).labelRes)
                                : "",
                        bodyStyle));
                sheet.writeCell(new CellValue(2, row, String.valueOf(drink.value), bodyStyle));
                sheet.writeCell(new CellValue(3, row, nullToEmpty(drink.remark), bodyStyle));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates "<exercise label>/<exercise label>.xlsx". The image column depends on includeHeader.
     */
    public static void writeExerciseExcel(Context context, File rootDir, ExportOptions options, ImageIndex imageIndex) throws Exception {
        String name = context.getString(R.string.exercise);
        File dir = new File(rootDir, name);
        dir.mkdirs();
        ExcelCellFormats book = WorkbookFactory.create(new File(dir, name + ".xlsx"));
        try {
            writeExerciseSheet(context, book, 0, loadExercises(options), imageIndex, options.includeHeader);
            book.flush();
        } finally {
            try {
                book.write();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Eight columns. type == 1 prints the anaerobic label and every other value prints the aerobic
     * one.
     */
    public static void writeExerciseSheet(Context context, ExcelCellFormats book, int sheetIndex,
                                          List<Exercise> exercises, ImageIndex imageIndex, boolean includeImage) throws Exception {
        SheetWriter sheet = book.createCell(context.getString(R.string.exercise), sheetIndex);
        CellStyle headerStyle = createHeaderStyle();
        CellStyle bodyStyle = createBodyStyle();
        String[] headers = {
                context.getString(R.string.export_header_date),
                context.getString(R.string.weight_status_name_label),
                context.getString(R.string.export_header_exercise_type),
                context.getString(R.string.export_header_duration) + " (" + context.getString(R.string.exercise_minute) + ")",
                context.getString(R.string.export_header_calories) + " (" + context.getString(R.string.weight_detail_kcal_unit) + ")",
                context.getString(R.string.export_header_diet_content),
                context.getString(R.string.weight_detail_remark),
                context.getString(R.string.share_tab_image)
        };
        for (int i = 0; i < headers.length; i++) {
            sheet.writeCell(new CellValue(i, 0, headers[i], headerStyle));
        }
        for (int i = 0; i < exercises.size(); i++) {
            try {
                Exercise exercise = exercises.get(i);
                int row = i + 1;
                sheet.writeCell(new CellValue(0, row, CalendarUtils.formatDateTime(exercise.createTime), bodyStyle));
                sheet.writeCell(new CellValue(1, row, nullToEmpty(exercise.title), bodyStyle));
                sheet.writeCell(new CellValue(2, row, context.getString(exercise.type == 1 ? R.string.exercise_anaerobic : R.string.exercise_aerobic), bodyStyle));
                sheet.writeCell(new CellValue(3, row, String.valueOf(exercise.duration), bodyStyle));
                sheet.writeCell(new CellValue(4, row, String.valueOf(exercise.value), bodyStyle));
                sheet.writeCell(new CellValue(5, row, nullToEmpty(exercise.content), bodyStyle));
                sheet.writeCell(new CellValue(6, row, nullToEmpty(exercise.remark), bodyStyle));
                sheet.writeCell(new CellValue(7, row, includeImage ? joinStrings(imageIndex.exerciseImages.get(exercise.id)) : "", bodyStyle));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The girth workbook can hold several sheets, one per non-empty measurement type. When none is
     * written, the workbook file is deleted; the folder created above stays.
     */
    public static void writeMeasureExcel(Context context, File rootDir, ExportOptions options) throws Exception {
        String name = context.getString(R.string.data_girth_data_title);
        File dir = new File(rootDir, name);
        dir.mkdirs();
        File file = new File(dir, name + ".xlsx");
        ExcelCellFormats book = WorkbookFactory.create(file);
        try {
            // Called with a starting index of 0, so the returned count equals the number of sheets
            // actually created.
            int writeCount = writeMeasureSheets(context, book, 0, options);
            if (writeCount > 0) {
                book.flush();
            } else {
                // Nothing was written: drop the empty workbook
                try {
                    book.write();
                } catch (Exception ignored) {
                }
                file.delete();
            }
        } finally {
            try {
                book.write();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes one sheet per non-empty girth type and returns the number of sheets written.
     */
    public static int writeMeasureSheets(Context context, ExcelCellFormats book, int sheetIndex,
                                         ExportOptions options) throws Exception {
        // Built-in types are written in a fixed order, and empty types do not take a sheet index.
        // Example: with bust empty and waist and hip filled, waist becomes sheet 0 and hip sheet
        // 1, and the method returns 2 when no custom tags have entries.
        int index = sheetIndex;
        index = writeMeasureSection(context, book, index, context.getString(R.string.set_bust), loadBusts(options),
                DataExporter::getBustValue, DataExporter::getBustRemark);
        index = writeMeasureSection(context, book, index, context.getString(R.string.set_waist), loadWaists(options),
                DataExporter::getWaistValue, DataExporter::getWaistRemark);
        index = writeMeasureSection(context, book, index, context.getString(R.string.set_hip), loadHips(options),
                DataExporter::getHipValue, DataExporter::getHipRemark);
        index = writeMeasureSection(context, book, index, context.getString(R.string.set_upper_arm), loadUpperArms(options),
                DataExporter::getUpperArmValue, DataExporter::getUpperArmRemark);
        index = writeMeasureSection(context, book, index, context.getString(R.string.set_thigh), loadThighs(options),
                DataExporter::getThighValue, DataExporter::getThighRemark);
        index = writeMeasureSection(context, book, index, context.getString(R.string.set_calf), loadCalves(options),
                DataExporter::getCalfValue, DataExporter::getCalfRemark);

        try {
            // Custom measurement tags follow the built-in sheets; the tag name becomes the sheet
            // title. The whole block is caught as one unit, so a failing tag query keeps the
            // sheets already written and skips the remaining tags.
            List<MeasureTag> tags = MeasureTagDatabase.getInstance().getTagDao().getAll().blockingGet();
            if (tags != null) {
                for (MeasureTag tag : tags) {
                    // Tags with a null or empty name are skipped because the name is needed as the
                    // sheet title.
                    if (tag == null || TextUtils.isEmpty(tag.name)) {
                        continue;
                    }
                    // Custom entries are loaded per tag id and filtered by the same time range as
                    // the built-in types.
                    List<CustomMeasure> items = filterByTime(
                            CustomMeasureDatabase.getInstance().getCustomMeasureDao().getByTagId(tag.id)
                                    .blockingGet(),
                            options,
                            DataExporter::getCustomMeasureCreateTime);
                    if (!items.isEmpty()) {
                        index = writeMeasureSection(context, book, index, tag.name, items,
                                DataExporter::getCustomMeasureValue,
                                DataExporter::getCustomMeasureRemark);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The difference between the final and starting index is the number of sheets added by
        // this call.
        return index - sheetIndex;
    }

    /**
     * Generic girth sheet for any row type. The accessors take Object so a single static method
     * reference fits each model type. It returns the next free sheet index, or the unchanged index
     * when rows is null or empty.
     */
    public static <T> int writeMeasureSection(Context context, ExcelCellFormats book, int sheetIndex,
                                              String title, List<T> rows, FloatAccessor valueAccessor,
                                              StringAccessor remarkAccessor) throws Exception {
        if (rows == null || rows.isEmpty()) {
            return sheetIndex;
        }
        SheetWriter sheet = book.createCell(title, sheetIndex);
        CellStyle headerStyle = createHeaderStyle();
        CellStyle bodyStyle = createBodyStyle();
        String unit = context.getString(R.string.cm);
        String[] headers = {
                context.getString(R.string.export_header_date),
                context.getString(R.string.export_header_measure_value) + " (" + unit + ")",
                context.getString(R.string.export_header_change) + " (" + unit + ")",
                context.getString(R.string.weight_detail_remark)
        };
        for (int i = 0; i < headers.length; i++) {
            sheet.writeCell(new CellValue(i, 0, headers[i], headerStyle));
        }
        for (int i = 0; i < rows.size(); i++) {
            try {
                T row = rows.get(i);
                // The creation time is read by reflection through getCreateTime and becomes 0 when
                // the row has no readable createTime field.
                long createTime = getCreateTime(row);
                float value = valueAccessor.get(row);
                // Change works as in the weight sheet, but on raw centimetre values formatted to
                // one decimal with the default locale. Example: 72.3 followed by 70.0 gives "+
                // 2.3", the reverse gives "- 2.3", and the last row stays "0".
                String change = "0";
                if (i + 1 < rows.size()) {
                    float older = valueAccessor.get(rows.get(i + 1));
                    if (value != older) {
                        change = value > older
                                ? "+ " + String.format("%.1f", value - older)
                                : "- " + String.format("%.1f", older - value);
                    }
                }
                int outputRow = i + 1;
                sheet.writeCell(new CellValue(0, outputRow, CalendarUtils.formatDateTime(createTime), bodyStyle));
                sheet.writeCell(new CellValue(1, outputRow, String.valueOf(value), bodyStyle));
                sheet.writeCell(new CellValue(2, outputRow, change, bodyStyle));
                sheet.writeCell(new CellValue(3, outputRow, nullToEmpty(remarkAccessor.get(row)), bodyStyle));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // One sheet was added, so the next caller starts one position later.
        return sheetIndex + 1;
    }

    /**
     * Creates "<period label>/<period label>.xlsx" with a single sheet.
     */
    public static void writePeriodExcel(Context context, File rootDir, ExportOptions options) throws Exception {
        String name = context.getString(R.string.body_status_menstrual);
        File dir = new File(rootDir, name);
        dir.mkdirs();
        ExcelCellFormats book = WorkbookFactory.create(new File(dir, name + ".xlsx"));
        try {
            writePeriodSheet(context, book, 0, loadPeriods(options));
            book.flush();
        } finally {
            try {
                book.write();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Period rows print startDate and endDate exactly as stored, without date formatting. A null
     * remark or date becomes an empty cell.
     */
    public static void writePeriodSheet(Context context, ExcelCellFormats book, int sheetIndex,
                                        List<Period> periods) throws Exception {
        SheetWriter sheet = book.createCell(context.getString(R.string.body_status_menstrual), sheetIndex);
        CellStyle headerStyle = createHeaderStyle();
        CellStyle bodyStyle = createBodyStyle();
        String[] headers = {
                context.getString(R.string.export_start_time),
                context.getString(R.string.export_end_time),
                context.getString(R.string.weight_detail_remark)
        };
        for (int i = 0; i < headers.length; i++) {
            sheet.writeCell(new CellValue(i, 0, headers[i], headerStyle));
        }
        for (int i = 0; i < periods.size(); i++) {
            try {
                Period period = periods.get(i);
                int row = i + 1;
                sheet.writeCell(new CellValue(0, row, nullToEmpty(period.startDate), bodyStyle));
                sheet.writeCell(new CellValue(1, row, nullToEmpty(period.endDate), bodyStyle));
                sheet.writeCell(new CellValue(2, row, nullToEmpty(period.remark), bodyStyle));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new header style is built for each sheet: bold 12-point Arial on the header fill colour,
     * centred.
     */
    public static CellStyle createHeaderStyle() throws Exception {
        CellStyle headerStyle = new CellStyle(new WritableFont(
                WritableFont.ARIAL, 12, WritableFont.BOLD));
        headerStyle.setFillForegroundColor(Colors.HEADER_BACKGROUND);
        headerStyle.setAlignment(Alignments.CENTER);
        return headerStyle;
    }

    /**
     * Body cells use plain 11-point Arial with no fill or alignment set.
     */
    public static CellStyle createBodyStyle() throws Exception {
        return new CellStyle(new WritableFont(
                WritableFont.ARIAL, 11, WritableFont.NO_BOLD));
    }

    /**
     * Both export paths route notes through this method, so notes are always written as plain text
     * whatever format was chosen.
     */
    public static void exportNotes(Context context, File rootDir, ExportOptions options, ImageIndex imageIndex) throws Exception {
        writeNotesText(context, rootDir, options, imageIndex);
    }

    /**
     * Writes every note in the time range into "<note label>/<note label>.txt". With no notes in
     * range, the method returns before creating the folder or the file.
     */
    public static void writeNotesText(Context context, File rootDir, ExportOptions options, ImageIndex imageIndex) throws Exception {
        List<Note> notes = loadNotes(options);
        if (notes.isEmpty()) {
            return;
        }
        String name = context.getString(R.string.note);
        File dir = new File(rootDir, name);
        dir.mkdirs();
        File file = new File(dir, name + ".txt");

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < notes.size(); i++) {
            try {
                Note note = notes.get(i);
                // Content from editor type 1 that starts with "[" is read as a delta JSON array
                // and flattened to text. Any other content is written unchanged and untrimmed,
                // with null as "".
                String raw = note.content == null ? "" : note.content.trim();
                String text = note.editorType == 1 && raw.startsWith("[")
                        ? parseDeltaText(raw)
                        : nullToEmpty(note.content);
                String time = CalendarUtils.formatDateTime(note.createTime);
                // A fixed separator line with a blank line on each side goes between notes; the
                // first note gets none.
                if (i > 0) {
                    sb.append("\n\n").append("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500").append("\n\n");
                }
                sb.append(time).append("\n\n").append(text);
                // Image paths are listed only when downloads were collected for this note id, one
                // relative path per line under the localized image label.
                if (imageIndex != null) {
                    List<String> images = imageIndex.noteImages.get(note.id);
                    if (images != null && !images.isEmpty()) {
                        sb.append("\n\n").append(context.getString(R.string.share_tab_image)).append(":\n");
                        for (String image : images) {
                            sb.append(image).append('\n');
                        }
                    }
                }
            } catch (Throwable e) {
                // A failing note is skipped, but any text already appended for it before the
                // failure stays in the output.
                e.printStackTrace();
            }
        }
        // The text is assembled in memory and written once as UTF-8; the stream is closed in
        // finally even when the write fails.
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            outputStream.write(sb.toString().getBytes("UTF-8"));
        } finally {
            outputStream.close();
        }
    }

    /**
     * Cancellation is checked before each section, so a cancel request skips building and writing
     * the rest. The build itself runs inside runSafely, so its failure is reported through
     * onFailed.
     */
    public static void writeMarkdownSection(File rootDir, String fileName, MarkdownBuilder builder,
                                            ExportProgress progress) {
        if (progress.shouldCancel()) {
            return;
        }
        runSafely(() -> writeMarkdownFile(rootDir, fileName, builder), progress);
    }

    /**
     * Produces "<rootDir>/<name>/<name>.md", the same folder layout as the Excel files, so image
     * paths relative to the category folder resolve from the document.
     */
    public static void writeMarkdownFile(File rootDir, String fileName, MarkdownBuilder builder) throws Exception {
        File dir = new File(rootDir, fileName);
        dir.mkdirs();
        File file = new File(dir, fileName + ".md");
        writeTextFile(file, builder.build());
    }

    /**
     * Creates any missing parent folders, replaces an existing file, and writes the content as
     * UTF-8 without a byte-order mark.
     */
    public static void writeTextFile(File file, String content) throws Exception {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Used only for the compact Markdown export. It returns the table for the first enabled
     * category in the order weight, diet, drink, exercise, girth, period. Notes are not handled,
     * and null means none of these flags is set.
     */
    public static String buildMarkdown(Context context, ExportOptions options, ImageIndex imageIndex) throws Exception {
        if (options.includeWeight) {
            return buildWeightMarkdown(context, options, imageIndex);
        }
        if (options.includeBodyFat) {
            return buildDietMarkdown(context, options, imageIndex);
        }
        if (options.includeBmi) {
            return buildDrinkMarkdown(context, options);
        }
        if (options.includeNote) {
            return buildExerciseMarkdown(context, options, imageIndex);
        }
        if (options.includeGoal) {
            return buildMeasureMarkdown(context, options);
        }
        if (options.includeMuscle) {
            return buildPeriodMarkdown(context, options);
        }
        return null;
    }

    /**
     * These get* methods delegate directly to the matching build* methods and are what the
     * MarkdownBuilder lambdas in exportMarkdownFiles call.
     */
    public static String getWeightMarkdown(Context context, ExportOptions options, ImageIndex imageIndex) throws Exception {
        return buildWeightMarkdown(context, options, imageIndex);
    }

    public static String getDietMarkdown(Context context, ExportOptions options, ImageIndex imageIndex) throws Exception {
        return buildDietMarkdown(context, options, imageIndex);
    }

    public static String getDrinkMarkdown(Context context, ExportOptions options) throws Exception {
        return buildDrinkMarkdown(context, options);
    }

    public static String getExerciseMarkdown(Context context, ExportOptions options, ImageIndex imageIndex) throws Exception {
        return buildExerciseMarkdown(context, options, imageIndex);
    }

    public static String getMeasureMarkdown(Context context, ExportOptions options) throws Exception {
        return buildMeasureMarkdown(context, options);
    }

    public static String getPeriodMarkdown(Context context, ExportOptions options) throws Exception {
        return buildPeriodMarkdown(context, options);
    }

    /**
     * Markdown version of the weight sheet: same seven columns and the same change rule. Images
     * are rendered as links by MarkdownUtils when includeHeader is set. There is no per-row catch,
     * so one failing record aborts the whole section.
     */
    public static String buildWeightMarkdown(Context context, ExportOptions options, ImageIndex imageIndex) {
        List<Weight> weights = loadWeights(options);
        String unit = AppUtil.getWeightUnitName();
        List<String> headers = Arrays.asList(
                context.getString(R.string.export_header_date),
                context.getString(R.string.home_weight) + " (" + unit + ")",
                context.getString(R.string.export_header_change) + " (" + unit + ")",
                context.getString(R.string.export_header_status),
                context.getString(R.string.export_header_shape_image),
                context.getString(R.string.weight_detail_remark),
                context.getString(R.string.export_header_remark_image)
        );
        List<List<Object>> rows = new ArrayList<>();
        for (int i = 0; i < weights.size(); i++) {
            Weight weight = weights.get(i);
            // Example: converted values 61.0 followed by 60.5 give "+ " plus the difference; equal
            // neighbours and the last row give "0".
            String change = "0";
            if (i + 1 < weights.size()) {
                Weight older = weights.get(i + 1);
                if (weight.weight > older.weight) {
                    change = "+ " + AppUtil.convertWeightDefaultScale(weight.weight - older.weight);
                } else if (weight.weight < older.weight) {
                    change = "- " + AppUtil.convertWeightDefaultScale(older.weight - weight.weight);
                }
            }
            // The value order must match the header order, since buildTable pairs them by
            // position.
            rows.add(toObjectList(
                    CalendarUtils.formatDateTime(weight.createTime),
                    AppUtil.convertWeightDefaultScale(weight.weight),
                    change,
                    WeightStatusManager.getStatusNameById(weight.effectiveStatusId()),
                    options.includeHeader
                            ? MarkdownUtils.buildImageLinks(imageIndex.weightImages.get(weight.id), context.getString(R.string.export_header_shape_image))
                            : "",
                    cleanRemark(weight.remark),
                    options.includeHeader
                            ? MarkdownUtils.buildImageLinks(imageIndex.weightRemarkImages.get(weight.id), context.getString(R.string.export_header_remark_image))
                            : ""
            ));
        }
        return MarkdownUtils.buildSection(context.getString(R.string.home_weight),
                Collections.singletonList(MarkdownUtils.buildTable(headers, rows)));
    }

    /**
     * Seven columns matching the Excel diet sheet. The calorie value is passed as a raw object and
     * formatted by MarkdownUtils.
     */
    public static String buildDietMarkdown(Context context, ExportOptions options, ImageIndex imageIndex) {
        List<String> headers = Arrays.asList(
                context.getString(R.string.export_header_date),
                context.getString(R.string.export_header_diet_title),
                context.getString(R.string.export_header_calories) + " (" + context.getString(R.string.weight_detail_kcal_unit) + ")",
                context.getString(R.string.export_header_diet_content),
                context.getString(R.string.export_header_indulge),
                context.getString(R.string.weight_detail_remark),
                context.getString(R.string.share_tab_image)
        );
        List<List<Object>> rows = new ArrayList<>();
        for (Diet diet : loadDiets(options)) {
            rows.add(toObjectList(
                    CalendarUtils.formatDateTime(diet.createTime),
                    nullToEmpty(diet.title),
                    diet.value,
                    nullToEmpty(diet.content),
                    context.getString(diet.isIndulge == 1 ? R.string.period_yes : R.string.period_no),
                    nullToEmpty(diet.remark),
                    options.includeHeader ? MarkdownUtils.buildImageLinks(imageIndex.dietImages.get(diet.id), context.getString(R.string.share_tab_image)) : ""
            ));
        }
        return MarkdownUtils.buildSection(context.getString(R.string.diet),
                Collections.singletonList(MarkdownUtils.buildTable(headers, rows)));
    }

    /**
     * Eight columns. The drink type is looked up for every record because the alcohol column
     * always comes from it, but its label is shown only when the drink has an explicit beverage
     * type. Water, calories and caffeine come from DrinkNutrition.
     */
    public static String buildDrinkMarkdown(Context context, ExportOptions options) {
        List<String> headers = Arrays.asList(
                context.getString(R.string.export_header_date),
                context.getString(R.string.export_header_drink_type),
                context.getString(R.string.trend_record_drink_volume) + " (" + context.getString(R.string.ml) + ")",
                context.getString(R.string.export_header_water_content) + " (" + context.getString(R.string.ml) + ")",
                context.getString(R.string.export_header_calories) + " (" + context.getString(R.string.weight_detail_kcal_unit) + ")",
                context.getString(R.string.export_header_caffeine) + " (mg)",
                context.getString(R.string.export_header_alcohol) + " (%vol)",
                context.getString(R.string.weight_detail_remark)
        );
        List<List<Object>> rows = new ArrayList<>();
        for (Drink drink : loadDrinks(options)) {
            DrinkTypes.DrinkType type = DrinkTypes.findDrinkType(drink.beverageKey);
            rows.add(toObjectList(
                    CalendarUtils.formatDateTime(drink.createTime),
                    drink.hasExplicitBeverageType() ? context.getString(type.labelRes) : "",
                    drink.value,
                    DrinkNutrition.getWaterContent(drink),
                    DrinkNutrition.getCalories(drink),
                    DrinkNutrition.getCaffeine(drink),
                    type.alcohol,
                    nullToEmpty(drink.remark)
            ));
        }
        return MarkdownUtils.buildSection(context.getString(R.string.export_category_drink),
                Collections.singletonList(MarkdownUtils.buildTable(headers, rows)));
    }

    /**
     * Eight columns matching the Excel exercise sheet, including the same type == 1 rule for the
     * anaerobic label.
     */
    public static String buildExerciseMarkdown(Context context, ExportOptions options, ImageIndex imageIndex) {
        List<String> headers = Arrays.asList(
                context.getString(R.string.export_header_date),
                context.getString(R.string.weight_status_name_label),
                context.getString(R.string.export_header_exercise_type),
                context.getString(R.string.export_header_duration) + " (" + context.getString(R.string.exercise_minute) + ")",
                context.getString(R.string.export_header_calories) + " (" + context.getString(R.string.weight_detail_kcal_unit) + ")",
                context.getString(R.string.export_header_diet_content),
                context.getString(R.string.weight_detail_remark),
                context.getString(R.string.share_tab_image)
        );
        List<List<Object>> rows = new ArrayList<>();
        for (Exercise exercise : loadExercises(options)) {
            rows.add(toObjectList(
                    CalendarUtils.formatDateTime(exercise.createTime),
                    nullToEmpty(exercise.title),
                    context.getString(exercise.type == 1 ? R.string.exercise_anaerobic : R.string.exercise_aerobic),
                    exercise.duration,
                    exercise.value,
                    nullToEmpty(exercise.content),
                    nullToEmpty(exercise.remark),
                    options.includeHeader ? MarkdownUtils.buildImageLinks(imageIndex.exerciseImages.get(exercise.id), context.getString(R.string.share_tab_image)) : ""
            ));
        }
        return MarkdownUtils.buildSection(context.getString(R.string.exercise),
                Collections.singletonList(MarkdownUtils.buildTable(headers, rows)));
    }

    /**
     * Collects one titled table per non-empty built-in girth type, then one per named custom tag,
     * and wraps all of them in a single section under the girth title.
     */
    public static String buildMeasureMarkdown(Context context, ExportOptions options) throws Exception {
        List<String> blocks = new ArrayList<>();
        addMeasureTable(context, blocks, context.getString(R.string.set_bust), loadBusts(options), DataExporter::readBustValue, DataExporter::readBustRemark);
        addMeasureTable(context, blocks, context.getString(R.string.set_waist), loadWaists(options), DataExporter::readWaistValue, DataExporter::readWaistRemark);
        addMeasureTable(context, blocks, context.getString(R.string.set_hip), loadHips(options), DataExporter::readHipValue, DataExporter::readHipRemark);
        addMeasureTable(context, blocks, context.getString(R.string.set_upper_arm), loadUpperArms(options), DataExporter::readUpperArmValue, DataExporter::readUpperArmRemark);
        addMeasureTable(context, blocks, context.getString(R.string.set_thigh), loadThighs(options), DataExporter::readThighValue, DataExporter::readThighRemark);
        addMeasureTable(context, blocks, context.getString(R.string.set_calf), loadCalves(options), DataExporter::readCalfValue, DataExporter::readCalfRemark);

        try {
            // Tag loading is caught as one unit, so a failing query keeps the built-in tables
            // already collected.
            List<MeasureTag> tags = MeasureTagDatabase.getInstance().getTagDao().getAll().blockingGet();
            if (tags != null) {
                for (MeasureTag tag : tags) {
                    if (tag == null || TextUtils.isEmpty(tag.name)) {
                        continue;
                    }
                    List<CustomMeasure> items = filterByTime(
                            CustomMeasureDatabase.getInstance().getCustomMeasureDao().getByTagId(tag.id)
                                    .blockingGet(),
                            options,
                            DataExporter::readCustomMeasureCreateTime);
                    // Tags whose filtered list is empty add nothing, because addMeasureTable
                    // returns early on empty input.
                    addMeasureTable(context, blocks, tag.name, items,
                            DataExporter::readCustomMeasureValue,
                            DataExporter::readCustomMeasureRemark);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return MarkdownUtils.buildSection(context.getString(R.string.data_girth_data_title), blocks);
    }

    /**
     * Appends one titled Markdown table to sections, or nothing for null or empty input. Unlike
     * the Excel sheet, the change uses Locale.US, so the decimal separator is always a point.
     * Example: 70.0 followed by 72.3 gives "- 2.3".
     */
    public static <T> void addMeasureTable(Context context, List<String> sections, String title, List<T> rows,
                                           FloatAccessor valueAccessor, StringAccessor remarkAccessor) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        List<String> headers = Arrays.asList(
                context.getString(R.string.export_header_date),
                context.getString(R.string.export_header_measure_value) + " (" + context.getString(R.string.cm) + ")",
                context.getString(R.string.export_header_change) + " (" + context.getString(R.string.cm) + ")",
                context.getString(R.string.weight_detail_remark)
        );
        List<List<Object>> markdownRows = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            T row = rows.get(i);
            float value = valueAccessor.get(row);
            String change = "0";
            if (i + 1 < rows.size()) {
                float older = valueAccessor.get(rows.get(i + 1));
                if (value > older) {
                    change = "+ " + String.format(Locale.US, "%.1f", value - older);
                } else if (value < older) {
                    change = "- " + String.format(Locale.US, "%.1f", older - value);
                }
            }
            markdownRows.add(toObjectList(
                    CalendarUtils.formatDateTime(getCreateTime(row)),
                    value,
                    change,
                    nullToEmpty(remarkAccessor.get(row))
            ));
        }
        sections.add(MarkdownUtils.buildTitledTable(title, headers, markdownRows));
    }

    /**
     * Three columns with the stored start and end strings. Rows are built before the headers, but
     * the column order still matches.
     */
    public static String buildPeriodMarkdown(Context context, ExportOptions options) {
        List<List<Object>> rows = new ArrayList<>();
        for (Period period : loadPeriods(options)) {
            rows.add(toObjectList(
                    nullToEmpty(period.startDate),
                    nullToEmpty(period.endDate),
                    nullToEmpty(period.remark)
            ));
        }
        List<String> headers = Arrays.asList(
                context.getString(R.string.export_start_time),
                context.getString(R.string.export_end_time),
                context.getString(R.string.weight_detail_remark)
        );
        return MarkdownUtils.buildSection(context.getString(R.string.body_status_menstrual),
                Collections.singletonList(MarkdownUtils.buildTable(headers, rows)));
    }

    /**
     * Queues the images of the selected records for download and records their relative paths per row id.
     */
    public static void collectImageTasks(Context context, ExportOptions options, File rootDir,
                                         List<FileDownloader.DownloadItem> tasks, ImageIndex imageIndex) {
        // includeHeader is the single gate for all image work; when it is false, tasks and
        // imageIndex stay empty.
        if (!options.includeHeader) {
            return;
        }
        if (options.includeWeight) {
            try {
                List<Weight> weights = loadWeights(options);
                // Weight images go to "<weight label>/images". Shape images and the single
                // weight.image go to weightImages, and images found in the remark JSON go to
                // weightRemarkImages. Each category has its own catch, so one failing category
                // does not stop collection for the others.
                File dir = new File(new File(rootDir, context.getString(R.string.home_weight)), "images");
                for (Weight weight : weights) {
                    // A shape entry without an image is skipped; the image's toString form is the
                    // download source.
                    ArrayList<ShapeImage> shapeImages = AppUtil.parseShapeImages(weight.shape);
                    if (shapeImages != null) {
                        for (ShapeImage shapeImage : shapeImages) {
                            if (shapeImage != null && shapeImage.image != null) {
                                addImageTask(tasks, imageIndex.weightImages, weight.id, shapeImage.image.toString(), "https://files.example/weight/shape/", dir);
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(weight.image)) {
                        addImageTask(tasks, imageIndex.weightImages, weight.id, weight.image, "https://files.example/weight/shape/", dir);
                    }
                    List<String> remarkImages = parseRemarkImages(weight.remark);
                    for (String remarkImage : remarkImages) {
                        addImageTask(tasks, imageIndex.weightRemarkImages, weight.id, remarkImage, "https://files.example/weight/images/", dir);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (options.includeBodyFat) {
            try {
                List<Diet> diets = loadDiets(options);
                File dir = new File(new File(rootDir, context.getString(R.string.diet)), "images");
                for (Diet diet : diets) {
                    // A diet image field can hold one path or a JSON array of paths;
                    // splitImageUrls turns both into a list.
                    for (String url : splitImageUrls(diet.image)) {
                        addImageTask(tasks, imageIndex.dietImages, diet.id, url, "https://files.example/weight/images/", dir);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (options.includeNote) {
            try {
                List<Exercise> exercises = loadExercises(options);
                File dir = new File(new File(rootDir, context.getString(R.string.exercise)), "images");
                for (Exercise exercise : exercises) {
                    for (String url : splitImageUrls(exercise.image)) {
                        addImageTask(tasks, imageIndex.exerciseImages, exercise.id, url, "https://files.example/weight/images/", dir);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Note images are queued only when notes are exported, and their paths feed the image list
        // in the text file.
        if (options.includeTime) {
            try {
                List<Note> notes = loadNotes(options);
                File dir = new File(new File(rootDir, context.getString(R.string.note)), "images");
                for (Note note : notes) {
                    for (String url : splitImageUrls(note.image)) {
                        addImageTask(tasks, imageIndex.noteImages, note.id, url, "https://files.example/weight/images/", dir);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void addImageTask(List<FileDownloader.DownloadItem> tasks, Map<Long, List<String>> target,
                                    long rowId, String source, String ossPrefix, File dir) {
        // Empty or null sources add neither a task nor a path.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        String fileName = fileNameFromUrl(source);
        String relativePath = "images/" + fileName;
        File destination = new File(dir, fileName);
        tasks.add(new FileDownloader.DownloadItem(resolveImageUrl(source, ossPrefix), destination));
        // The per-record list is created on first use, so ids without images have no map entry;
        // the writers treat a missing entry as "no images".
        List<String> paths = target.get(rowId);
        if (paths == null) {
            paths = new ArrayList<>();
            target.put(rowId, paths);
        }
        paths.add(relativePath);
    }

    /**
     * Absolute http or https URLs are used unchanged. Anything else is treated as a relative
     * storage path and appended to the given prefix.
     */
    public static String resolveImageUrl(String url, String ossPrefix) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : ossPrefix + url;
    }

    /**
     * Example: "a/b/c.jpg?x=1" loses the query at index 9 to give "a/b/c.jpg", then keeps the part
     * after the last slash, "c.jpg". A '?' at index 0 is not stripped.
     */
    public static String fileNameFromUrl(String url) {
        String clean = url;
        int query = clean.indexOf('?');
        if (query > 0) {
            clean = clean.substring(0, query);
        }
        int slash = clean.lastIndexOf('/');
        if (slash >= 0) {
            clean = clean.substring(slash + 1);
        }
        // A URL ending in "/" leaves an empty name, so a time-based fallback name is used instead.
        return TextUtils.isEmpty(clean) ? "img_" + System.currentTimeMillis() : clean;
    }

    /**
     * Accepts either a single path or a JSON array of paths.
     */
    public static List<String> splitImageUrls(String value) {
        if (TextUtils.isEmpty(value)) {
            return Collections.emptyList();
        }
        String text = value.trim();
        if (text.isEmpty()) {
            return Collections.emptyList();
        }
        // Example: ["a.jpg",""] yields ["a.jpg"]; blank entries are dropped. A string starting
        // with "[" that does not parse yields an empty list rather than being used as one path.
        if (text.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(text);
                List<String> urls = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    String item = array.optString(i, "");
                    if (!TextUtils.isEmpty(item)) {
                        urls.add(item);
                    }
                }
                return urls;
            } catch (Throwable ignored) {
                return Collections.emptyList();
            }
        }
        // Any other non-blank value is a single path, returned trimmed.
        return Collections.singletonList(text);
    }

    /**
     * The cheap contains check skips the JSON parse for remarks that cannot hold an image field. A
     * parse failure or a missing image yields an empty list, and the image value goes through
     * splitImageUrls, so it can be one path or an array.
     */
    public static List<String> parseRemarkImages(String remark) {
        if (TextUtils.isEmpty(remark) || !remark.contains("image")) {
            return Collections.emptyList();
        }
        try {
            WeightRemark weightRemark = new Gson().fromJson(remark, WeightRemark.class);
            if (weightRemark == null || TextUtils.isEmpty(weightRemark.image)) {
                return Collections.emptyList();
            }
            return splitImageUrls(weightRemark.image);
        } catch (Throwable ignored) {
            return Collections.emptyList();
        }
    }

    /**
     * Turns a stored remark into display text. Plain text passes through, and a JSON remark with a
     * "note" field is reduced to that field. Either result is then flattened from delta JSON when
     * needed. Example: {"note":"hi"} gives "hi", and a remark that parses to no note gives "".
     */
    public static String cleanRemark(String remark) {
        if (TextUtils.isEmpty(remark)) {
            return "";
        }
        String text = remark.trim();
        String note = remark;
        // If Gson fails, note keeps the whole original remark, so malformed JSON is shown as raw
        // text.
        try {
            // Structured remarks keep their text in the "note" field
            if (text.startsWith("{") && remark.contains("\"note\"")) {
                WeightRemark weightRemark = new Gson().fromJson(remark, WeightRemark.class);
                if (weightRemark != null) {
                    note = weightRemark.note;
                } else {
                    note = null;
                }
            }
        } catch (Throwable ignored) {
        }
        // An empty remark or a JSON remark without note text produces "".
        if (TextUtils.isEmpty(note)) {
            return "";
        }
        // The note text can itself be a delta array; parseDeltaText returns plain text unchanged.
        note = parseDeltaText(note);
        // A result that is only whitespace counts as empty, so such a remark leaves an empty cell.
        if (note.trim().isEmpty()) {
            return "";
        }
        return note;
    }

    /**
     * Joins the "insert" strings of a JSON array; other text is returned unchanged.
     */
    public static String parseDeltaText(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        // Only text whose trimmed form starts with "[" is parsed; everything else, including JSON
        // objects, is returned as is.
        if (!raw.trim().startsWith("[")) {
            return raw;
        }
        try {
            JSONArray array = new JSONArray(raw);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.opt(i);
                // Example: [{"insert":"a"},{"insert":"b\n"}] gives "ab\n". Elements that are not
                // objects and inserts that are not strings, such as embedded objects, add nothing.
                if (item instanceof JSONObject) {
                    Object insert = ((JSONObject) item).opt("insert");
                    if (insert instanceof String) {
                        text.append(insert);
                    }
                }
            }
            return text.toString();
        } catch (Throwable ignored) {
            // Text that looks like an array but does not parse is returned unchanged.
            return raw;
        }
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Example: ["images/a.jpg","images/b.jpg"] gives "images/a.jpg; images/b.jpg". A null or empty
     * list gives "".
     */
    public static String joinStrings(List<String> values) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append("; ");
            }
            sb.append(values.get(i));
        }
        return sb.toString();
    }

    /**
     * Catches every Throwable, including Errors, prints it and calls onFailed. That can happen
     * once per failing category within a single export, and the caller then continues with the
     * next category.
     */
    public static void runSafely(ThrowingTask task, ExportProgress progress) {
        try {
            task.run();
        } catch (Throwable e) {
            e.printStackTrace();
            progress.onFailed();
        }
    }

    /**
     * Each loader reads all rows through a blocking call, which waits on the calling thread until
     * the result arrives, then applies the time filter. Any failure yields an empty list, so the
     * category is exported with no data rows instead of failing the run.
     */
    public static List<Weight> loadWeights(ExportOptions options) {
        try {
            List<Weight> list = WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet();
            return filterByTime(list, options, DataExporter::getWeightCreateTime);
        } catch (Throwable e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public static List<Drink> loadDrinks(ExportOptions options) {
        try {
            List<Drink> list = DrinkDatabase.getInstance().getDrinkDao().getAll().blockingGet();
            return filterByTime(list, options, DataExporter::getDrinkCreateTime);
        } catch (Throwable e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public static List<Diet> loadDiets(ExportOptions options) {
        try {
            List<Diet> list = DietDatabase.getInstance().getDietDao().getAll().blockingGet();
            return filterByTime(list, options, DataExporter::getDietCreateTime);
        } catch (Throwable e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public static List<Exercise> loadExercises(ExportOptions options) {
        try {
            List<Exercise> list = ExerciseDatabase.getInstance().getExerciseDao().getAll().blockingGet();
            return filterByTime(list, options, DataExporter::getExerciseCreateTime);
        } catch (Throwable e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    public static List<Note> loadNotes(ExportOptions options) {
        try {
            List<Note> list = NoteDatabase.getInstance().getNoteDao().getAll().blockingGet();
            return filterByTime(list, options, DataExporter::getNoteCreateTime);
        } catch (Throwable e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * The girth loaders return an empty list on failure without printing the error, so the
     * affected type is then silently skipped by the sheet and table writers.
     */
    public static List<Bust> loadBusts(ExportOptions options) {
        try {
            return filterByTime(BustDatabase.getInstance().bustDao().getAll().blockingGet(), options, DataExporter::getBustCreateTime);
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    public static List<Waist> loadWaists(ExportOptions options) {
        try {
            return filterByTime(WaistDatabase.getInstance().getWaistDao().getAll().blockingGet(), options, DataExporter::getWaistCreateTime);
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    public static List<Hip> loadHips(ExportOptions options) {
        try {
            return filterByTime(HipDatabase.getInstance().getHipDao().getAll().blockingGet(), options, DataExporter::getHipCreateTime);
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    public static List<UpperArm> loadUpperArms(ExportOptions options) {
        try {
            return filterByTime(UpperArmDatabase.getInstance().getUpperArmDao().getAll().blockingGet(), options, DataExporter::getUpperArmCreateTime);
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    public static List<Thigh> loadThighs(ExportOptions options) {
        try {
            return filterByTime(ThighDatabase.getInstance().getThighDao().getAll().blockingGet(), options, DataExporter::getThighCreateTime);
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    public static List<Calf> loadCalves(ExportOptions options) {
        try {
            return filterByTime(CalfDatabase.getInstance().calfDao().getAll().blockingGet(), options, DataExporter::getCalfCreateTime);
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    /**
     * Period records are filtered by createTime, although the exported columns show the stored
     * start and end dates.
     */
    public static List<Period> loadPeriods(ExportOptions options) {
        try {
            return filterByTime(PeriodDatabase.getInstance().getPeriodDao().getAll().blockingGet(), options, DataExporter::getPeriodCreateTime);
        } catch (Throwable e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    /**
     * Keeps items inside the selected time range; a bound of 0 means no limit.
     */
    public static <T> List<T> filterByTime(List<T> source, ExportOptions options, TimestampAccessor<T> accessor) {
        // A null source gives an empty list, which the writers handle as "no rows".
        if (source == null) {
            return Collections.emptyList();
        }
        // Both bounds are inclusive, and source order is preserved, which matters because change
        // columns compare each entry with the next. Example: startTime 1000, endTime 0 keeps every
        // item with createTime ≥ 1000 and sets no upper limit.
        List<T> result = new ArrayList<>(source.size());
        for (T item : source) {
            long createTime = accessor.timeOf(item);
            if (options.startTime != 0 && createTime < options.startTime) {
                continue;
            }
            if (options.endTime != 0 && createTime > options.endTime) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Reads a public field named createTime by reflection so generic girth code needs no
     * type-specific accessor. getLong also widens int fields. A missing or unreadable field gives
     * 0, which is then formatted as the date for 0.
     */
    public static long getCreateTime(Object item) {
        try {
            return item.getClass().getField("createTime").getLong(item);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Typed creation-time accessors passed to filterByTime as TimestampAccessor method references.
     */
    public static long getWeightCreateTime(Weight item) {
        return item.createTime;
    }

    public static long getDrinkCreateTime(Drink item) {
        return item.createTime;
    }

    public static long getDietCreateTime(Diet item) {
        return item.createTime;
    }

    public static long getExerciseCreateTime(Exercise item) {
        return item.createTime;
    }

    public static long getNoteCreateTime(Note item) {
        return item.createTime;
    }

    public static long getBustCreateTime(Bust item) {
        return item.createTime;
    }

    public static long getWaistCreateTime(Waist item) {
        return item.createTime;
    }

    public static long getHipCreateTime(Hip item) {
        return item.createTime;
    }

    public static long getUpperArmCreateTime(UpperArm item) {
        return item.createTime;
    }

    public static long getThighCreateTime(Thigh item) {
        return item.createTime;
    }

    public static long getCalfCreateTime(Calf item) {
        return item.createTime;
    }

    public static long getPeriodCreateTime(Period item) {
        return item.createTime;
    }

    public static long getCustomMeasureCreateTime(CustomMeasure item) {
        return item.createTime;
    }

    /**
     * These accessors cast an untyped row to its model type for the girth writers. A row of the
     * wrong type throws ClassCastException, which writeMeasureSection catches per row.
     */
    public static float getBustValue(Object item) {
        return ((Bust) item).value;
    }

    public static String getBustRemark(Object item) {
        return ((Bust) item).remark;
    }

    public static float getWaistValue(Object item) {
        return ((Waist) item).value;
    }

    public static String getWaistRemark(Object item) {
        return ((Waist) item).remark;
    }

    public static float getHipValue(Object item) {
        return ((Hip) item).value;
    }

    public static String getHipRemark(Object item) {
        return ((Hip) item).remark;
    }

    public static float getUpperArmValue(Object item) {
        return ((UpperArm) item).value;
    }

    public static String getUpperArmRemark(Object item) {
        return ((UpperArm) item).remark;
    }

    public static float getThighValue(Object item) {
        return ((Thigh) item).value;
    }

    public static String getThighRemark(Object item) {
        return ((Thigh) item).remark;
    }

    public static float getCalfValue(Object item) {
        return ((Calf) item).value;
    }

    public static String getCalfRemark(Object item) {
        return ((Calf) item).remark;
    }

    public static float getCustomMeasureValue(Object item) {
        return ((CustomMeasure) item).value;
    }

    /**
     * The read* accessors return the same fields as the get* ones and are the ones passed by the
     * Markdown girth builder.
     */
    public static float readBustValue(Object item) {
        return ((Bust) item).value;
    }

    public static String readBustRemark(Object item) {
        return ((Bust) item).remark;
    }

    public static float readWaistValue(Object item) {
        return ((Waist) item).value;
    }

    public static String readWaistRemark(Object item) {
        return ((Waist) item).remark;
    }

    public static float readHipValue(Object item) {
        return ((Hip) item).value;
    }

    public static String readHipRemark(Object item) {
        return ((Hip) item).remark;
    }

    public static float readUpperArmValue(Object item) {
        return ((UpperArm) item).value;
    }

    public static String readUpperArmRemark(Object item) {
        return ((UpperArm) item).remark;
    }

    public static float readThighValue(Object item) {
        return ((Thigh) item).value;
    }

    public static String readThighRemark(Object item) {
        return ((Thigh) item).remark;
    }

    public static float readCalfValue(Object item) {
        return ((Calf) item).value;
    }

    public static String readCalfRemark(Object item) {
        return ((Calf) item).remark;
    }

    public static String getCustomMeasureRemark(Object item) {
        return ((CustomMeasure) item).remark;
    }

    public static long readCustomMeasureCreateTime(CustomMeasure item) {
        return item.createTime;
    }

    public static float readCustomMeasureValue(Object item) {
        return ((CustomMeasure) item).value;
    }

    public static String readCustomMeasureRemark(Object item) {
        return ((CustomMeasure) item).remark;
    }

    /**
     * Boxes the cell values into a fixed-size list view over the varargs array, in header order,
     * for the Markdown table builders.
     */
    public static List<Object> toObjectList(Object... values) {
        return Arrays.asList(values);
    }

    /**
     * Relative image paths per record id, filled while collecting download tasks.
     */
    public static class ImageIndex {
        /**
         * Maps a weight record id to the relative paths of its shape images and main image, in
         * queueing order.
         */
        public final Map<Long, List<String>> weightImages = new HashMap<>();
        /**
         * Kept separate from weightImages because remark images fill their own column.
         */
        public final Map<Long, List<String>> weightRemarkImages = new HashMap<>();
        /**
         * Diet id to relative image paths, filled only when includeHeader is set.
         */
        public final Map<Long, List<String>> dietImages = new HashMap<>();
        /**
         * Exercise id to relative image paths.
         */
        public final Map<Long, List<String>> exerciseImages = new HashMap<>();
        /**
         * Note id to relative image paths, listed after each note's text.
         */
        public final Map<Long, List<String>> noteImages = new HashMap<>();
    }

    /**
     * Lets lambdas that throw checked exceptions be passed to runSafely.
     */
    public interface ThrowingTask {
        void run() throws Exception;
    }

    /**
     * Defers building a Markdown document until writeMarkdownSection has passed its cancellation
     * check.
     */
    public interface MarkdownBuilder {
        String build() throws Exception;
    }

    /**
     * Typed creation-time reader used by filterByTime.
     */
    public interface TimestampAccessor<T> {
        long timeOf(T item);
    }

    /**
     * Untyped value reader, so a single girth writer can serve every measurement model.
     */
    public interface FloatAccessor {
        float get(Object item);
    }

    /**
     * Untyped remark reader paired with FloatAccessor; a null result is printed as "".
     */
    public interface StringAccessor {
        String get(Object item);
    }
}
