// Stand-in for the missing part of the Volcengine security SDK: the CPU-ABI source type.
package ms.bz.bd.c.Pgl;

final class h1 {

    interface pblb {
        String[] yn();
    }
}
