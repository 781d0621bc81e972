/*
 * Turns a reflected interface method into a callable object. Annotation metadata is parsed first,
 * then the generic return type is checked, and building the result is handed to
 * ServiceMethods.build.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class ApiMethod<T> {
    public static <T> ApiMethod<T> parseAnnotations(ApiClient client, Method method) {
        MethodInfo methodInfo = MethodInfo.parse(client, method);

        Type returnType = method.getGenericReturnType();
        // A type variable or wildcard anywhere in the generic return type fails the method with an
        // error from AnnotationUtil.
        if (AnnotationUtil.hasTypeVariableOrWildcard(returnType)) {
            throw AnnotationUtil.methodError(
                    method,
                    "Method return type must not include a type variable or wildcard: %s",
                    returnType);
        }
        // Only primitive void is rejected here, since the check compares against void.class.
        if (returnType == void.class) {
            throw AnnotationUtil.methodError(method, "Service methods cannot return void.");
        }

        return ServiceMethods.build(client, method, methodInfo);
    }

    public abstract T invoke(Object[] args);


}
