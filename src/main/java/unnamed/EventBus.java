package unnamed;

/** Another name of the EventBus (see vn0). */
public class EventBus extends vn0 {
}
