package ms.bz.bd.c.Pgl;

import android.os.Build;

final class x1 implements h1.pblb {
    public x1() {
    }

    // Falls back to the legacy CPU_ABI fields when SUPPORTED_ABIS is empty.
    public final String[] yn() {
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        if (supportedAbis.length > 0) {
            return supportedAbis;
        }
        String secondaryAbi = Build.CPU_ABI2;
        return (secondaryAbi == null || secondaryAbi.length() == 0) ? new String[]{Build.CPU_ABI} : new String[]{Build.CPU_ABI, Build.CPU_ABI2};
    }
}
