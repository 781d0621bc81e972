package androidx.databinding;

/**
 * The component type the data-binding runtime passes to bindings; the build step normally
 * generates it. The app's binding adapters are all static, so it declares nothing.
 */
public interface DataBindingComponent {
}
