/*
 * Abstracts creating an ItemConsumer scheduler and checking whether the caller is on its thread;
 * the nested implementation binds both to one Android Looper.
 */
package unnamed;

import android.os.Looper;

public interface SchedulerProvider {
   ItemConsumer createScheduler(vn0 eventBus);

   boolean isCurrentThread();

   public static class LooperSchedulerProvider implements SchedulerProvider {
      public final Looper looper;

      public LooperSchedulerProvider(Looper looper) {
         this.looper = looper;
      }

      @Override
      public boolean isCurrentThread() {
         // True only when the calling thread's Looper is this same instance.
         return this.looper == Looper.myLooper();
      }

      @Override
      public ItemConsumer createScheduler(vn0 eventBus) {
         return new HandlerScheduler(eventBus, this.looper, 10);
      }
   }
}
