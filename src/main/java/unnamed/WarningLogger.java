/*
 * Logger that prints warnings to standard error with a "Warning:" prefix unless quiet is set.
 * forClass returns this instance for every class, so all callers share quiet.
 */
package unnamed;

public class WarningLogger extends AbstractLogger {

    public boolean quiet;

    public WarningLogger() {
        quiet = false;
    }

    @Override
    public AbstractLogger forClass(Class c) {
        return this;
    }

    @Override
    public void setSuppressWarnings(boolean d) {
        quiet = d;
    }

    @Override
    public void warn(Object o) {
        if (!quiet) {
            System.err.print("Warning:  ");
            System.err.println(o);
        }
    }
    @Override
    public void warn(Object o, Throwable t) {
        if (!quiet) {
            System.err.print("Warning:  ");
            System.err.println(o);
            // printStackTrace also writes to standard error; a null t throws NullPointerException
            // here.
            t.printStackTrace();
        }
    }
}
