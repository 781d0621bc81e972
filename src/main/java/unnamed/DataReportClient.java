/*
 * Declares two calls: report turns a DataReportRequest into a DataReportResult, and logCollect
 * takes an spmId and returns a boolean.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReportClient {

    DataReportResult report(DataReportRequest dataReportRequest) throws InterruptedException;

    boolean logCollect(String spmId) throws JSONException;
}
