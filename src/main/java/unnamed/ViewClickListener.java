/*
 * Butter Knife's debouncing click listener, still abstract, under a name in this package.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;

public abstract class ViewClickListener extends DebouncingOnClickListener {
}
