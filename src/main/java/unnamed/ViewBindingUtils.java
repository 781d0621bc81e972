package unnamed;

/** ViewFinder under another name. */
public class ViewBindingUtils extends ViewFinder {
}
