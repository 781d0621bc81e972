/*
 * RC4 stream cipher: createState runs the key schedule, applyKeystream XORs data with the
 * keystream, and decryptConfig combines the two with a fixed key.
 */
package unnamed;

public class Rc4Utils {
    
    public static class Rc4State {
        public int[] sbox = new int[256];
        public int i;
        public int j;
    }

    /**
     * A null key gives null; an empty key makes charAt(0) throw, which is caught and also gives
     * null. Key chars repeat cyclically, so key "ab" uses a, b, a, b over the 256 steps.
     */
    public static Rc4State createState(String key) {
        if (key == null) return null;

        Rc4State state = new Rc4State();
        for (int k = 0; k < 256; k++) {
            state.sbox[k] = k;
        }
        state.i = 0;
        state.j = 0;

        int keyIndex = 0;
        int j = 0;
        int i = 0;
        try {
            for (i = 0; i < 256; i++) {
                int keyInt = ((int) key.charAt(keyIndex)) + state.sbox[i];
                j = (keyInt + j) % 256;

                int tmp = state.sbox[i];
                state.sbox[i] = state.sbox[j];
                state.sbox[j] = tmp;

                keyIndex++;
                keyIndex = keyIndex % key.length();
            }
        } catch (Exception e) {
            return null;
        }
        return state;
    }

    /**
     * Works in place and returns the same array. It saves i and j back into the state, so calls in
     * sequence continue one keystream. Applying a fresh state of the same key twice restores the
     * input.
     */
    public static byte[] applyKeystream(byte[] data, Rc4State state) {
        if (data == null || state == null) return null;

        int i = state.i;
        int j = state.j;

        for (int k = 0; k < data.length; k++) {
            i = (i + 1) % 256;

            int si = state.sbox[i];
            j = (j + si) % 256;

            state.sbox[i] = state.sbox[j];
            state.sbox[j] = si;

            int index = (si + state.sbox[i]) % 256;
            int t = state.sbox[index];
            data[k] = (byte) (data[k] ^ t);
        }

        state.i = i;
        state.j = j;

        return data;
    }

    /**
     * A fresh state on each call keeps the result independent of earlier calls; rawData itself is
     * overwritten.
     */
    public static byte[] decryptConfig(byte[] rawData) {
        if (rawData == null) return null;

        String key = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK";
        Rc4State state = createState(key);
        if (state != null) {
            return applyKeystream(rawData, state);
        } else {
            return null;
        }
    }
}
