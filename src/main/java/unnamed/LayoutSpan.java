package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * This class provides a way to attach a layout instance to a Spanned object.
 *
 * This class wraps the layout in a span thus allowing one to keep the layout
 * and text together.
 */
public class LayoutSpan {

    public final WeakReference<Layout> layoutRef;

    public LayoutSpan(@NonNull Layout layout) {
        // The reference is weak so the span never keeps the layout alive; getLayout may then
        // return null.
        this.layoutRef = new WeakReference<>(layout);
    }

    /**
     * Places the given layout into the Spannable, overwriting any existing layout.
     */
    public static void attach(@NonNull Spannable text, @NonNull Layout layout) {
        // Removing older spans first keeps at most one LayoutSpan on the text.
        LayoutSpan[] layoutSpans = text.getSpans(0, text.length(), LayoutSpan.class);
        if (layoutSpans != null) {
            for (LayoutSpan layoutSpan : layoutSpans) {
                text.removeSpan(layoutSpan);
            }
        }

        LayoutSpan span = new LayoutSpan(layout);
        // The span covers the whole text, and the inclusive flags let it grow when text is
        // inserted at either end.
        text.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Retrieves a layout previously attached using attach(Spannable, Layout), if any.
     *
     * @return The layout, if any. If a layout was previously attached, it may have been evicted
     * from memory and will return null.
     */
    @Nullable
    public static Layout getLayoutOf(@NonNull Spanned text) {
        LayoutSpan spans[] = text.getSpans(0, text.length(), LayoutSpan.class);
        if (spans != null && spans.length > 0) {
            // Only the first span is read; attach keeps just one.
            return spans[0].getLayout();
        }

        return null;
    }

    /**
     * @return The attached layout. Returns null if the weak reference to the layout was cleared by
     * the gc.
     */
    @Nullable
    public Layout getLayout() {
        return layoutRef.get();
    }
}
