/*
 * Contract for a cancellable, cloneable asynchronous call built around an OkHttp request.
 */
package unnamed;

import okhttp3.Request;

public interface ApiCall<T> extends Cloneable {

    void enqueue(ApiCallback<T> callback);

    void cancel();

    ApiCall<T> clone();

    boolean isCanceled();

    Request request();
}
