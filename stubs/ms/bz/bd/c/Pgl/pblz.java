// Stand-in for the missing part of the Volcengine security SDK: the base of its keyed handlers.
package ms.bz.bd.c.Pgl;

final class pblz {

    abstract static class pgla {
        public abstract Object yn(long key, String name, Object arg) throws Throwable;
    }
}
