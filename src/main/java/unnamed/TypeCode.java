/*
 * Maps integer codes to shared TypeCode instances through a static array indexed by code, filled
 * as the constants below are created during class initialization. Constructors store each new
 * instance at its code's slot, growing the array only when registration is requested, so lookups
 * can index registry by code. A later instance with the same code replaces the earlier one in its
 * slot.
 */
package unnamed;

public final class TypeCode
{
    public int code;
    /**
     * Declared before the constants so that it exists when their constructors run; moved below
     * them, the first constructor would find it null. Its size of 90 fits the highest constant,
     * 89, so class initialization never grows it.
     */
    public static TypeCode[] registry = new TypeCode[90];
   
    /**
     * code must not be negative: a negative value skips the growth branch, passes the bounds check
     * and throws ArrayIndexOutOfBoundsException on the store.
     */
    public TypeCode(int code, boolean doRegister) {
        this.code = code;
        // grow the registry so that the code fits as an index
        if (code >= registry.length && doRegister) {
            // For example, new TypeCode(120) with a 90-slot array makes a 121-slot copy, keeps
            // slots 0 to 89 and stores the instance at 120.
            final TypeCode[] inner = new TypeCode[code + 1];
            System.arraycopy(registry, 0, inner, 0, registry.length);
            registry = inner;
        }
        // Runs whether or not doRegister is set, so new TypeCode(5, false) still replaces slot 5,
        // while new TypeCode(120, false) with 90 slots is stored nowhere.
        if (code < registry.length) {
            registry[code] = this;
        }
    }
    
    public TypeCode(int code) {
        // Registration is on by default, so this form may grow the registry.
        this(code, true);
    }
  
    /**
     * code is public and mutable; changing it does not move the instance to another registry slot.
     */
    public int getCode() {
        return this.code;
    }
   
    /**
     * Each constant registers itself at its own code as the class initializes, in declaration
     * order.
     */
    public static final TypeCode TYPE_0 = new TypeCode(0);
   
    public static final TypeCode TYPE_1 = new TypeCode(1);
   
    public static final TypeCode TYPE_2 = new TypeCode(2);
   
    public static final TypeCode TYPE_3 = new TypeCode(3);
   
    public static final TypeCode TYPE_4 = new TypeCode(4);
   
    public static final TypeCode TYPE_5 = new TypeCode(5);
   
    public static final TypeCode TYPE_6 = new TypeCode(6);
   
    public static final TypeCode TYPE_7 = new TypeCode(7);
   
    public static final TypeCode TYPE_8 = new TypeCode(8);
   
    public static final TypeCode TYPE_9 = new TypeCode(9);
   
    public static final TypeCode TYPE_10 = new TypeCode(10);
   
    public static final TypeCode TYPE_11 = new TypeCode(11);
    
    public static final TypeCode TYPE_12 = new TypeCode(12);
   
    public static final TypeCode TYPE_13 = new TypeCode(13);
   
    public static final TypeCode TYPE_14 = new TypeCode(14);
   
    public static final TypeCode TYPE_15 = new TypeCode(15);
   
    public static final TypeCode TYPE_16 = new TypeCode(16);
   
    public static final TypeCode TYPE_17 = new TypeCode(17);
    
    public static final TypeCode TYPE_18 = new TypeCode(18);
   
    public static final TypeCode TYPE_19 = new TypeCode(19);
    
    public static final TypeCode TYPE_20 = new TypeCode(20);
    
    public static final TypeCode TYPE_21 = new TypeCode(21);
   
    public static final TypeCode TYPE_22 = new TypeCode(22);
   
    public static final TypeCode TYPE_23 = new TypeCode(23);
    
    public static final TypeCode TYPE_24 = new TypeCode(24);
    
    public static final TypeCode TYPE_25 = new TypeCode(25);
   
    public static final TypeCode TYPE_26 = new TypeCode(26);
   
    public static final TypeCode TYPE_27 = new TypeCode(27);
   
    public static final TypeCode TYPE_28 = new TypeCode(28);
    
