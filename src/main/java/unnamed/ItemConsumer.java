package unnamed;

/**
 * Interface for handling an event.
 */
public interface ItemConsumer {
  /**
   * Receives one event along with the observer it is meant for.
   */
  void accept(ObserverKey observer, Object event);
}
