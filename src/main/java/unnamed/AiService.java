/*
 * Sends requests to an AI backend over OkHttp and hands every result back on the Android main
 * thread. Chat and meal-comment requests read a line-based stream of "data:" events. Chat also
 * runs the streamed text through dispatchRecords, findRecordMarker and safeCutIndex, so that
 * #RECORD{...}#END# blocks go to onRecord and only plain text reaches onText. Report and
 * food-recognition requests read one JSON reply and answer through ResultCallback. The static
 * client and baseUrl are shared by all instances. chatCall and foodCommentCall hold the newest
 * streamed call so it can be cancelled, and image chats upload through ProgressRequestBody to
 * report upload percentage.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiService {

    /**
     * Media type for every request body built here, including the one ProgressRequestBody reports
     * from contentType.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client is shared by all instances. OkHttp's read timeout bounds each wait for incoming
     * data, so a streamed reply can run past 120 s as long as chunks keep arriving.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build();

    /**
     * Address of the AI backend: the system property "weight.ai.url", or setBaseUrl(...) (tests
     * point it at a server on this machine).
     */
    public static String baseUrl = System.getProperty("weight.ai.url", "https://api.app-backend.example/");

    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /**
     * Bound to the main looper whichever thread creates the service, so every callback posted
     * through it can update UI directly.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the newest chat call. A new requestChat overwrites it without cancelling the
     * previous one, so cancelChat reaches only the latest call.
     */
    public Call chatCall;
    public Call foodCommentCall;

    /**
     * Every method runs on the main thread. A stream posts zero or more onText, onRecord,
     * onImageContext or onUploadProgress calls and then at most one of onComplete or onError. A
     * cancelled call can end with neither.
     */
    public interface ChatCallback {
        void onText(String chunk);
        void onComplete();
        void onError(int code, String msg);
        /** 图片上传进度 0-100，走 HTTP 流式以显示真实进度 */
        default void onUploadProgress(int percent) {}
        /** 结构化记录（文本中 #RECORD{JSON}#END# 标记或 record 事件的解析结果，不进入对话文本） */
        default void onRecord(JSONObject record) {}
        /** 图片识别结果（imageContext 事件的 JSON 文本） */
        default void onImageContext(String summary) {}
    }

    /** 取消进行中的 HTTP 流式请求（中断等待/中断生成） */
    public void cancelChat() {
        // The isCanceled check makes repeated calls do nothing. After cancel, onFailure and the
        // stream loop both check isCanceled, so the caller gets no error for its own cancellation.
        if (chatCall != null && !chatCall.isCanceled()) {
            chatCall.cancel();
        }
    }

    /**
     * Same as cancelChat, but for the meal-comment stream held in foodCommentCall.
     */
    public void cancelFoodComment() {
        if (foodCommentCall != null && !foodCommentCall.isCanceled()) {
            foodCommentCall.cancel();
        }
    }

    /**
     * Returns at once and the results arrive through callback. It builds the JSON body, posts it
     * to ai/chat, and parses the streamed reply on OkHttp's background thread.
     */
    public void requestChat(String username, JSONArray messages,
                            String context, String scene, JSONObject persona,
                            String imageDataUrl, String localeTag,
                            JSONArray weightStatuses,
                            ChatCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
            body.put("messages", messages);
            // Optional fields are added only when non-empty, so the server sees them as absent
            // rather than blank.
            if (context != null && !context.isEmpty()) body.put("context", context);
            if (weightStatuses != null && weightStatuses.length() > 0) body.put("weightStatuses", weightStatuses);
            if (persona != null) body.put("persona", persona);
            if (imageDataUrl != null && !imageDataUrl.isEmpty()) body.put("image", imageDataUrl);
            // A null scene is sent as "chat".
            body.put("scene", scene == null ? "chat" : scene);
            java.util.Calendar cal = java.util.Calendar.getInstance();
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes
            // this Sunday-first array; for example, Wednesday is 4 and picks index 3.
            String[] weekdays = {"日", "一", "二", "三", "四", "五", "六"};
            // Locale.US keeps the digits ASCII whatever the device locale is. The time is the
            // device's local wall-clock time, down to the minute.
            String clientTime = String.format(java.util.Locale.US,
                    "%04d-%02d-%02d %02d:%02d 周%s",
                    cal.get(java.util.Calendar.YEAR),
                    cal.get(java.util.Calendar.MONTH) + 1,
                    cal.get(java.util.Calendar.DAY_OF_MONTH),
                    cal.get(java.util.Calendar.HOUR_OF_DAY),
                    cal.get(java.util.Calendar.MINUTE),
                    weekdays[cal.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
            body.put("clientTime", clientTime);
            // 日期取设备本地日期
            body.put("clientDate", String.format(java.util.Locale.US, "%04d-%02d-%02d",
                    cal.get(java.util.Calendar.YEAR),
                    cal.get(java.util.Calendar.MONTH) + 1,
                    cal.get(java.util.Calendar.DAY_OF_MONTH)));
            // 结构化记录协议版本
            body.put("recordProtocolVersion", 3);
            // Locale is optional, but region is always sent, as either "cn" or "intl".
            if (localeTag != null && !localeTag.isEmpty()) body.put("locale", localeTag);
            body.put("region", AppUtil.isChineseRegion(WeightApp.i) ? "cn" : "intl");
        } catch (Exception e) {
            // A failure while building the body sends no request and reports code 5010 on the main
            // thread.
            postErrorToMain(callback, 5010, "请求构造失败");
            return;
        }

        RequestBody requestBody;
        // Only image chats use ProgressRequestBody, because only they are large enough for upload
        // progress to matter. Text chats use a plain JSON body.
        if (imageDataUrl != null && !imageDataUrl.isEmpty()) {
            // 有图：走进度 body，图片上行期间回调真实上传百分比
            requestBody = new ProgressRequestBody(body.toString(), callback);
        } else {
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, body.toString());
        }
        Request req = new Request.Builder()
                .url(baseUrl + "ai/chat")
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build();

        // Stored before enqueue so that cancelChat can reach the call as soon as this method
        // returns.
        chatCall = httpClient.newCall(req);
        chatCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call ends silently, with neither onError nor onComplete.
                if (call.isCanceled()) {
                    return;
                }
                // Network failures such as DNS errors, timeouts or a refused connection are
                // reported as 5010 with a localized message.
                postErrorToMain(callback, 5010, AppUtil.getApplication().getString(R.string.ai_net_error));

            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every exit, including the early returns
                // inside the loop.
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody == null) {
                        postErrorToMain(callback, 5010, "服务无响应");
                        return;
                    }
                    // A non-2xx HTTP status is passed on as the error code, for example 502.
                    if (!response.isSuccessful()) {
                        postErrorToMain(callback, response.code(), "服务异常");
                        return;
                    }
                    BufferedSource source = responseBody.source();
                    // 增量解析：#RECORD{JSON}#END# 标记内为结构化记录（下发 onRecord），不进入对话文本。
                    // buffer 中标记之前的文本才下发 onText；末尾可能是半截标记的部分与
                    // 未闭合的 JSON 片段保留，等待后续 delta。
                    StringBuilder buffer = new StringBuilder();
                    String line;
                    // readUtf8Line blocks this background thread until a full line or the end of
                    // the stream arrives, and returns null at the end.
                    while ((line = source.readUtf8Line()) != null) {
                        // Checked once per line. A cancel during a blocking read makes the read
                        // throw instead, and the catch below stays silent for cancelled calls.
                        if (call.isCanceled()) {
                            return;
                        }
                        line = line.trim();
                        // Skips blank separators and any line that is not a data field.
                        if (line.isEmpty() || !line.startsWith("data:")) continue;
                        String data = line.substring(5).trim();
                        if (data.isEmpty()) continue;
                        // A data payload that is not valid JSON throws, which ends the stream
                        // through the catch with code 5010.
                        JSONObject event = new JSONObject(data);
                        // An error event ends the stream, using the event's code or 5010 when it
                        // has none.
                        if (event.has("error")) {
                            int code = event.optInt("code", 5010);
                            postErrorToMain(callback, code, event.optString("error", "服务异常"));
                            return;
                        }
                        // On done, complete records are sent first, then the text before any
                        // unfinished marker. For example, with the buffer "ok #RECORD{\"a\":1", no
                        // #END# is found and only "ok " goes to onText. The half record is
                        // dropped.
                        if (event.optBoolean("done", false)) {
                            dispatchRecords(buffer, callback);   // 收尾：吐出仍完整的标记内容
                            final String tail = stripRecordTail(buffer.toString());
                            if (!tail.isEmpty()) {
                                mainHandler.post(() -> callback.onText(tail));
                            }
                            mainHandler.post(callback::onComplete);
                            return;
                        }
                        // 图片识别结果：单独下发，不进入对话文本
                        JSONObject imageCtx = event.optJSONObject("imageContext");
                        if (imageCtx != null) {
                            final String ctxText = imageCtx.toString();
                            mainHandler.post(() -> callback.onImageContext(ctxText));
                            continue;
                        }
                        // 结构化记录事件：直接下发 onRecord，不进入对话文本
                        JSONObject record = event.optJSONObject("record");
                        // A record sent as its own event skips the marker parsing entirely.
                        if (record != null) {
                            mainHandler.post(() -> callback.onRecord(record));
                            continue;
                        }
                        // Text deltas accumulate in buffer, because a marker can be split across
                        // deltas.
                        String delta = event.optString("delta", "");
                        if (!delta.isEmpty()) {
                            buffer.append(delta);
                            dispatchRecords(buffer, callback);
                            // 下发已确认非标记的前缀；留下可能是标记前缀的尾巴
                            int safe = safeCutIndex(buffer.toString());
                            if (safe > 0) {
                                final String out = buffer.substring(0, safe);
                                buffer.delete(0, safe);
                                mainHandler.post(() -> callback.onText(out));
                            }
                        }
                    }
                    // 流结束：同 done 收尾
                    dispatchRecords(buffer, callback);
                    final String rest = stripRecordTail(buffer.toString());
                    if (!rest.isEmpty()) {
                        mainHandler.post(() -> callback.onText(rest));
                    }
                    mainHandler.post(callback::onComplete);
                } catch (Exception e) {
                    // Covers JSON parse errors and I/O errors during reading. It stays silent when
                    // the exception comes from a cancellation.
                    if (!call.isCanceled()) {
                        postErrorToMain(callback, 5010, "服务异常，请重试");
                    }

                }

            }
        });
    }

    /** 从缓冲里逐条取出完整的 #RECORD{...}#END#，解析后下发 onRecord 并从缓冲删除（畸形不影响后续） */
    public final void dispatchRecords(StringBuilder buffer, final ChatCallback callback) {
        // Each pass removes one complete block from the buffer, so the loop ends once no complete
        // block remains. Text on both sides of a block is kept and joins up; for example,
        // "a#RECORD{\"k\":1}#END#b" leaves "ab".
        while (true) {
            int[] marker = findRecordMarker(buffer.toString());
            if (marker == null) return;                      // 无标记
            int jsonStart = marker[1];
            // A marker was seen, but its '{' has not arrived yet.
            if (jsonStart < 0) return;                       // 标记不完整，等后续 delta
            // The search starts at the JSON, so the first #END# after '{' closes the block.
            int endIdx = buffer.indexOf("#END#", jsonStart);
            if (endIdx < 0) return;                          // 未闭合，等后续 delta
            String json = buffer.substring(jsonStart, endIdx).trim();
            try {
                final JSONObject record = new JSONObject(json);
                // The parsed object is captured before posting, so the later buffer edits do not
                // affect it.
                mainHandler.post(() -> callback.onRecord(record));
            } catch (Exception ignored) {
                // 畸形 JSON：丢弃，不影响后续对话展示
            }
            // Deleted whether or not the JSON parsed, so a malformed block is not found again on
            // the next pass.
            buffer.delete(marker[0], endIdx + "#END#".length());
        }
    }

    /**
     * 查找记录标记 "#RECORD"：返回 [标记起点, JSON起点]，无标记返回 null。
     * 标记之后允许一个 '#' 与任意空白，随后须为 '{'；否则继续向后查找。
     * JSON起点 -1 = 标记已见但后续内容尚未到达。
     */
    public static int[] findRecordMarker(String text) {
        // from moves past each "#RECORD" that is not followed by '{', so text like "#RECORDS" is
        // skipped and the search goes on. Example: in "x #RECORD# {", idx is 2, p skips the '#'
        // and the space, and the result is {2, 11}.
        int from = 0;
        while (true) {
            int idx = text.indexOf("#RECORD", from);
            if (idx < 0) return null;
            from = idx + "#RECORD".length();
            int p = from;
            boolean first = true;
            while (p < text.length()) {
                char ch = text.charAt(p);
                // A single '#' is allowed anywhere among the whitespace. A second '#' stops the
                // skip and fails the '{' test.
                if (ch == '#' && first) { first = false; p++; continue; }
                if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') { p++; continue; }
                break;
            }
            // The text ends inside the marker's gap. Callers treat this position as the start of a
            // marker that is still arriving.
            if (p >= text.length()) return new int[]{idx, -1};   // 标记不完整
            // Any character other than '{' here means this occurrence is not a marker, and the
            // outer loop searches again from after "#RECORD".
            if (text.charAt(p) == '{') return new int[]{idx, p};
        }
    }

    /** 返回可安全下发的文本长度：有标记则截到标记起点，否则留出末尾可能是 "#RECORD" 前缀的部分 */
    public static int safeCutIndex(String text) {
        // The result is always in the range 0..text.length(), and the text from that index on is
        // held back.
        String marker = "#RECORD";
        // 缓冲里有标记 → 截到标记起点
        int m = findMarkerIndex(text);
        if (m >= 0) return m;
        // Tries the longest possible partial marker first, from 6 characters down to 1. For
        // example, "Hi #REC" ends with "#REC" (keep 4) and returns 3, and "a#" holds back 1. If no
        // suffix matches, everything is released.
        for (int keep = marker.length() - 1; keep >= 1; keep--) {
            if (text.length() >= keep && text.endsWith(marker.substring(0, keep))) {
                return text.length() - keep;
            }
        }
        return text.length();
    }

    /** 定位 #RECORD 标记起点，无标记返回 -1 */
    public static int findMarkerIndex(String text) {
        // Also counts an incomplete marker ({idx, -1}) as a start, so a trailing "#RECORD" is cut
        // off rather than shown.
        int[] marker = findRecordMarker(text);
        return marker == null ? -1 : marker[0];
    }

    /** 截去首个标记及其之后的内容 */
    public static String stripRecordTail(String text) {
        // Example: "ok #RECORD{\"a\":1" becomes "ok ". Text with no marker is returned unchanged.
        int m = findMarkerIndex(text);
        return m >= 0 ? text.substring(0, m) : text;
    }

    /**
     * @param context 附加上下文（去除首尾空白后非空才上传）
     */
    public void requestFoodComment(String username, JSONArray items,
                                   double totalCalorie, String mealType,
                                   String context, String localeTag, ChatCallback callback) {
        // Posts the meal items to ai/food/comment and streams the reply. Unlike chat, each delta
        // goes straight to onText with no record parsing, and the call is kept in foodCommentCall
        // for cancelFoodComment.
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
            body.put("mealType", mealType);
            body.put("items", items);
            // org.json rejects NaN or infinite doubles, so such a total reports a 5010 build error
            // instead of sending a request.
            body.put("totalCalorie", totalCalorie);
            // 日期取设备本地日期
            java.util.Calendar calX = java.util.Calendar.getInstance();
            body.put("clientDate", String.format(java.util.Locale.US, "%04d-%02d-%02d",
                    calX.get(java.util.Calendar.YEAR),
                    calX.get(java.util.Calendar.MONTH) + 1,
                    calX.get(java.util.Calendar.DAY_OF_MONTH)));
            // Blank or whitespace-only context is left out, and otherwise it is sent trimmed.
            if (context != null && !context.trim().isEmpty()) {
                body.put("context", context.trim());
            }
            if (localeTag != null && !localeTag.isEmpty()) body.put("locale", localeTag);
        } catch (Exception e) {
            postErrorToMain(callback, 5010, "请求构造失败");
            return;
        }

        Request req = new Request.Builder()
                .url(baseUrl + "ai/food/comment")
                .addHeader("Content-Type", "application/json")
                .post(RequestBody.create(JSON_MEDIA_TYPE, body.toString()))
                .build();

        // Stored before enqueue so that cancelFoodComment can reach the call immediately.
        foodCommentCall = httpClient.newCall(req);
        foodCommentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                postErrorToMain(callback, 5010, AppUtil.getApplication().getString(R.string.ai_net_error));

            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody == null) {
                        postErrorToMain(callback, 5010, "服务无响应");
                        return;
                    }
                    if (!response.isSuccessful()) {
                        postErrorToMain(callback, response.code(), "服务异常");
                        return;
                    }
                    BufferedSource source = responseBody.source();
                    String line;
                    while ((line = source.readUtf8Line()) != null) {
                        if (call.isCanceled()) {
                            return;
                        }
                        line = line.trim();
                        if (line.isEmpty() || !line.startsWith("data:")) continue;
                        String data = line.substring(5).trim();
                        if (data.isEmpty()) continue;
                        JSONObject event = new JSONObject(data);
                        if (event.has("error")) {
                            int code = event.optInt("code", 5010);
                            postErrorToMain(callback, code, event.optString("error", "服务异常"));
                            return;
                        }
                        if (event.optBoolean("done", false)) {
                            // Deltas are not buffered here, so done only needs to signal
                            // completion.
                            mainHandler.post(callback::onComplete);
                            return;
                        }
                        String delta = event.optString("delta", "");
                        if (!delta.isEmpty()) {
                            // delta is a fresh local on each iteration, so each posted lambda
                            // keeps its own chunk.
                            mainHandler.post(() -> callback.onText(delta));
                        }
                    }
                    // A stream that ends without done still completes, unless the call was
                    // cancelled.
                    if (!call.isCanceled()) {
                        mainHandler.post(callback::onComplete);
                    }
                } catch (Exception e) {
                    if (!call.isCanceled()) {
                        postErrorToMain(callback, 5010, "服务异常，请重试");
                    }

                }

            }
        });
    }

    /**
     * Each request that uses this posts exactly one of onResult or onError, on the main thread.
     */
    public interface ResultCallback {
        void onResult(JSONObject data);
        void onError(int code, String msg);
    }

    /**
     * No Call is kept, so this request cannot be cancelled. The HTTP status is not checked; the
     * outcome depends on the JSON reply. For example, {"code":200,"data":{...}} gives onResult,
     * and {"code":429,"message":m} gives onError(429, m).
     */
    public void requestReport(String username, JSONObject metrics, String periodLabel,
                              String context, String localeTag, ResultCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
            // A null metrics is sent as an empty object rather than left out.
            body.put("metrics", metrics != null ? metrics : new JSONObject());
            java.util.Calendar calG = java.util.Calendar.getInstance();
            body.put("clientDate", String.format(java.util.Locale.US, "%04d-%02d-%02d",
                    calG.get(java.util.Calendar.YEAR),
                    calG.get(java.util.Calendar.MONTH) + 1,
                    calG.get(java.util.Calendar.DAY_OF_MONTH)));
            body.put("clientTime", String.format(java.util.Locale.US, "%04d-%02d-%02d %02d:%02d",
                    calG.get(java.util.Calendar.YEAR),
                    calG.get(java.util.Calendar.MONTH) + 1,
                    calG.get(java.util.Calendar.DAY_OF_MONTH),
                    calG.get(java.util.Calendar.HOUR_OF_DAY),
                    calG.get(java.util.Calendar.MINUTE)));
            // periodLabel is sent under the key "concern".
            if (periodLabel != null && !periodLabel.trim().isEmpty()) {
                body.put("concern", periodLabel.trim());
            }
            if (context != null && !context.trim().isEmpty()) {
                body.put("context", context.trim());
            }
            if (localeTag != null && !localeTag.isEmpty()) body.put("locale", localeTag);
        } catch (Exception e) {
            // Posts directly, because postErrorToMain accepts only a ChatCallback.
            mainHandler.post(() -> callback.onError(5010, "请求构造失败"));
            return;
        }

        Request req = new Request.Builder()
                .url(baseUrl + "ai/report")
                .addHeader("Content-Type", "application/json")
                .post(RequestBody.create(JSON_MEDIA_TYPE, body.toString()))
                .build();

        httpClient.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(5010, AppUtil.getApplication().getString(R.string.ai_net_error)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    // string() reads the whole reply into memory, which suits a single
                    // non-streamed JSON object.
                    String jsonStr = responseBody == null ? null : responseBody.string();
                    if (jsonStr == null) {
                        mainHandler.post(() -> callback.onError(5010, "服务无响应"));
                        return;
                    }
                    // A reply that is not JSON, such as an HTML error page, throws and ends in the
                    // 5010 retry message.
                    JSONObject result = new JSONObject(jsonStr);
                    int code = result.optInt("code", 5010);
                    JSONObject data = result.optJSONObject("data");
                    // Both conditions are needed. A code of 200 without a data object falls to
                    // onError with the message or the default text.
                    if (code == 200 && data != null) {
                        mainHandler.post(() -> callback.onResult(data));
                    } else {
                        final String msg = result.optString("message", "生成失败");
                        mainHandler.post(() -> callback.onError(code, msg));
                    }
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(5010, "生成失败，请重试"));
                }

            }
        });
    }

    // ======================== 拍照识别餐食 ========================

    /**
     * @param items 此前的识别结果（非空才上传）
     * @param context 附加上下文（去除首尾空白后非空才上传）
     */
    public void requestFoodRecognition(String username, String imageDataUrl, String mealType,
                                       String correction, JSONArray items, String context,
                                       String localeTag, ResultCallback callback) {
        // Sends the image and meal type to ai/food and answers once through ResultCallback, with
        // the same reply rules as requestReport. Earlier items and a correction can be sent so the
        // server can revise a previous result.
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
            body.put("image", imageDataUrl);
            body.put("mealType", mealType);
            // 日期取设备本地日期
            java.util.Calendar calF = java.util.Calendar.getInstance();
            body.put("clientDate", String.format(java.util.Locale.US, "%04d-%02d-%02d",
                    calF.get(java.util.Calendar.YEAR),
                    calF.get(java.util.Calendar.MONTH) + 1,
                    calF.get(java.util.Calendar.DAY_OF_MONTH)));
            if (localeTag != null && !localeTag.isEmpty()) body.put("locale", localeTag);
            // Blank correction or context strings are left out, and otherwise they are sent
            // trimmed.
            if (correction != null && !correction.trim().isEmpty()) {
                body.put("correction", correction.trim());
            }
            if (items != null && items.length() > 0) {
                body.put("items", items);
            }
            if (context != null && !context.trim().isEmpty()) {
                body.put("context", context.trim());
            }
        } catch (Exception e) {
            mainHandler.post(() -> callback.onError(5010, "请求构造失败"));
            return;
        }

        Request req = new Request.Builder()
                .url(baseUrl + "ai/food")
                .addHeader("Content-Type", "application/json")
                .post(RequestBody.create(JSON_MEDIA_TYPE, body.toString()))
                .build();

        // Like the report request, this call is not stored and cannot be cancelled.
        httpClient.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(5010, AppUtil.getApplication().getString(R.string.ai_net_error)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    String jsonStr = responseBody == null ? null : responseBody.string();
                    if (jsonStr == null) {
                        mainHandler.post(() -> callback.onError(5010, "服务无响应"));
                        return;
                    }
                    JSONObject result = new JSONObject(jsonStr);
                    int code = result.optInt("code", 5010);
                    JSONObject data = result.optJSONObject("data");
                    // Succeeds only when the JSON code is 200 and data is present; otherwise the
                    // server message or the default is passed to onError.
                    if (code == 200 && data != null) {
                        mainHandler.post(() -> callback.onResult(data));
                    } else {
                        final String msg = result.optString("message", "识别失败");
                        mainHandler.post(() -> callback.onError(code, msg));
                    }
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(5010, "识别失败，请重试"));
                }

            }
        });
    }

    /** 通知主线程执行 onError */
    public final void postErrorToMain(ChatCallback callback, int code, String msg) {
        // Lets background callbacks report errors without touching UI off the main thread.
        mainHandler.post(() -> callback.onError(code, msg));
    }

    /** 带上传进度回调的 JSON 请求体（仅在带图片时使用） */
    public final class ProgressRequestBody extends RequestBody {
        /**
         * Encoded once in the constructor, so contentLength and writeTo always agree on the same
         * byte count.
         */
        public final byte[] bodyBytes;
        public final ChatCallback listener;
        /**
         * Starts at -1, so the first chunk always reports, even if its percent is 0.
         */
        public int lastPercent = -1;

        public ProgressRequestBody(String json, ChatCallback listener) {
            this.bodyBytes = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return JSON_MEDIA_TYPE;
        }

        @Override
        public long contentLength() {
            return bodyBytes.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Writes in 16 KiB chunks and reports after each one. For example, 40,000 bytes go as
            // 16384, 16384 and 7232 bytes, reporting 40, 81 and 100.
            int written = 0;
            while (written < bodyBytes.length) {
                int chunk = Math.min(16 * 1024, bodyBytes.length - written);
                sink.write(bodyBytes, written, chunk);
                written += chunk;
                // written * 100L is computed in long, because an int product would overflow for
                // bodies above about 21 MB.
                int percent = Math.min(100, (int) (written * 100L / Math.max(1, bodyBytes.length)));
                if (percent != lastPercent) {
                    lastPercent = percent;
                    // The percent is reported once the bytes are handed to the sink, and a chunk
                    // that leaves the rounded percent unchanged posts nothing.
                    mainHandler.post(() -> listener.onUploadProgress(percent));
                }
            }
        }
    }

}
