package unnamed;

/** Another name of RxAndroid's AndroidSchedulers: a(), mainThread() and get() give the main thread. */
public class MainThreadSchedulers extends ai {
}
