/*
 * Base for live data whose values derive from another live data source, which must not be null.
 */
package unnamed;

public abstract class SourceWrapper<T, R> extends BaseLiveData<R> {

    public final BaseLiveData<T> source;

    public SourceWrapper(BaseLiveData<T> source) {
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }

}
