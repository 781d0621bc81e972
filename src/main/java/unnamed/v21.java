/*
 * Three-argument function returning R whose method a may throw Exception.
 */
package unnamed;

public interface v21<T1, T2, T3, R> {
    R a(T1 t1, T2 t2, T3 t3) throws Exception;
}
