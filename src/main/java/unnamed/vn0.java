/*
 * Sends all posting and registration to greenrobot's default EventBus, and adds a second path for
 * handler methods marked with the app's own annotations. Registration scans the subscriber's class
 * chain. A method carrying greenrobot's Subscribe makes the object register directly; methods
 * whose app annotation gives a thread mode are collected into a Forwarder. The forwarders map,
 * locked on itself, ties each subscriber to its Forwarder, so r and j can find it.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * greenrobot EventBus under its minified name (c() = getDefault, l = post, n = postSticky,
 * p = register, r = unregister, j = isRegistered). Every name of the bus posts through
 * greenrobot's default bus. An object whose methods carry we4 (or another of the app's
 * @Subscribe names) is registered through a Forwarder, which greenrobot hands every event and
 * which calls the matching methods on the thread their threadMode asks.
 */
public class vn0 {
    /**
     * c and getDefault both return this one instance, and the forwarders map lives on it; a
     * separately constructed vn0 has its own empty map.
     */
    private static final vn0 DEFAULT = new vn0();
    private final Map<Object, Forwarder> forwarders = new HashMap<>();

    public static vn0 c() {
        return DEFAULT;
    }

    public static vn0 getDefault() {
        return DEFAULT;
    }

    private static EventBus bus() {
        return EventBus.getDefault();
    }

    public void l(Object event) {
        bus().post(event);
    }

    public void post(Object event) {
        l(event);
    }

    public void n(Object event) {
        bus().postSticky(event);
    }

    public void postSticky(Object event) {
        n(event);
    }

    public void p(Object subscriber) {
        Forwarder forwarder = new Forwarder(subscriber);
        boolean own = false;
        // Walks up to Object without including it, so inherited handlers count too;
        // getDeclaredMethods also returns private ones.
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // One greenrobot-annotated method anywhere in the chain is enough to register the
                // subscriber itself with greenrobot.
                own |= m.isAnnotationPresent(Subscribe.class);
                ThreadMode mode = threadMode(m);
                // Only one-parameter methods are kept; that parameter's type later decides which
                // events they get.
                if (mode != null && m.getParameterTypes().length == 1) {
                    // setAccessible lets the Forwarder invoke private or package-private handlers
                    // by reflection.
                    m.setAccessible(true);
                    forwarder.methods.add(m);
                    forwarder.modes.add(mode);
                }
            }
        }
        if (own) {
            bus().register(subscriber);
        }
        if (!forwarder.methods.isEmpty()) {
            synchronized (forwarders) {
                // A repeat registration of the same subscriber (by equals and hashCode) keeps the
                // first Forwarder and returns before registering a second one.
                if (forwarders.containsKey(subscriber)) {
                    return;
                }
                forwarders.put(subscriber, forwarder);
            }
            // Registered outside the lock. The Forwarder's five handlers take Object, so
            // greenrobot's default bus delivers every posted event to it.
            bus().register(forwarder);
        }
    }

    public void register(Object subscriber) {
        p(subscriber);
    }

    /**
     * Removes the Forwarder first, then the subscriber itself if greenrobot still holds it; for an
     * object held by neither path, nothing happens.
     */
    public void r(Object subscriber) {
        Forwarder forwarder;
        synchronized (forwarders) {
            forwarder = forwarders.remove(subscriber);
        }
        if (forwarder != null) {
            bus().unregister(forwarder);
        }
        if (bus().isRegistered(subscriber)) {
            bus().unregister(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        r(subscriber);
    }

    /**
     * True if either path holds the subscriber.
     */
    public boolean j(Object subscriber) {
        synchronized (forwarders) {
            if (forwarders.containsKey(subscriber)) {
                return true;
            }
        }
        return bus().isRegistered(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return j(subscriber);
    }

    private static ThreadMode threadMode(Method m) {
        // The first matching annotation decides. greenrobot's own Subscribe is not among those
        // checked, so such methods go only through direct registration; a method with none of the
        // four gets null and is skipped.
        for (Annotation a : m.getDeclaredAnnotations()) {
            if (a instanceof we4) {
                return ((we4) a).threadMode();
            }
            if (a instanceof unnamed.Subscribe) {
                return ((unnamed.Subscribe) a).threadMode();
            }
            if (a instanceof EventSubscribe) {
                return ((EventSubscribe) a).threadMode();
            }
            if (a instanceof EventSubscriber) {
                return ((EventSubscriber) a).threadMode();
            }
        }
        return null;
    }

    /** Receives every event on each thread mode and calls the target's methods that take it. */
    public static final class Forwarder {
        final Object target;
        final List<Method> methods = new ArrayList<>();
        final List<ThreadMode> modes = new ArrayList<>();

        Forwarder(Object target) {
            this.target = target;
        }

        /**
         * Each posted event reaches this once per thread mode, and each call runs only the methods
         * declared with that mode whose parameter accepts the event. A MAIN method taking Number,
         * for example, runs for an Integer through onMain and is skipped by the other four
         * handlers.
         */
        void deliver(Object event, ThreadMode mode) {
            for (int i = 0; i < methods.size(); i++) {
                Method m = methods.get(i);
                if (modes.get(i) == mode && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(target, event);
                    } catch (InvocationTargetException e) {
                        // The handler's own exception is rethrown unchecked, so greenrobot treats
                        // it as thrown by the Forwarder method.
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        /**
         * Each of the five handlers subscribes to Object on one thread mode, so greenrobot calls
         * all five for every event and each picks out its own methods.
         */
        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onPosting(Object event) {
            deliver(event, ThreadMode.POSTING);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMain(Object event) {
            deliver(event, ThreadMode.MAIN);
        }

        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        public void onMainOrdered(Object event) {
            deliver(event, ThreadMode.MAIN_ORDERED);
        }

        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onBackground(Object event) {
            deliver(event, ThreadMode.BACKGROUND);
        }

        @Subscribe(threadMode = ThreadMode.ASYNC)
        public void onAsync(Object event) {
            deliver(event, ThreadMode.ASYNC);
        }
    }
}
