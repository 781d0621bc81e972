/*
 * Holds a list of token rules and a name-keyed map of labeled items as given by the caller,
 * answering lookups straight from that map and returning the list itself.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 具名资源集合
 */
public class NamedResourceSet implements ResourceLookup {

    public final List<TokenRule> values;
    public final Map<String, LabeledItem> byName;


    public NamedResourceSet(List<TokenRule> values, Map<String, LabeledItem> byName) {
        this.values = values;
        this.byName = byName;
    }

    @Override
    public LabeledItem findResource(String symbolName) {
        return byName.get(symbolName);
    }

    @Override
    public List<TokenRule> getValues() {
        return values;
    }
}
