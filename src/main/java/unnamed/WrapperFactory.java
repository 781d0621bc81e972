/*
 * An object factory whose wrapBody ignores the render props and returns a new StyledSpan built
 * from the config's network fetcher.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WrapperFactory implements ObjectFactory2 {

    @Nullable
    @Override
    public Object wrapBody(@NonNull PipelineConfig config, @NonNull RenderProps props) {
        return new StyledSpan(config.getNetworkFetcher());
    }
}
