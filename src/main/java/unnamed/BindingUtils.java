package unnamed;

/** ViewFinder under another name. */
public class BindingUtils extends ViewFinder {
}
