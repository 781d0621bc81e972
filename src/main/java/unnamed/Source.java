/*
 * Single method that sends values to an Emitter and may throw.
 */
package unnamed;

public interface Source<T>
{
    void subscribe(Emitter<T> emitter) throws Exception;
}
