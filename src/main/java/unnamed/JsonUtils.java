/*
 * Parses text into an intermediate value and converts raw values to a requested Java type by
 * asking an ordered list of converters in turn.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    /**
     * Order matters: convert uses the first converter that supports the raw type and returns
     * non-null, so the reflective mapper, added last, serves as the fallback.
     */
    public static List<ValueConverter> converters = new ArrayList<>();

    static {
        converters.add(new SimpleClassConverter());
        converters.add(new DateConverter());
        converters.add(new EnumConverter());
        converters.add(new MapConverter());
        converters.add(new SetConverter());
        converters.add(new CollectionConverter());
        converters.add(new ArrayConverter());
        converters.add(new ReflectiveJsonMapper());
    }

    public static final <T> T convert(Object value, Type type){
        for(ValueConverter converter : converters) {
            if(converter.supports(TypeUtil.getRawType(type))) {
                Object result = converter.convert(value,type);
                if(result!=null)
                    return (T) result;
            }
        }
        // Reached when no converter supports the type, or when every converter that does returns
        // null.
        return null;
    }
    public static final Object fromJson(String jsonString, Type type) {
        if(jsonString==null || jsonString.length()==0)
            return null;
        // Square-bracketed text and brace-wrapped text each go to a different parser class; any
        // other text, including whitespace-only input trimmed to empty, is converted as the
        // trimmed string.
        String jsonStringTrim = jsonString.trim();
        Object onjectValue = null;
        if(jsonStringTrim.startsWith("[") && jsonStringTrim.endsWith("]")) {
            onjectValue = new org.json.alipay.a(jsonStringTrim);

        } else if (jsonStringTrim.startsWith("{") && jsonStringTrim.endsWith("}")) {
            onjectValue = new org.json.alipay.b(jsonStringTrim);
        } else {
            onjectValue = jsonStringTrim;
        }
        Object value = convert(onjectValue,type);
        return value;
    }
}
