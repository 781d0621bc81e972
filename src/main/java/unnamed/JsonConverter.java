/*
 * Turns an object into a JSON string. The value first goes through an ordered list of converters,
 * then the resulting simple value, list or map is serialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.alipay.b;

public class JsonConverter {

    /**
     * Order decides the result: the first converter that accepts the class and returns non-null
     * wins, and BeanTypeConverter is the last fallback.
     */
    public static List<ConverterSpi> CONVERTERS;

    static {
        CONVERTERS = new ArrayList<>();
        CONVERTERS.add(new SimpleTypeConverter());
        CONVERTERS.add(new ArrayTypeConverter());
        CONVERTERS.add(new CollectionTypeConverter());
        CONVERTERS.add(new MapTypeConverter());
        CONVERTERS.add(new EnumTypeConverter());
        CONVERTERS.add(new DateTypeConverter());

        // 最后兜底
        CONVERTERS.add(new BeanTypeConverter());
    }

    /**
     * A null value gives null. The type of the converted value chooses the serializer, and any
     * other result type throws IllegalArgumentException.
     */
    public static String toJsonString(Object value) {
        if (value == null)
            return null;
        Object converted = convertToSupported(value);
        if (TypeUtil.isSimpleType(converted.getClass())) {
            return b.d(converted.toString());
        } else if (Collection.class.isAssignableFrom(converted.getClass())) {
            return new org.json.alipay.a((List) converted).toString();
        } else if (Map.class.isAssignableFrom(converted.getClass())) {
            return new b((Map) converted).toString();
        } else {
            throw new IllegalArgumentException("Unsupported Class : " + converted.getClass());
        }
    }

    /**
     * A converter that returns null passes the value on to the next converter. If none gives a
     * value, it throws IllegalArgumentException.
     */
    public static Object convertToSupported(Object value) {
        if (value == null)
            return null;
        for (ConverterSpi converter : CONVERTERS) {
            if (converter.accepts(value.getClass())) {
                Object converted = converter.toJsonValue(value);
                if (converted != null) {
                    return converted;
                }
            }
        }
        throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
    }
}
