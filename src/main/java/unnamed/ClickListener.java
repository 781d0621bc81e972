/*
 * Butter Knife's debouncing click listener under the app's own name; subclasses supply doClick.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;

public abstract class ClickListener extends DebouncingOnClickListener {
}
