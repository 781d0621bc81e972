/*
 * Overrides c to append nothing and a to return an empty array.
 */
package unnamed;

public class EmptyFormula extends jxl.biff.formula.p
{
    @Override
    public void c(final StringBuffer sb) {
    }
    
    @Override
    public byte[] a() {
        return new byte[0];
    }
}