    public static final TypeCode TYPE_29 = new TypeCode(29);
   
    public static final TypeCode TYPE_30 = new TypeCode(30);
   
    public static final TypeCode TYPE_31 = new TypeCode(31);
   
    public static final TypeCode TYPE_32 = new TypeCode(32);
   
    public static final TypeCode TYPE_33 = new TypeCode(33);
    
    public static final TypeCode TYPE_34 = new TypeCode(34);
  
    public static final TypeCode TYPE_35 = new TypeCode(35);
   
    public static final TypeCode TYPE_36 = new TypeCode(36);
    
    public static final TypeCode TYPE_37 = new TypeCode(37);
   
    public static final TypeCode TYPE_38 = new TypeCode(38);
   
    public static final TypeCode TYPE_39 = new TypeCode(39);
    
    public static final TypeCode TYPE_40 = new TypeCode(40);
    
    public static final TypeCode TYPE_41 = new TypeCode(41);
    
    public static final TypeCode TYPE_42 = new TypeCode(42);
   
    public static final TypeCode TYPE_43 = new TypeCode(43);
   
    public static final TypeCode TYPE_44 = new TypeCode(44);
   
    public static final TypeCode TYPE_45 = new TypeCode(45);
    
    public static final TypeCode TYPE_46 = new TypeCode(46);
   
    public static final TypeCode TYPE_47 = new TypeCode(47);
   
    /**
     * No constants exist for 48 and 49, so those slots stay null unless another instance is built
     * with those codes.
     */
    public static final TypeCode TYPE_50 = new TypeCode(50);
  
    public static final TypeCode TYPE_51 = new TypeCode(51);
    
    public static final TypeCode TYPE_52 = new TypeCode(52);
   
    public static final TypeCode TYPE_53 = new TypeCode(53);
   
    public static final TypeCode TYPE_54 = new TypeCode(54);
   
    public static final TypeCode TYPE_55 = new TypeCode(55);
    
    public static final TypeCode TYPE_56 = new TypeCode(56);
   
    public static final TypeCode TYPE_57 = new TypeCode(57);
    
    public static final TypeCode TYPE_58 = new TypeCode(58);
   
    public static final TypeCode TYPE_59 = new TypeCode(59);
    
    public static final TypeCode TYPE_60 = new TypeCode(60);
   
    public static final TypeCode TYPE_61 = new TypeCode(61);
   
    public static final TypeCode TYPE_62 = new TypeCode(62);
   
    public static final TypeCode TYPE_63 = new TypeCode(63);
   
    public static final TypeCode TYPE_64 = new TypeCode(64);
   
    public static final TypeCode TYPE_65 = new TypeCode(65);
  
    public static final TypeCode TYPE_66 = new TypeCode(66);
   
    public static final TypeCode TYPE_67 = new TypeCode(67);
    
    public static final TypeCode TYPE_68 = new TypeCode(68);
   
    public static final TypeCode TYPE_69 = new TypeCode(69);
   
    public static final TypeCode TYPE_70 = new TypeCode(70);
    
    /**
     * Codes 71 to 74 have no constant, leaving those slots null after initialization.
     */
    public static final TypeCode TYPE_75 = new TypeCode(75);
    
    public static final TypeCode TYPE_76 = new TypeCode(76);
    
    public static final TypeCode TYPE_77 = new TypeCode(77);
   
    public static final TypeCode TYPE_78 = new TypeCode(78);
   
    public static final TypeCode TYPE_79 = new TypeCode(79);
    
    public static final TypeCode TYPE_80 = new TypeCode(80);
   
    public static final TypeCode TYPE_81 = new TypeCode(81);
   
    public static final TypeCode TYPE_82 = new TypeCode(82);
    
    public static final TypeCode TYPE_83 = new TypeCode(83);
   
    /**
     * Codes 84 to 87 likewise have no constant.
     */
    public static final TypeCode TYPE_88 = new TypeCode(88);
    
    /**
     * 89 is the last index of the initial array, so every constant fits without growth.
     */
    public static final TypeCode TYPE_89 = new TypeCode(89);
}
