package unnamed;

import io.reactivex.Scheduler;

/** RxAndroid AndroidSchedulers (minified name): a() = mainThread(). */
public class ai {

    public static Scheduler a() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return a();
    }

    public static Scheduler main() {
        return a();
    }

    public static Scheduler get() {
        return a();
    }
}
