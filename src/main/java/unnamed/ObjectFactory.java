/*
 * Factory that ignores renderProps and, on each create call, wraps the pipeline config's network
 * fetcher in a new FetcherWrapper.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ObjectFactory implements ObjectFactory2 {
  @Nullable
  @Override
  public Object create(
          @NonNull PipelineConfig pipelineConfig, @NonNull RenderProps renderProps) {
    return new FetcherWrapper(pipelineConfig.getNetworkFetcher());
  }
}
