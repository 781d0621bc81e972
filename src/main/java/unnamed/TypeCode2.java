/*
 * Enum-like set of integer-coded constants with a lookup from a raw code back to its constant.
 * Each constructor call appends the new instance to the shared static array values$, so the class
 * builds its own registry while its static fields initialize in declaration order. getType
 * searches that registry front to back and falls back to code65535 when nothing matches. Instances
 * compare and hash by their code alone, so two objects with the same code count as equal, even
 * though getType only ever returns the first of them.
 */
package unnamed;

public final class TypeCode2 {
    /**
     * Must stay declared above the constants: static initializers run in textual order, and until
     * this one runs the field is null, so the first constructor would fail when it reads
     * values$.length.
     */
    public static TypeCode2[] values$ = new TypeCode2[0];
    public static Sentinel TypeCode2Sentinel = new Sentinel();

    /**
     * Each constant registers itself as it is built, so values$ holds the constants in this
     * declaration order, which is also the order getType searches them.
     */
    public final static TypeCode2 code2057 = new TypeCode2(2057);
    public final static TypeCode2 code10 = new TypeCode2(10);
    public final static TypeCode2 code133 = new TypeCode2(133);
    public final static TypeCode2 code430 = new TypeCode2(430);
    public final static TypeCode2 code23 = new TypeCode2(23);
    public final static TypeCode2 code512 = new TypeCode2(512);
    public final static TypeCode2 code513 = new TypeCode2(513);
    public final static TypeCode2 code190 = new TypeCode2(190);
    public final static TypeCode2 code520 = new TypeCode2(520);
    public final static TypeCode2 code28 = new TypeCode2(28);
    public final static TypeCode2 code438 = new TypeCode2(438);
    public final static TypeCode2 code126 = new TypeCode2(126);
    public final static TypeCode2 code638 = new TypeCode2(638);
    public final static TypeCode2 code189 = new TypeCode2(189);
    public final static TypeCode2 code523 = new TypeCode2(523);
    public final static TypeCode2 code215 = new TypeCode2(215);
    public final static TypeCode2 code252 = new TypeCode2(252);
    public final static TypeCode2 code125 = new TypeCode2(125);
    public final static TypeCode2 code255 = new TypeCode2(255);
    public final static TypeCode2 code60 = new TypeCode2(60);
    public final static TypeCode2 code516 = new TypeCode2(516);
    public final static TypeCode2 code214 = new TypeCode2(214);
    public final static TypeCode2 code253 = new TypeCode2(253);
    public final static TypeCode2 code515 = new TypeCode2(515);
    public final static TypeCode2 code24 = new TypeCode2(24);
    public final static TypeCode2 code317 = new TypeCode2(317);
    public final static TypeCode2 code545 = new TypeCode2(545);
    public final static TypeCode2 code519 = new TypeCode2(519);
    public final static TypeCode2 code1030 = new TypeCode2(1030);
    public final static TypeCode2 code6 = new TypeCode2(6);
    public final static TypeCode2 code1212 = new TypeCode2(1212);
    public final static TypeCode2 code1054 = new TypeCode2(1054);
    public final static TypeCode2 code224 = new TypeCode2(224);
    public final static TypeCode2 code517 = new TypeCode2(517);
    public final static TypeCode2 code225 = new TypeCode2(225);
    public final static TypeCode2 code95 = new TypeCode2(95);
    public final static TypeCode2 code226 = new TypeCode2(226);
    public final static TypeCode2 code89 = new TypeCode2(89);
    public final static TypeCode2 code90 = new TypeCode2(90);
    public final static TypeCode2 code85 = new TypeCode2(85);
    public final static TypeCode2 code549 = new TypeCode2(549);
    public final static TypeCode2 code92 = new TypeCode2(92);
    public final static TypeCode2 code129 = new TypeCode2(129);
    public final static TypeCode2 code66 = new TypeCode2(66);
    public final static TypeCode2 code353 = new TypeCode2(353);
    public final static TypeCode2 code156 = new TypeCode2(156);
    public final static TypeCode2 code155 = new TypeCode2(155);
    public final static TypeCode2 code157 = new TypeCode2(157);
    public final static TypeCode2 code158 = new TypeCode2(158);
    public final static TypeCode2 code140 = new TypeCode2(140);
    public final static TypeCode2 code18 = new TypeCode2(18);
    public final static TypeCode2 code221 = new TypeCode2(221);
    public final static TypeCode2 code99 = new TypeCode2(99);
    public final static TypeCode2 code42 = new TypeCode2(42);
    public final static TypeCode2 code20 = new TypeCode2(20);
    public final static TypeCode2 code21 = new TypeCode2(21);
    public final static TypeCode2 code131 = new TypeCode2(131);
    public final static TypeCode2 code132 = new TypeCode2(132);
    public final static TypeCode2 code47 = new TypeCode2(47);
    public final static TypeCode2 code161 = new TypeCode2(161);
    public final static TypeCode2 code43 = new TypeCode2(43);
    public final static TypeCode2 code130 = new TypeCode2(130);
    public final static TypeCode2 code128 = new TypeCode2(128);
    public final static TypeCode2 code25 = new TypeCode2(25);
    public final static TypeCode2 code431 = new TypeCode2(431);
    public final static TypeCode2 code444 = new TypeCode2(444);
    public final static TypeCode2 code19 = new TypeCode2(19);
    public final static TypeCode2 code439 = new TypeCode2(439);
    public final static TypeCode2 code61 = new TypeCode2(61);
    public final static TypeCode2 code574 = new TypeCode2(574);
    public final static TypeCode2 code64 = new TypeCode2(64);
    public final static TypeCode2 code141 = new TypeCode2(141);
    public final static TypeCode2 code34 = new TypeCode2(34);
    public final static TypeCode2 code14 = new TypeCode2(14);
    public final static TypeCode2 code218 = new TypeCode2(218);
    public final static TypeCode2 code49 = new TypeCode2(49);
    public final static TypeCode2 code193 = new TypeCode2(193);
    public final static TypeCode2 code13 = new TypeCode2(13);
    public final static TypeCode2 code12 = new TypeCode2(12);
    public final static TypeCode2 code15 = new TypeCode2(15);
    public final static TypeCode2 code96 = new TypeCode2(96);
    public final static TypeCode2 code211 = new TypeCode2(211);
    public final static TypeCode2 code16 = new TypeCode2(16);
    public final static TypeCode2 code229 = new TypeCode2(229);
    public final static TypeCode2 code17 = new TypeCode2(17);
    public final static TypeCode2 code659 = new TypeCode2(659);
    public final static TypeCode2 code352 = new TypeCode2(352);
    public final static TypeCode2 code26 = new TypeCode2(26);
    public final static TypeCode2 code27 = new TypeCode2(27);
    public final static TypeCode2 code29 = new TypeCode2(29);
    public final static TypeCode2 code440 = new TypeCode2(440);
    public final static TypeCode2 code93 = new TypeCode2(93);
    public final static TypeCode2 code236 = new TypeCode2(236);
    public final static TypeCode2 code235 = new TypeCode2(235);
    public final static TypeCode2 code38 = new TypeCode2(38);
    public final static TypeCode2 code39 = new TypeCode2(39);
    public final static TypeCode2 code40 = new TypeCode2(40);
    public final static TypeCode2 code41 = new TypeCode2(41);
    public final static TypeCode2 code35 = new TypeCode2(35);
    public final static TypeCode2 code146 = new TypeCode2(146);
    public final static TypeCode2 code77 = new TypeCode2(77);
    public final static TypeCode2 code160 = new TypeCode2(160);
    public final static TypeCode2 code65 = new TypeCode2(65);
    public final static TypeCode2 code239 = new TypeCode2(239);
    public final static TypeCode2 code144 = new TypeCode2(144);
    public final static TypeCode2 code432 = new TypeCode2(432);
    public final static TypeCode2 code433 = new TypeCode2(433);
    public final static TypeCode2 code446 = new TypeCode2(446);
    public final static TypeCode2 code434 = new TypeCode2(434);
    public final static TypeCode2 code442 = new TypeCode2(442);
    public final static TypeCode2 code448 = new TypeCode2(448);
    public final static TypeCode2 code4134 = new TypeCode2(4134);
    public final static TypeCode2 code4174 = new TypeCode2(4174);
    public final static TypeCode2 code4192 = new TypeCode2(4192);
    public final static TypeCode2 code4176 = new TypeCode2(4176);
    public final static TypeCode2 code4099 = new TypeCode2(4099);
    public final static TypeCode2 code4118 = new TypeCode2(4118);
    public final static TypeCode2 code4168 = new TypeCode2(4168);
    /**
     * Fallback that getType returns for any unregistered code; it is registered like the rest, so
     * getType(65535) finds it by a normal match.
     */
    public final static TypeCode2 code65535 = new TypeCode2(65535);
    /**
     * Same code as code448 but a distinct object: equals treats the two as equal and == does not,
     * and getType(448) returns code448 because it sits earlier in values$ and the scan stops at
     * the first match.
     */
    public final static TypeCode2 code448b = new TypeCode2(448);
    public final static TypeCode2 code449 = new TypeCode2(449);
    /**
     * The only field that equals and hashCode look at.
     */
    public final int code;
    /**
     * Linear scan, so each lookup costs time in proportion to the number of registered instances;
     * for example getType(513) returns code513, while getType(7) matches nothing and returns
     * code65535 rather than null.
     */
    public static TypeCode2 getType(int code) {
        for (int i = 0; i < values$.length; i++) {
            if (values$[i].code == code) {
                return values$[i];
            }
        }
        return code65535;
    }

    /**
     * Public, so an instance built anywhere later is appended too and becomes findable by getType;
     * a later instance that reuses an existing code is never returned, since the earlier one
     * matches first.
     */
    public TypeCode2(int code) {
        this.code = code;
        // The array grows by one on each construction: a new array of length n+1 is allocated and
        // the n old entries are copied in, so building the k-th instance costs work in proportion
        // to k.
        final TypeCode2[] newValues = new TypeCode2[values$.length + 1];
        System.arraycopy(values$, 0, newValues, 0, values$.length);
        final TypeCode2 $this = this;
        newValues[values$.length] = $this;
        // The new array is swapped in only after it holds the new instance in its last slot.
        values$ = newValues;
    }
    /**
     * Equality is by code, not identity; for example code448.equals(code448b) is true.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TypeCode2)) return false;
        final TypeCode2 that = ((TypeCode2) (o));
        if (code != that.code) return false;
        return true;
    }
    /**
     * Returns the code itself, so instances that are equal under equals always share a hash, as
     * the equals and hashCode contract requires; code193 hashes to 193.
     */
    @Override
    public int hashCode() {
        return code;
    }

    public static class Sentinel {
    }
}
