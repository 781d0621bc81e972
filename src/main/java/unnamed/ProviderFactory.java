/*
 * Returns a new DefaultFormulaToken or RadixSymbolRule on each call, both typed as
 * CompositeFormulaToken.
 */
package unnamed;

public class ProviderFactory extends BaseFactory {
    @Override
    public CompositeFormulaToken createToken() {
        return new DefaultFormulaToken();
    }

    @Override
    public CompositeFormulaToken createRadixSymbolRule() {
        return new RadixSymbolRule();
    }
}
