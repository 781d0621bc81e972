/*
 * Chooses the span for a markdown list item from its render properties: bullet items get a span
 * built with their nesting level, and every other item gets a span that shows its number followed
 * by a period.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;

public class ListItemSpanFactory implements ObjectFactory2 {

    @Nullable
    @Override
    public Object getSpan(@NonNull PipelineConfig configuration, @NonNull RenderProperties props) {
        final Object span;
        if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.c(props)) {
            span = new BulletItemSpan(
                    configuration.getNetworkFetcher(),
                    CoreProps.BULLET_LIST_ITEM_LEVEL.c(props)
            );
        } else {
            span = new OrderedNumberSpan(
                    configuration.getNetworkFetcher(),
                    String.valueOf(CoreProps.ORDERED_LIST_ITEM_NUMBER.c(props)) + ".\u00A0"
            );
        }
        return span;
    }
}
