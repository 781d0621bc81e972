package unnamed;

/** Another name of the RxJava 2 Schedulers: c() and io() give the io scheduler. */
public class WorkerSchedulers extends jr3 {
}
