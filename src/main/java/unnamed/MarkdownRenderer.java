/*
 * Abstract renderer that writes markdown into a TextView; create returns a builder already holding
 * one plugin, to which callers add more plugins before calling build.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class MarkdownRenderer {

    @NonNull
    public static Builder create(@NonNull Context context) {
        return new TextPluginBuilder(context)
                .addPlugin(io.noties.markwon.core.a.r());
    }

    public interface Options {

    }

    public interface Builder {

        @NonNull
        Builder addPlugin(@NonNull MarkdownPlugin plugin);

        @NonNull
        MarkdownRenderer build();
    }

    public abstract void render(@NonNull TextView textView,
                                @NonNull String markdown);
}
