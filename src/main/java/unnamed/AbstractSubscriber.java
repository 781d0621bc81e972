/*
 * Keeps one upstream Subscription in an atomic reference: onSubscribe stores it once and then
 * requests Long.MAX_VALUE, while dispose or cancel swap in the cancelled marker that isDisposed
 * compares against.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractSubscriber<T> implements SubscribingObserver<T>, Disposable {
    public final AtomicReference<Subscription> s = new AtomicReference<>();

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this.s);
    }

    @Override
    public final boolean isDisposed() {
        return this.s.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionUtils.setOnce(this.s, s, this.getClass())) {
            this.requestMax();
        }

    }

    public final void cancel() {
        this.dispose();
    }

    /**
     * Needs a stored subscription; before onSubscribe, get() returns null and this call throws.
     */
    public void requestMax() {
        ((Subscription)this.s.get()).request(Long.MAX_VALUE);
    }
}
