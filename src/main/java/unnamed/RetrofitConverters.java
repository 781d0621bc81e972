/*
 * Supplies built-in Retrofit converters for request and response bodies. requestBodyConverter
 * passes RequestBody values through unchanged. responseBodyConverter picks a converter by the
 * exact target type (ResponseBody, Void or Kotlin Unit) and returns null for any other type. Each
 * converter is a stateless singleton, and the Void and Unit converters close the body and discard
 * its content.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class RetrofitConverters extends Converter.Factory {
    // Cleared once the Unit class turns out to be missing at runtime
    public boolean hasKotlin = true;

    public static final class EmptyResponseConverter implements Converter<ResponseBody, Unit> {
        public static final EmptyResponseConverter INSTANCE = new EmptyResponseConverter();

        @Override
        public Unit convert(ResponseBody body) {
            // Closing releases the underlying connection, since the content is thrown away.
            body.close();
            return Unit.INSTANCE;
        }
    }

    public static final class VoidResponseConverter implements Converter<ResponseBody, Void> {
        public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

        @Override
        public Void convert(ResponseBody body) {
            body.close();
            return null;
        }
    }

    public static final class StringConverter implements Converter<Object, String> {
        public static final StringConverter INSTANCE = new StringConverter();

        @Override
        public String convert(Object value) {
            return value.toString();
        }
    }

    public static final class IdentityRequestBodyConverter implements Converter<RequestBody, RequestBody> {
        public static final IdentityRequestBodyConverter INSTANCE = new IdentityRequestBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    public static final class IdentityResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final IdentityResponseBodyConverter INSTANCE = new IdentityResponseBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    public static final class BufferingResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final BufferingResponseBodyConverter INSTANCE = new BufferingResponseBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The buffered copy is made before the finally block closes the original, so the
            // returned body stays readable after the connection is released.
            try {
                return Utils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        // getRawType strips generic arguments, and isAssignableFrom lets any subtype of
        // RequestBody match as well.
        if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
            return IdentityRequestBodyConverter.INSTANCE;
        }
        // Returning null tells Retrofit that this factory does not handle the type, so Retrofit
        // asks the next factory.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit
    ) {
        // The comparison is by exact type, so a subclass of ResponseBody does not match here.
        if (type == ResponseBody.class) {
            // With @Streaming the live body is returned unbuffered and the caller must close it;
            // without it the whole body is read into memory.
            return Utils.isAnnotationPresent(annotations, Streaming.class)
                    ? IdentityResponseBodyConverter.INSTANCE
                    : BufferingResponseBodyConverter.INSTANCE;
        }

        if (type == Void.class) {
            return VoidResponseConverter.INSTANCE;
        }

        if (hasKotlin) {
            // Referencing Unit.class throws NoClassDefFoundError when the Kotlin runtime is
            // absent; the flag is then cleared, so later calls skip the check and fall through to
            // null.
            try {
                if (type == Unit.class) {
                    return EmptyResponseConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                hasKotlin = false;
            }
        }

        return null;
    }
}
