/*
 * Contract for a startable, stoppable, cancellable task with a running check, plus listeners for
 * start, progress, error, status and ready events.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface TaskController {

    boolean isRunning();

    void start();

    void stop();

    void cancel();

    boolean addListener(@NonNull Listener listener);

    interface Listener {

        void onStart();

        void onProgress(float percent);

        void onError(String message);

        void onStatus(int status);

        void onReady();

    }

}
