package com.kproduce.weight.util.export;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

/**
 * 并发下载文件（已存在则跳过）。
 */
public class FileDownloader {

    /** 单条下载项：远端 url → 本地 file */
    public static class DownloadItem {
        public final String url;
        public final File file;

        public DownloadItem(String url, File file) {
            this.url = url;
            this.file = file;
        }
    }

    /**
     * 下载监听器：进度回报 + 取消判定 + 失败回调
     */
    public interface DownloadListener {
        /** 每完成一批上报一次进度 */
        void onProgress(int done, int total);
        /** 返回 true 时中止剩余批次 */
        boolean shouldCancel();
        /** 单个文件失败时调用 */
        void onError(String url);
    }

    /** 并发批大小 */
    private static final int BATCH = 5;

    /**
     * 并发下载文件（每批最多 5 个并发，已存在则跳过）
     *
     * @param items 下载项列表
     * @param listener 进度监听器
     */
    public static void downloadAll(List<DownloadItem> items, DownloadListener listener) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The pool is sized to the batch, so each batch of up to five runs fully in parallel.
        ExecutorService pool = Executors.newFixedThreadPool(BATCH);
        try {
            int total = items.size();
            for (int i = 0; i < total; i += BATCH) {
                // Cancellation is checked only between batches, so files in a started batch finish
                // first.
                if (listener != null && listener.shouldCancel()) {
                    return;
                }

                int end = Math.min(i + BATCH, total);
                List<DownloadItem> batch = items.subList(i, end);
                final CountDownLatch latch = new CountDownLatch(batch.size());

                for (DownloadItem item : batch) {
                    pool.execute(() -> downloadSafely(item, listener, latch));
                }

                try {
                    // Waits for the whole batch, including failed items, before reporting
                    // progress.
                    latch.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops. The finally block then interrupts any
                    // downloads still running.
                    Thread.currentThread().interrupt();
                    return;
                }

                if (listener != null) {
                    listener.onProgress(end, total);
                }
            }
        } finally {
            // Releases the pool threads on every exit, whether cancelled, interrupted or finished.
            pool.shutdownNow();
        }
    }

    /**
     * Errors are reported per URL instead of thrown, and the latch always counts down so the batch
     * wait cannot hang.
     */
    public static void downloadSafely(DownloadItem item, DownloadListener listener, CountDownLatch latch) {
        try {
            downloadFile(item);
        } catch (Throwable e) {
            if (listener != null) {
                listener.onError(item.url);
            }
        } finally {
            latch.countDown();
        }
    }

    // OkHttp：连接超时 20s，读写超时 30s
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void downloadFile(DownloadItem item) throws IOException {
        if (item.file.exists()) {
            // 本地已存在则跳过
            return;
        }
        File parent = item.file.getParentFile();
        if (parent != null && !parent.exists()) {
            //noinspection ResultOfMethodCallIgnored
            parent.mkdirs();
        }
        Request request = new Request.Builder().url(item.url).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body");
            }
            // Streams the body straight into the file without holding it all in memory.
            try (BufferedSink out = Okio.buffer(Okio.sink(item.file))) {
                out.writeAll(body.source());
            }
        }
    }
}
