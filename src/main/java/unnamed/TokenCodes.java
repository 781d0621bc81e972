/*
 * Groups of one to three integer codes. Each instance, when constructed, puts itself into a shared
 * static map under every one of its codes, so fromCode can map any code in a group back to that
 * group. The constants are built during class initialization, after registry, in declaration
 * order, each registering as it is built. fromCode falls back to TOKEN_65535 for a code no
 * instance has registered. The byte accessors read only the first two codes, narrowed to 8 bits.
 */
package unnamed;

import java.util.HashMap;

public class TokenCodes {
    /**
     * Maps each code, boxed as an Integer, to the instance that owns it; put replaces any earlier
     * entry, so if two instances share a code, the one built later wins.
     */
    public static HashMap registry = new HashMap(20);

    public final int[] codes;

    /**
     * Each constructor stores its codes in argument order, so codes[0] is always the first
     * argument, and registers the instance under all of them.
     */
    public TokenCodes(int primary, int secondary) {
        this.codes = new int[] { primary, secondary };
        registry.put(new Integer(primary), this);
        registry.put(new Integer(secondary), this);
    }

    public TokenCodes(int primary, int secondary, int tertiary) {
        this.codes = new int[] { primary, secondary, tertiary };
        registry.put(new Integer(primary), this);
        registry.put(new Integer(secondary), this);
        registry.put(new Integer(tertiary), this);
    }

    public TokenCodes(int primary) {
        this.codes = new int[] { primary };
        registry.put(new Integer(primary), this);
    }

    /**
     * Looks up the boxed code in registry.
     */
    public static TokenCodes fromCode(int code) {
        TokenCodes lookup = (TokenCodes) registry.get(new Integer(code));
        // A miss returns the fallback instead of null; for example, fromCode(1) returns
        // TOKEN_65535, since no constant registers 1.
        if (lookup == null) {
            lookup = TOKEN_65535;
        }
        return lookup;
    }

    /**
     * The (byte) cast keeps the low 8 bits, so codes above 127 wrap: TOKEN_65535 gives -1, and a
     * code of 200 would give -56.
     */
    public byte getPrimaryValue() {
        return (byte) codes[0];
    }

    /**
     * A single-code instance falls back to its first code: TOKEN_22 returns 22 here and TOKEN_68
     * returns 36.
     */
    public byte getSecondaryValue() {
        return (byte) (codes.length > 1 ? codes[1] : codes[0]);
    }

    /**
     * Computes the same value as getPrimaryValue.
     */
    public byte getPrimaryByte() {
        return (byte) codes[0];
    }

    /**
     * Computes the same value as getSecondaryValue. Because only codes[0] and codes[1] are ever
     * read, a third code affects only registry lookups.
     */
    public byte getSecondaryByte() {
        return (byte) (codes.length > 1 ? codes[1] : codes[0]);
    }

    /**
     * Each constructor call below adds its codes to registry while the class is being initialized.
     */
    public static final TokenCodes TOKEN_68 = new TokenCodes(68, 36, 100);
    public static final TokenCodes TOKEN_90 = new TokenCodes(90, 58, 122);
    public static final TokenCodes TOKEN_22 = new TokenCodes(22);
    public static final TokenCodes TOKEN_23 = new TokenCodes(23);
    public static final TokenCodes TOKEN_28 = new TokenCodes(28);
    public static final TokenCodes TOKEN_29 = new TokenCodes(29);
    public static final TokenCodes TOKEN_30 = new TokenCodes(30);
    public static final TokenCodes TOKEN_31 = new TokenCodes(31);
    public static final TokenCodes TOKEN_42 = new TokenCodes(42, 74, 106);
    public static final TokenCodes TOKEN_44 = new TokenCodes(44, 76, 108);
    public static final TokenCodes TOKEN_45 = new TokenCodes(45, 77, 109);
    public static final TokenCodes TOKEN_38 = new TokenCodes(38, 70, 102);
    public static final TokenCodes TOKEN_37 = new TokenCodes(37, 101, 69);
    public static final TokenCodes TOKEN_35 = new TokenCodes(35, 67, 99);
    public static final TokenCodes TOKEN_57 = new TokenCodes(57, 89);
    public static final TokenCodes TOKEN_59 = new TokenCodes(59, 91);
    public static final TokenCodes TOKEN_18 = new TokenCodes(18);
    public static final TokenCodes TOKEN_19 = new TokenCodes(19);
    public static final TokenCodes TOKEN_20 = new TokenCodes(20);
    public static final TokenCodes TOKEN_21 = new TokenCodes(21);
    public static final TokenCodes TOKEN_3 = new TokenCodes(3);
    public static final TokenCodes TOKEN_4 = new TokenCodes(4);
    public static final TokenCodes TOKEN_5 = new TokenCodes(5);
    public static final TokenCodes TOKEN_6 = new TokenCodes(6);
    public static final TokenCodes TOKEN_7 = new TokenCodes(7);
    public static final TokenCodes TOKEN_8 = new TokenCodes(8);
    public static final TokenCodes TOKEN_9 = new TokenCodes(9);
    public static final TokenCodes TOKEN_10 = new TokenCodes(10);
    public static final TokenCodes TOKEN_11 = new TokenCodes(11);
    public static final TokenCodes TOKEN_12 = new TokenCodes(12);
    public static final TokenCodes TOKEN_13 = new TokenCodes(13);
    public static final TokenCodes TOKEN_14 = new TokenCodes(14);
    public static final TokenCodes TOKEN_16 = new TokenCodes(16);
    public static final TokenCodes TOKEN_17 = new TokenCodes(17);
    public static final TokenCodes TOKEN_65 = new TokenCodes(65, 33, 97);
    public static final TokenCodes TOKEN_66 = new TokenCodes(66, 34, 98);
    public static final TokenCodes TOKEN_25 = new TokenCodes(25);
    public static final TokenCodes TOKEN_41 = new TokenCodes(41, 73, 105);
    /**
     * The fallback that fromCode returns for any unregistered code; as a constant it also
     * registers 65535 itself.
     */
    public static final TokenCodes TOKEN_65535 = new TokenCodes(65535);
}
