package unnamed;

import retrofit2.Response;

/**
 * The app's name for a Retrofit response; body() is the converted reply.
 */
public class ApiResponse<T> {
    public final Response<T> response;

    public ApiResponse(Response<T> response) {
        this.response = response;
    }

    public T body() {
        return response.body();
    }
}
