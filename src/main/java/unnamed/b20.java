package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/** RxJava 2 CompositeDisposable (minified name): a = add, c = clear. */
public final class b20 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean a(io.reactivex.disposables.Disposable d) {
        return disposables.add(d);
    }

    public void c() {
        disposables.clear();
    }
}
