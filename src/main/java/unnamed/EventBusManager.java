package unnamed;

/** Another name of the EventBus (see vn0). */
public class EventBusManager extends vn0 {
}
