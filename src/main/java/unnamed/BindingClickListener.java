package unnamed;

/** The debounced click listener of the view bindings, under the name HomeFragment's uses. */
public abstract class BindingClickListener extends ClickListener {
}
