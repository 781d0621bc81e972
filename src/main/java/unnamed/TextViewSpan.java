/*
 * Links a Spannable back to the TextView that shows it through a span covering the whole text. The
 * view is held weakly, so the span does not keep it alive.
 */
package unnamed;

import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class TextViewSpan {
    public final WeakReference<TextView> viewRef;

    public TextViewSpan(@NonNull TextView textView) {
        this.viewRef = new WeakReference<>(textView);
    }

    public static void attach(@NonNull Spannable spannable, @NonNull TextView textView) {
        // Removing earlier spans first leaves one span of this type after each attach, so
        // findView's first span belongs to the latest view.
        TextViewSpan[] spans = spannable.getSpans(0, spannable.length(), TextViewSpan.class);
        if (spans != null) {
            for (TextViewSpan span : spans) {
                spannable.removeSpan(span);
            }
        }
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so the span grows with text inserted at either end.
        spannable.setSpan(new TextViewSpan(textView), 0, spannable.length(), 18);
    }

    @Nullable
    public static TextView findView(@NonNull Spanned spanned) {
        TextViewSpan[] spans = spanned.getSpans(0, spanned.length(), TextViewSpan.class);
        if (spans == null || spans.length <= 0) {
            return null;
        }
        return spans[0].getView();
    }

    @Nullable
    public TextView getView() {
        // Null once the view has been garbage-collected.
        return this.viewRef.get();
    }
}
