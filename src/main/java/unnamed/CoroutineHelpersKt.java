/*
 * Static wrappers that pass coroutine launching and context switching straight to
 * CoroutineBuildersKt, adding no logic of their own.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineStart;

public final class CoroutineHelpersKt {
  public static final jo1 launchCoroutine(
          v40 $this$launchCoroutine,
          CoroutineContext context,
          CoroutineStart start,
          SuspendBlock<? super v40, ? super b40<? super UnitResult>, ? extends Object> block
  ) {
    return CoroutineBuildersKt.launch($this$launchCoroutine, context, start, block);
  }

  /**
   * The flags and defaults arguments are passed to launchWithDefaults unchanged; this wrapper does
   * not read or check them.
   */
  public static jo1 launchCoroutineDefaults(v40 scope, CoroutineContext context, CoroutineStart start, SuspendBlock block, int flags, Object defaults) {
    return CoroutineBuildersKt.launchWithDefaults(scope, context, start, block, flags, defaults);
  }

  /**
   * Returns whatever withContext returns for the continuation cont, with the context and block
   * passed through as given.
   */
  public static final <T> Object runWithContext(
          CoroutineContext context,
          SuspendBlock<? super v40, ? super b40<? super T>, ? extends Object> block,
          b40<? super T> cont
  ) {
    return CoroutineBuildersKt.withContext(context, block, cont);
  }
}
