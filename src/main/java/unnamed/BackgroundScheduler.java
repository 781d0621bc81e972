package unnamed;

/** Another name of the RxJava 2 Schedulers: get() gives the io scheduler. */
public class BackgroundScheduler extends jr3 {
}
