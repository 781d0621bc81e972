package unnamed;

import io.reactivex.Scheduler;

/** RxJava 2 Schedulers (minified name): c() = io(). */
public class jr3 {

    public static Scheduler c() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public static Scheduler io() {
        return c();
    }

    public static Scheduler background() {
        return c();
    }

    public static Scheduler get() {
        return c();
    }
}
