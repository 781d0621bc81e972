package unnamed;

/** Another name of the RxJava 2 Schedulers: c() and io() give the io scheduler. */
public class RxSchedulers extends jr3 {
}
