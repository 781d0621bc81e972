package unnamed;

import retrofit2.Response;

/** Retrofit Response (minified name): a() = body. */
public class do3<T> extends ApiResponse<T> {

    public do3(Response<T> response) {
        super(response);
    }

    public T a() {
        return body();
    }
}
