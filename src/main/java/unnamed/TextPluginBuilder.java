/*
 * Collects plugins, then on build sorts them and lets each configure five shared builders, whose
 * outputs are combined into one yu1 instance along with the buffer type, the trim setting and the
 * sorted plugin list.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextPluginBuilder implements vu1.a {
   public final @NonNull Context context;
   public final @NonNull List<zu1> plugins = new ArrayList<>(3);
   public TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
   public boolean trimWhitespace = true;

   public TextPluginBuilder(@NonNull Context context) {
      this.context = context;
   }

   @NonNull
   public static List<zu1> sortPlugins(@NonNull List<zu1> plugins) {
      return new dm3(plugins).b();
   }

   @NonNull
   @Override
   public vu1.a a(@NonNull zu1 plugin) {
      plugins.add(plugin);
      return this;
   }

   @NonNull
   @Override
   public vu1 build() {
      // Fails fast, because build needs at least one plugin.
      if (plugins.isEmpty()) {
         throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
      }
      final List<zu1> sortedPlugins = sortPlugins(plugins);
      final o92.a spanFactoryBuilder = new o92.a();
      final cv1.a visitorBuilder = cv1.j(context);
      final xu1.b pipelineBuilder = new xu1.b();
      final fv1.a tagBuilder = new fv1.a();
      final av1.a listenerBuilder = new bv1.a();
      // Plugins run in the order sortPlugins returns, and each touches all five builders before
      // the next plugin starts.
      for (final zu1 plugin : sortedPlugins) {
         plugin.d(spanFactoryBuilder);
         plugin.a(visitorBuilder);
         plugin.f(pipelineBuilder);
         plugin.k(tagBuilder);
         plugin.i(listenerBuilder);
      }
      // Built only after the loop, since it needs the finished visitor and listener outputs; the
      // tag handler in turn needs this config.
      final xu1 pipelineConfig = pipelineBuilder.h(visitorBuilder.z(), listenerBuilder.build());
      final ev1 tagHandler = ev1.b(tagBuilder, pipelineConfig);
      // The sorted plugin list is passed on as an unmodifiable view.
      return new yu1(bufferType, null, spanFactoryBuilder.f(), tagHandler, pipelineConfig, Collections.unmodifiableList(sortedPlugins), trimWhitespace);
   }
}
