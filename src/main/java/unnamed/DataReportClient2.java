/*
 * Sends data reports and log collection through two service objects that the constructor gets from
 * one client and one context object. report runs the call on a background ReportTask thread and
 * waits by polling the static lastResult field, which setLastResult writes and getLastResult
 * reads. logCollect calls its service on the current thread and reads a success flag from the JSON
 * reply. getInstance keeps one shared instance.
 */
package unnamed;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.ab;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public class DataReportClient2 implements DataReportClient {

    public static DataReportClient2 instance = null;
    public com.alipay.android.phone.mrpc.core.x rpcClient = null;
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;
    /**
     * Static and volatile, so the polling loop in report sees a value written by another thread;
     * it is shared by every instance.
     */
    public static volatile DataReportResult lastResult = null;
    /**
     * Static, so report calls on all instances run one at a time and cannot clear each other's
     * pending result.
     */
    private static final Object reportLock = new Object();

    /**
     * Lazy singleton; after the first call the context and serviceUrl arguments are ignored.
     */
    public static synchronized DataReportClient2 getInstance(Context context, String serviceUrl) {
        if (instance == null) {
            instance = new DataReportClient2(context, serviceUrl);
        }
        return instance;
    }

    public DataReportClient2(Context context, String serviceUrl) {
        // Both services below are obtained with this one ab object, which is given serviceUrl
        // first.
        ab rpcServiceContext = new ab();
        rpcServiceContext.a(serviceUrl);
        this.rpcClient = new com.alipay.android.phone.mrpc.core.h(context);
        this.bugTrackService = this.rpcClient.a(BugTrackMessageService.class, rpcServiceContext);
        this.dataReportService = this.rpcClient.a(DataReportService.class, rpcServiceContext);
    }

    @Override
    public DataReportResult report(DataReportRequest request) throws InterruptedException {
        // A null request returns null at once, without starting a task or touching lastResult.
        if (request == null) {
            return null;
        }
        synchronized (reportLock) {
            if (this.dataReportService != null) {
                // Cleared before the task starts, so the loop waits for a fresh value instead of
                // returning the previous report's result.
                lastResult = null;
                new Thread(new ReportTask(this, request)).start();
                // Poll for the background task's result for up to five minutes.
                int timeout = 300000;
                // Each pass sleeps 50 ms; with no result the loop runs 6001 passes, until timeout
                // drops from 0 to -50, and then the method returns null.
                while (lastResult == null && timeout >= 0) {
                    Thread.sleep(50);
                    timeout -= 50;
                }
            }
            // Also reached when dataReportService is null; then no task runs and the existing
            // lastResult is returned unchanged.
            return lastResult;
        }
    }

    @Override
    public boolean logCollect(String data) throws JSONException {
        if (LogUtils.isEmpty(data) || bugTrackService == null) {
            return false;
        }
        String rawResult = null;
        // Any Throwable from the call is swallowed, which leaves rawResult null so the method
        // returns false.
        try {
            rawResult = bugTrackService.logCollect(LogUtils.encode(data));
        } catch (Throwable th) {
        }
        if (LogUtils.isEmpty(rawResult)) {
            return false;
        }
        // The reply must be a JSON object whose success value is a Boolean: a missing key makes
        // JSONObject.get throw JSONException, and any other type fails the cast.
        return ((Boolean) new JSONObject(rawResult).get("success")).booleanValue();
    }

    /**
     * Stores and returns the shared result; the polling loop in report ends once this sets a
     * non-null value.
     */
    public static DataReportResult setLastResult(DataReportResult result) {
        lastResult = result;
        return result;
    }

    public static DataReportService getDataReportService(DataReportClient2 dataReportClient2) {
        return dataReportClient2.dataReportService;
    }

    public static DataReportResult getLastResult() {
        return lastResult;
    }
}
