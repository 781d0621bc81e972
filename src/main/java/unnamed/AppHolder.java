/*
 * Static slot that holds one shared Application reference.
 */
package unnamed;

import android.app.Application;

public class AppHolder {

    public static Application application;

}
