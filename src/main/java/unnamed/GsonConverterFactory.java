package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * A converter factory which uses Gson for JSON.
 *
 * <p>This converter assumes that it can handle all types.
 */
public final class GsonConverterFactory extends f40.a {

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory createDefault() {
        // Uses a Gson with default settings.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        // A null Gson is rejected here rather than at the first conversion. The public constructor
        // below skips this check.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Never returns null, so this factory accepts every body type. The adapter is looked up from
     * gson for each requested type.
     */
    @Override
    public f40<?, RequestBody> c(
        Type type,
        Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations,
        tp3 retrofit
    ) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new y51<>(gson, adapter);
    }

    /**
     * Mirrors c for response bodies, with the same adapter lookup and no type filtering.
     */
    @Override
    public f40<ResponseBody, ?> d(
        Type type,
        Annotation[] annotations,
        tp3 retrofit
    ) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new z51<>(gson, adapter);
    }
}
