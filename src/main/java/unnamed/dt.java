package unnamed;

import retrofit2.Call;
import retrofit2.Response;

/** Retrofit Callback (minified name): b = onResponse, a = onFailure; the call is the app's xs. */
public interface dt<T> extends retrofit2.Callback<T> {

    void b(xs<T> call, do3<T> response);

    void a(xs<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        b((xs<T>) call, new do3<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        a((xs<T>) call, t);
    }
}
