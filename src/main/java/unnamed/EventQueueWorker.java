/*
 * Delivers events to subscribers one at a time: accept queues each observer-event pair and, if no
 * run is active, submits this worker to the host's executor, and run drains the queue through
 * host.invokeSubscriber. The running flag, read and set under this object's lock, stops accept
 * from submitting a second run while one is active.
 */
package unnamed;

import java.util.logging.Level;

public final class EventQueueWorker implements Runnable, ItemConsumer {
  public final EventBus host;
  public final PendingEventQueue queue;
  public volatile boolean running;

  public EventQueueWorker(EventBus host) {
    this.host = host;
    this.queue = new PendingEventQueue();
  }

  @Override
  public void accept(ObserverKey observer, Object event) {
    PendingEvent invocation = PendingEvent.obtain(observer, event);
    synchronized(this) {
      queue.enqueue(invocation);
      if (!running) {
        running = true;
        host.getExecutorService().execute(this);
      }
    }
  }

  @Override
  public void run() {
    try {
      while(true) {
        // poll for the next event
        PendingEvent e = queue.poll(1000);
        if (e == null) {
          synchronized(this) {
            // Polling again under the lock that accept holds means an event queued after the timed
            // poll is either found here or sees running false and starts a new run.
            e = queue.poll();
            if (e == null) {
              running = false;
              return;
            }
          }
        }
        host.invokeSubscriber(e);
      }
    } catch (InterruptedException ie) {
      host.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", ie);
      return;
    } finally {
      running = false;
    }
  }
}
