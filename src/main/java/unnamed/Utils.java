package unnamed;

/** Butter Knife's view lookups under the name some view bindings use; see {@link ViewFinder}. */
public class Utils extends ViewFinder {
}
