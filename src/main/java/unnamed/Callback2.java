package unnamed;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit callback in the app's form. Callers override onResponse/onFailure, or, on the login
 * screen, onLoginResponse/onLoginFailure; the first pair hands on to the second.
 */
public interface Callback2<T> extends retrofit2.Callback<T> {
    default void onResponse(Call2<T> call, ApiResponse<T> response) {
        onLoginResponse(call, response);
    }

    default void onFailure(Call2<T> call, Throwable t) {
        onLoginFailure(call, t);
    }

    default void onLoginResponse(Call2<T> call, ApiResponse<T> response) {
    }

    default void onLoginFailure(Call2<T> call, Throwable t) {
    }

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        onResponse((Call2<T>) call, new ApiResponse<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        onFailure((Call2<T>) call, t);
    }
}
