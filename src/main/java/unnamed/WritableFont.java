package unnamed;

import jxl.write.biff.WritableFontRecord;

/**
 * 字体,以及其所有的属性
 */
public class WritableFont extends WritableFontRecord {
    /**
     * Arial字体
     */
    public static final FontName ARIAL =
            new FontName("Arial");

    /**
     * Times New Roman字体
     */
    public static final FontName TIMES =
            new FontName("Times New Roman");

    /**
     * Courier New字体
     */
    public static final FontName COURIER =
            new FontName("Courier New");

    /**
     * Tahoma字体
     */
    public static final FontName TAHOMA =
            new FontName("Tahoma");

    /**
     * 字体名称
     */
    public static class FontName {
        /**
         * These constants are shared instances, so changing name here alters every font built from
         * them afterwards.
         */
        public String name;

        /**
         * 字体名称 
         */
        public FontName(String name) {
            this.name = name;
        }
    }

    /**
     * 字体重量
     */
    public static class FontWeight {
        public int value;

        /**
         * 字体重量
         */
        public FontWeight(int value) {
            this.value = value;
        }
    }


    /**
     * 常规字体
     */
    public static final FontWeight NORMAL =
            new FontWeight(400);


    /**
     * 粗体
     */
    public static final FontWeight BOLD =
            new FontWeight(700);

    /**
     * 默认构造函数
     *
     * @param font 字体名称
     */
    public WritableFont(FontName font) {
        // Defaults are 10 point, NORMAL weight and not italic, with the same underline, colour and
        // script values as the shorter constructors.
        this(font, 10, WritableFont.NORMAL, false,
                UnderlineStyle.d, Colour.f,
                ScriptStyle.d);
    }

    /**
     * 构造函数
     *
     * @param font 字体名称
     * @param ps 字号
     * @param s 字体重量
     */
    public WritableFont(FontName font,
            int ps,
            FontWeight s) {

        this(font, ps, s, false,
                UnderlineStyle.d, Colour.f,
                ScriptStyle.d);
    }

    /**
     * 构造函数
     *
     * @param font 字体名称
     * @param ps 字号
     * @param s 字体重量
     * @param i 是否斜体
     * @param us 下划线
     * @param cs 颜色
     */
    public WritableFont(FontName font,
            int ps,
            FontWeight s,
            boolean i,
            UnderlineStyle us,
            Colour cs) {
        this(font, ps, s, i, us, cs, ScriptStyle.d);
    }

    /**
     * 构造函数
     *
     * @param font 字体名称
     * @param ps 字号
     * @param s 字体重量
     * @param i 是否斜体
     * @param us 下划线
     * @param cs 颜色
     * @param ss 上下标
     */
    public WritableFont(FontName font,
            int ps,
            FontWeight s,
            boolean i,
            UnderlineStyle us,
            Colour cs,
            ScriptStyle ss) {
        // Wrapper objects are unwrapped to raw values for the record. A null font, weight or style
        // argument throws here.
        super(font.name, ps, s.value, i, us.getValue(), cs.getValue(),
                ss.getValue());
    }

    /**
     * 构造函数
     * 使用字体记录来获取所有的字体信息
     *
     * @param f 字体记录
     */
    public WritableFont(oy0 f) {
        // Copies every attribute from an existing font record instead of building one from parts.
        super(f);
    }

    @Override
    public boolean j() {
        return super.j();
    }
}
