/*
 * Google Play services task failure listener that passes the exception to
 * LocalRecordingStepsReader$readDailySteps$1.handleFailure with a null first argument.
 */
package com.kproduce.weight.util;

import com.google.android.gms.tasks.OnFailureListener;

public final class ReadFailureLogger implements OnFailureListener {
    public ReadFailureLogger(DatabaseCache.StepReadCallback callback) {
    }

    @Override
    public final void onFailure(Exception e) {
        LocalRecordingStepsReader$readDailySteps$1.handleFailure(null, e);
    }
}
