/*
 * Converts a value of type F to type T and may throw IOException. A nested factory offers
 * converters for request bodies, strings and response bodies, given a Type, annotations and a
 * RestClient.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    abstract class ConverterFactory {
        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            return AnnotationUtil.getParameterUpperBound(index, type);
        }

        public static Class<?> getRawType(Type type) {
            return AnnotationUtil.getRawType(type);
        }
        /**
         * Each of the three base methods returns null for every type, so a subclass that does not
         * override one yields null for that kind of conversion.
         */
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, RestClient client) {
            return null;
        }
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, RestClient client) {
            return null;
        }
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RestClient client) {
            return null;
        }


    }
}
