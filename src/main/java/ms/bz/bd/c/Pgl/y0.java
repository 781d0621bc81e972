/*
 * Mirrors the directory layout of an asset folder under a filesystem path, and registers handler
 * objects under fixed integer keys. The public yn with three arguments only forwards to the
 * recursive dh. dh lists the asset path, creates the matching target directory, then recurses into
 * each child, joining names with the separator value that pgla.a returns. The no-argument yn
 * installs one handler per key for 65537 to 65543, shares one w1 across three keys, and picks the
 * handler for 131073 and 131074 from the result of pbli.yn().
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.io.File;

public final class y0 {
    private static boolean dh(Context context, String assetPath, String targetPath) {
        try {
            String[] list = context.getAssets().list(assetPath);
            if (list.length <= 0) {
                // An empty listing is handled by the failure path below.
                throw new NullPointerException();
            }
            // mkdirs also creates any missing parents, so each nested call is given a target path
            // whose parent already exists.
            new File(targetPath).mkdirs();
            for (String name : list) {
                // The result of each nested call is ignored, so a child that fails does not make
                // this call return false.
                dh(context, assetPath + (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}) + name, targetPath + (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}) + name);
            }
            return true;
        } catch (Exception e) {
            com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
            // Any exception reports false, including the deliberate one thrown for an empty
            // listing.
            return false;
        }
    }

    public static boolean yn(Context context, String assetPath, String targetPath) {
        return dh(context, assetPath, targetPath);
    }

    public static void yn() {
        pblz.yn(65537, new r0());
        pblz.yn(65538, new s0());
        pblz.yn(65539, new t0());
        pblz.yn(65540, new u0());
        pblz.yn(65541, new v0());
        pblz.yn(65542, new w0());
        pblz.yn(65543, new x0());
        // One w1 instance serves 196609, 196610 and 196611, so any state it holds is shared across
        // those keys.
        w1 sharedHandler = new w1();
        pblz.yn(196609, sharedHandler);
        pblz.yn(196610, sharedHandler);
        pblz.yn(196611, sharedHandler);
        // The same object is passed to pblx.yn and registered under both 131073 and 131074, so all
        // three uses see one instance.
        pblx handler = pbli.yn() ? new t1() : new pblj();
        pblx.yn(handler);
        pblz.yn(131073, handler);
        pblz.yn(131074, handler);
        com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
    }
}
