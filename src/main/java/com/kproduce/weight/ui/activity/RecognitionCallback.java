/*
 * Forwards recognition results and errors from AiService to a CameraIdentifyActivity, keeping a
 * reference to that activity for as long as the callback lives.
 */
package com.kproduce.weight.ui.activity;

import org.json.JSONObject;

import unnamed.AiService;

/**
 * 识别结果回调，将结果转交给 CameraIdentifyActivity 处理
 */
public class RecognitionCallback implements AiService.ResultCallback {
    private final CameraIdentifyActivity activity;

    public RecognitionCallback(CameraIdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject data) {
        activity.handleResult(data);
        activity.finishRecognition();
    }

    @Override
    public void onError(int code, String message) {
        // Every error shows its message, but finishRecognition is never called on errors; code
        // 4012 also calls onQuotaExceeded.
        if (code == 4012) {
            activity.showError(message);
            activity.onQuotaExceeded();
        } else {
            activity.showError(message);
        }
    }
}
