package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method with an HTTP method, path and body flag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface HttpRoute {
    /**
     * HTTP route path.
     */
    String path() default "";

    /**
     * HTTP method, e.g. GET or POST.
     */
    String method();

    /**
     * Whether the request has a body.
     */
    boolean hasBody() default false;
}
