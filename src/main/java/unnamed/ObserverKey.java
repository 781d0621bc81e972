/*
 * Pairs a target with a handler method and a volatile active flag that starts true.
 */
package unnamed;

public final class ObserverKey
{
    public final Object target;
    public final SubscriberMethod handler;
    public volatile boolean active;
    
    public ObserverKey(final Object target, final SubscriberMethod handler) {
        this.target = target;
        this.handler = handler;
        this.active = true;
    }
    
    @Override
    public boolean equals(final Object o) {
        // Targets compare by identity but handlers by equals; the hash adds the target's hashCode
        // to the hash of the handler's methodString.
        return o instanceof ObserverKey && this.target == ((ObserverKey)o).target && this.handler.equals(((ObserverKey)o).handler);
    }
    
    @Override
    public int hashCode() {
        return this.target.hashCode() + this.handler.methodString.hashCode();
    }
}
