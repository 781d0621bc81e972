package unnamed;

/**
 * Runs the task and reports any exception instead of letting it propagate.
 */
public class SafeTaskRunner implements Runnable {

    public final TaskRunner task;

    public SafeTaskRunner(TaskRunner task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Only Exception is caught; an Error still propagates to the calling thread.
            TaskRunner.execute(task);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
