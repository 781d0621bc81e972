/*
 * Links table spans inside a TextView's text to a redraw scheduler. scheduleInvalidation gives
 * every TableSpan an invalidator that merges redraw requests into one posted setText of the
 * current text. It also registers, once per view, a listener that clears those invalidators when
 * the view leaves the window. detachScheduler clears them directly, and both rely on
 * getTableSpans, which returns null for empty or non-spanned text.
 */
package unnamed;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TableSpanUtils {

    @Nullable
    public static Object[] getTableSpans(@NonNull TextView textView) {
        final Object[] result;
        final CharSequence text = textView.getText();
        if (!TextUtils.isEmpty(text) && text instanceof Spanned) {
            result = ((Spanned) text).getSpans(0, text.length(),
                    TableSpan.class);
        } else {
            result = null;
        }
        return result;
    }

    public static void scheduleInvalidation(@NonNull final TextView textView) {

        final Object[] spans = getTableSpans(textView);
        // Null and empty span arrays both mean there is nothing to schedule, so no listener is
        // registered either.
        if (null == spans || spans.length <= 0) {
            return;
        }

        // on detach we must remove listener from spans
        if (textView.getTag(io.noties.markwon.ext.tables.R.id.markwon_tables_scheduler) == null) {

            // The tag records an installed detach listener so repeated calls do not stack
            // listeners; on detach the listener removes itself and clears the tag so a later call
            // can install a fresh one.
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    detachScheduler(textView);
                    textView.removeOnAttachStateChangeListener(this);
                    textView.setTag(io.noties.markwon.ext.tables.R.id.markwon_tables_scheduler, null);
                }
            };
            textView.addOnAttachStateChangeListener(listener);
            textView.setTag(io.noties.markwon.ext.tables.R.id.markwon_tables_scheduler, listener);
        }

        final TableSpan.Invalidator reschedule = new TableSpan.Invalidator() {

            public final Runnable redraw = new Runnable() {
                @Override
                public void run() {
                    // Setting the same text again makes the TextView lay out and draw the spans
                    // again.
                    textView.setText(textView.getText());
                }
            };

            @Override
            public void invalidate() {
                // remove old callback (if any)
                textView.removeCallbacks(redraw);
                // re-post
                textView.post(redraw);
            }
        };

        for (Object span : spans) {
            ((TableSpan) span).setInvalidator(reschedule);
        }
    }
    public static void detachScheduler(@NonNull TextView textView) {

        // must reset listener

        final Object[] spans = getTableSpans(textView);
        if (null != spans && spans.length > 0) {
            for (Object span : spans) {
                ((TableSpan) span).setInvalidator(null);
            }
        }
    }
}
