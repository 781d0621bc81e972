/*
 * Builds one Retrofit service lazily and rebuilds it whenever the base URL changes; every accessor
 * and the two request methods go through getService. Call2Factory makes service methods declared
 * as Call2 return a WrappedCall, which forwards to the Retrofit call and moves each callback onto
 * the main thread via runOnMain. The static fields share the class lock through the synchronized
 * static methods.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.model.net.OssAuthResult;
import com.kproduce.weight.model.net.Result;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Client of the app's REST server. The base URL is a setting: the system property
 * "weight.api.url", or setBaseUrl(...); calls made after a change go to the new server.
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();
    private static String baseUrl;
    private static ApiService service;
    private static Handler mainHandler;

    static {
        // Runs once at class load, so the URL is set before any static accessor can build the
        // service.
        setBaseUrl(System.getProperty("weight.api.url", "https://api.app-backend.example/"));
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public static synchronized void setBaseUrl(String url) {
        // Retrofit rejects a base URL with a path that does not end in /, so one is added: a URL
        // ending in /v1 becomes /v1/. Clearing service makes the next getService build against the
        // new URL.
        baseUrl = url.endsWith("/") ? url : url + "/";
        service = null;
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    public static synchronized ApiService getService() {
        if (service == null) {
            // Built under the class lock, so two first callers cannot build two services.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(new Call2Factory())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    /**
     * userService, getUserApi, getAccountApi and dataService all return the same service.
     */
    public static ApiService userService() {
        return getService();
    }

    public static ApiService getUserApi() {
        return getService();
    }

    public static ApiService getAccountApi() {
        return getService();
    }

    public static ApiService dataService() {
        return getService();
    }

    public ApiClient getApi() {
        return this;
    }

    /**
     * Returns the call without starting it; the caller enqueues or executes it.
     */
    public Call2<Result<Data>> queryUserByEmail(String email) {
        return getService().queryByEmail(email);
    }

    public void getOssAuth(ApiCallback<Result<OssAuthResult>> callback) {
        ((WrappedCall<Result<OssAuthResult>>) getService().getOssAuth()).enqueue(callback);
    }

    public static synchronized void runOnMain(Runnable task) {
        // Created on first use; post always queues, so even on the main thread the task runs after
        // the current work.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    /** Lets service methods return Call2. */
    static final class Call2Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Call2.class) {
                // Null makes Retrofit try its other adapters, so service methods returning other
                // types are unaffected.
                return null;
            }
            // The body type is the first type argument, e.g. Result<Data> for Call2<Result<Data>>,
            // which the Gson converter then decodes.
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Call2<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Call2<Object> adapt(Call<Object> call) {
                    return new WrappedCall<>(call);
                }
            };
        }
    }

    /**
     * A Retrofit call whose callbacks run on the main thread and receive this object as their
     * call; a call cancelled before its reply arrives ends in onFailure, as on Android.
     */
    static final class WrappedCall<T> implements Call2<T>, ApiCall<T> {
        final Call<T> delegate;

        WrappedCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    runOnMain(() -> {
                        // Checked when the posted task runs, so a cancel made after the reply came
                        // in but before the main thread got to it also ends in onFailure.
                        if (delegate.isCanceled()) {
                            callback.onFailure(WrappedCall.this, new IOException("Canceled"));
                        } else {
                            callback.onResponse(WrappedCall.this, response);
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    runOnMain(() -> callback.onFailure(WrappedCall.this, t));
                }
            });
        }

        @Override
        public void enqueue(final ApiCallback<T> callback) {
            // Built on the Callback overload, so this path runs on the main thread too and wraps
            // the raw Response in an ApiResponse.
            enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    callback.onResponse(WrappedCall.this, new ApiResponse<>(response));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    callback.onFailure(WrappedCall.this, t);
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            // Blocks the calling thread; no hop to the main thread here.
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public WrappedCall<T> clone() {
            // Wraps a clone of the delegate, giving a fresh call that can be run again while
            // keeping the main-thread callbacks.
            return new WrappedCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
