/*
 * Builds a LinkSpan for each render request from the config's network fetcher, the value
 * CoreProps.e.c reads from the render props, and the config's decoder, in that argument order.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.LinkSpan;

public class LinkSpanFactory implements ObjectFactory2 {

    @Nullable
    @Override
    public Object createSpan(
            @NonNull PipelineConfig config,
            @NonNull RenderProps props) {

        return new LinkSpan(
                config.getNetworkFetcher(),
                CoreProps.e.c(props),
                config.getDecoder());
    }
}
