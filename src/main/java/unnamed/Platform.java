/*
 * Chooses a runtime environment once, at class load, and supplies its defaults: callback executor,
 * call adapter factories, converter factories and support for calling interface default methods.
 * createInstance probes for an Android class, then for java.util.Optional, and otherwise uses the
 * base class, which has a null executor, one DefaultCallAdapterFactory, no converter factories and
 * no default-method support.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public class Platform {
  public static final Platform instance = createInstance();

  public static Platform get() {
    return instance;
  }

  /**
   * Android is tested first, so an Android runtime that also has java.util.Optional still gets
   * AndroidPlatform.
   */
  public static Platform createInstance() {
    try {
      Class.forName("android.os.Build");
      return new AndroidPlatform();
    } catch (ClassNotFoundException ignored) {
    }
    try {
      Class.forName("java.util.Optional");
      return new Java8Platform();
    } catch (ClassNotFoundException ignored) {
    }
    return new Platform();
  }

  public int getPlatformId() {
    return 0;
  }

  public Executor getDefaultCallbackExecutor() {
    return null;
  }

  public List<? extends CallAdapter.Factory> getDefaultAdapterFactories(Executor callbackExecutor) {
    return Collections.singletonList(new DefaultCallAdapterFactory(callbackExecutor));
  }

  public List<? extends Converter.ConverterFactory> getBuiltInAdapterFactories() {
    return Collections.emptyList();
  }

  public boolean isDefaultMethod(Method method) {
    return false;
  }

  /**
   * Neither the base class nor AndroidPlatform overrides this, so on both it throws
   * UnsupportedOperationException.
   */
  public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object, Object... args)
      throws Throwable {
    throw new UnsupportedOperationException();
  }

  public static class AndroidPlatform extends Platform {
    @Override
    public int getPlatformId() {
      return 1;
    }

    @Override
    public Executor getDefaultCallbackExecutor() {
      return new MainThreadExecutor();
    }

    @Override
    public List<? extends CallAdapter.Factory> getDefaultAdapterFactories(
        Executor callbackExecutor) {
      // Rejects a null executor with AssertionError instead of building a factory around it.
      if (callbackExecutor == null) throw new AssertionError();
      DefaultCallAdapterFactory executorFactory = new DefaultCallAdapterFactory(callbackExecutor);
      // BuiltInCallAdapterFactory comes before the executor-backed factory; Arrays.asList returns
      // a fixed-size list.
      return Arrays.asList(BuiltInCallAdapterFactory.INSTANCE, executorFactory);
    }

    @Override
    public List<? extends Converter.ConverterFactory> getBuiltInAdapterFactories() {
      return Collections.singletonList(OptionalConverterFactory.INSTANCE);
    }

    @Override
    @IgnoreJRERequirement
    public boolean isDefaultMethod(Method method) {
      return method.isDefault();
    }

    /**
     * Runs each task by posting it to the main Looper's handler, so the work happens later on the
     * main thread rather than on the caller's thread.
     */
    public static class MainThreadExecutor implements Executor {
      public final Handler handler = new Handler(Looper.getMainLooper());

      @Override
      public void execute(Runnable r) {
        handler.post(r);
      }
    }
  }

  @IgnoreJRERequirement
  public static class Java8Platform extends Platform {
    @Override
    public int getPlatformId() {
      // Reports the same id as AndroidPlatform.
      return 1;
    }

    @Override
    public List<? extends CallAdapter.Factory> getDefaultAdapterFactories(
        Executor callbackExecutor) {
      // Same order as on Android, but here the executor may be null and the returned list is
      // unmodifiable.
      List<CallAdapter.Factory> adapters = new ArrayList<>(2);
      adapters.add(BuiltInCallAdapterFactory.INSTANCE);
      adapters.add(new DefaultCallAdapterFactory(callbackExecutor));
      return Collections.unmodifiableList(adapters);
    }

    @Override
    public List<? extends Converter.ConverterFactory> getBuiltInAdapterFactories() {
      return Collections.singletonList(OptionalConverterFactory.INSTANCE);
    }

    @Override
    public boolean isDefaultMethod(Method method) {
      return method.isDefault();
    }

    @Override
    public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object, Object... args)
        throws Throwable {
      // Builds a Lookup for the declaring class through its private (Class, int) constructor with
      // -1 as the mode, so unreflectSpecial can run the interface's own default body on object
      // instead of an override.
      Constructor<MethodHandles.Lookup> constructor = MethodHandles.Lookup.class
          .getDeclaredConstructor(Class.class, int.class);
      constructor.setAccessible(true);
      return constructor.newInstance(declaringClass, -1)
          .unreflectSpecial(method, declaringClass).bindTo(object).invokeWithArguments(args);
    }
  }
}
