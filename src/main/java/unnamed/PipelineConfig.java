/*
 * Holds the collaborators of a loading pipeline, assembled by a Builder. Callers may set any
 * optional collaborator on the builder. build() requires a network fetcher and a request listener,
 * fills each unset executor, pool, decoder, decoder factory and disk cache with a default, and
 * then passes itself to the constructor. The constructor copies all seven values through the
 * builder's static accessors, and the resulting fields are final.
 */
package unnamed;

import androidx.annotation.NonNull;

public class PipelineConfig {

    public final NetworkFetcher networkFetcher;

    public final RequestListener requestListener;

    public final EventHandler executor;

    public final CharSequenceFormatter pool;

    public final Decoder decoder;

    public final DecoderFactory decoderFactory;

    public final DiskCache diskCache;

    public static class Builder {

        public NetworkFetcher networkFetcher;

        public EventHandler executor;

        public CharSequenceFormatter pool;

        public Decoder decoder;

        public DecoderFactory decoderFactory;

        public DiskCache diskCache;

        public RequestListener requestListener;

        /**
         * Static read accessors that the PipelineConfig constructor uses to copy each builder
         * field.
         */
        public static NetworkFetcher getNetworkFetcher(Builder builder) {
            return builder.networkFetcher;
        }

        public static EventHandler getExecutor(Builder builder) {
            return builder.executor;
        }

        public static CharSequenceFormatter getPool(Builder builder) {
            return builder.pool;
        }

        public static Decoder getDecoder(Builder builder) {
            return builder.decoder;
        }

        public static DecoderFactory getDecoderFactory(Builder builder) {
            return builder.decoderFactory;
        }

        public static DiskCache getDiskCache(Builder builder) {
            return builder.diskCache;
        }

        public static RequestListener getRequestListener(Builder builder) {
            return builder.requestListener;
        }

        @NonNull
        public PipelineConfig build(@NonNull NetworkFetcher networkFetcher,
                                    @NonNull RequestListener requestListener) {

            // The two required values are written onto the builder itself, so they overwrite
            // anything set earlier and remain for any later build().
            this.networkFetcher = networkFetcher;
            this.requestListener = requestListener;
            // Defaults are stored back on the builder, so a second build() reuses these same
            // instances and two configs from one builder share them.
            if (executor == null) {
                executor = EventHandler.create();
            }
            if (pool == null) {
                pool = new PassthroughTextFormatter();
            }
            if (decoder == null) {
                decoder = new DefaultDecoder();
            }

            if (decoderFactory == null) {
                decoderFactory = DecoderFactory.create();
            }

            if (diskCache == null) {
                diskCache = new ThumbnailSizer();
            }

            // All fields are assigned before this line, because the constructor only reads what
            // the builder holds at this moment.
            return new PipelineConfig(this);
        }
    }

    @NonNull
    public DecoderFactory getDecoderFactory() {
        return decoderFactory;
    }

    @NonNull
    public Decoder getDecoder() {
        return decoder;
    }

    @NonNull
    public RequestListener getRequestListener() {
        return requestListener;
    }

    @NonNull
    public CharSequenceFormatter getPool() {
        return pool;
    }

    @NonNull
    public NetworkFetcher getNetworkFetcher() {
        return networkFetcher;
    }

    public PipelineConfig(@NonNull Builder builder) {
        networkFetcher = Builder.getNetworkFetcher(builder);
        executor = Builder.getExecutor(builder);
        pool = Builder.getPool(builder);
        decoder = Builder.getDecoder(builder);
        decoderFactory = Builder.getDecoderFactory(builder);
        diskCache = Builder.getDiskCache(builder);
        requestListener = Builder.getRequestListener(builder);
    }
}
