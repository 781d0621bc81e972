package unnamed;

/** Another name of the EventBus (see vn0). */
public class EventHub extends vn0 {
}
