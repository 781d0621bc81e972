/*
 * Reflection-based converter between objects and field maps. readFieldValue reads one field and
 * passes a non-null value through JsonConverter.convertToSupported. toMap applies it to each field
 * declared from the object's class up to, but not including, Object, and collects the results in a
 * TreeMap sorted by name. convert builds an instance with the no-argument constructor and fills
 * its fields from a value of class b, walking the same hierarchy, while supports accepts every
 * type.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import org.json.alipay.b;

/**
 * @See org.json.alipay.b 用于解析自定义类型的转换器
 */
public class ReflectiveJsonMapper implements ValueConverter, ConverterSpi {
    public static Object readFieldValue(Field field, Object target) {
        try {
            if (null == field || null == target) {
                return null;
            }
            // this$0 is the hidden field an inner class uses for its enclosing instance; skipping
            // it keeps the outer object out of the map.
            if ("this$0".equals(field.getName())) {
                return null;
            }
            boolean originAccessible = field.isAccessible();

            // Lets private and protected fields be read.
            field.setAccessible(true);
            Object fieldValue = field.get(target);
            if (null == fieldValue) {
                return null;
            }
            field.setAccessible(originAccessible);
            return JsonConverter.convertToSupported(fieldValue);
        } catch (IllegalAccessException e) {
            // sneakyThrow never returns; the throw keyword only lets the compiler see the method
            // end here.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object toMap(Object source) {
        TreeMap<String,Object> result = new TreeMap<String,Object>();
        // Subclass first, then superclasses; a superclass field sharing a subclass field's name
        // overwrites it in the map when its value is non-null.
        for( Class<?> clz = source.getClass(); ; clz = clz.getSuperclass() ) {
            Field[] fields = clz.getDeclaredFields();
            // Object's own fields are never read; a null source fails at getClass.
            if(clz.equals(Object.class)) {
                break;
            }
            if(fields != null && fields.length > 0) {
                // Static fields are not filtered, so a non-null static value is included too.
                for(Field f : fields) {
                    Object fieldValue = readFieldValue(f, source);
                    if(fieldValue != null) {
                        result.put(f.getName(), fieldValue);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean supports(Class<?> targetType) {
        return true;
    }

    @Override
    public Object convert(Object value, Type type) {
        // Exact class match: a subclass of b, or any other value, gives null.
        if (value.getClass().equals(b.class)) {
            b jsonObj = (b) value;
            // type must be a Class; a parameterized type fails this cast.
            Class<?> clz = (Class<?>)type;
            Object instance;
            try {
                // Needs an accessible no-argument constructor.
                instance = clz.newInstance();
                for( ; ; clz = clz.getSuperclass() ) {
                    Field[] fields = clz.getDeclaredFields();
                    if(clz.equals(Object.class)) {
                        break;
                    }
                    if(fields != null && fields.length > 0) {
                        for(Field f : fields) {
                            // A name declared in both a subclass and a superclass sets both fields
                            // from the same input value.
                            String name = f.getName();

                            Type fieldType = f.getGenericType();
                            // A non-static field is set only when jsonObj.b(name) is true. Other fields keep
                            // the values set by the constructor.
                            if(jsonObj.b(name) && !Modifier.isStatic(f.getModifiers())) {
                                f.setAccessible(true);
                                Object jsonValue = jsonObj.a(name);
                                // The raw value is converted to the field's declared generic type
                                // before it is assigned.
                                Object fieldValue = JsonUtils.convert(jsonValue, fieldType);
                                f.set(instance, fieldValue);
                            }
                        }
                    }
                }
                return instance;
            } catch (InstantiationException e) {
                throw sneakyThrow(e);
            } catch (IllegalAccessException e) {
                throw sneakyThrow(e);
            }
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
