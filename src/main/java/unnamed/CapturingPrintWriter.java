package unnamed;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * A PrintWriter that records the data written to it. Then it allows that
 * data to be retrieved as an array of strings, one per write or print call.
 */

public class CapturingPrintWriter extends PrintWriter {

    /**
     * The values written to this PrintWriter. Each call is represented by a
     * {@code String}.
     */
    public Vector lines;

    /**
     * Create a capturing PrintWriter.
     *
     */
    public CapturingPrintWriter() {
        // NullWriter is the underlying writer, so output is only kept in lines.
        super(new NullWriter());
        // Each recorded call adds exactly one element; println adds no line separator.
        lines = new Vector();
    }

    /**
     * Get an array containing each value that was written to this PrintWriter.
     *
     * @return an array of {@code String} objects that were emitted
     * to this PrintWriter.
     */

    public String getLines()[] {
        int vectorSize = lines.size();
        String ret[] = new String[vectorSize];
        for (int i = 0; i < vectorSize; i++)
            ret[i] = (String) lines.elementAt(i);
        return (ret);
    }

    /*
     * These methods record each written value as one element of
     * {@link #lines}.
     */

    @Override
    public void write(final char[] buf) {
        lines.addElement(new String(buf));
    }

    @Override
    public void print(final char[] s) {
        lines.addElement(new String(s));
    }

    @Override
    public void println(final char[] x) {
        lines.addElement(new String(x));
    }

    @Override
    public void write(final char[] buf, final int off, final int len) {
        lines.addElement(new String(buf, off, len));
    }

    @Override
    public void print(final Object obj) {
        // The value's toString is stored, so a null obj throws NullPointerException.
        lines.addElement(obj.toString());
    }

    @Override
    public void println(final Object x) {
        lines.addElement(x.toString());
    }

    @Override
    public void print(final String s) {
        // A null string is stored as a null element, which getLines returns as null.
        lines.addElement(s);
    }

    @Override
    public void println(final String s) {
        lines.addElement(s);
    }

    @Override
    public void write(final String s, final int off, final int len) {
        // End index is off + len, e.g. ("hello", 1, 3) records "ell".
        lines.addElement(s.substring(off, (len + off)));
    }

    @Override
    public void write(final String s) {
        lines.addElement(s);
    }


}
