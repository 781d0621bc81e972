package unnamed;

/** Another name of the EventBus (see vn0), as ProfileSwitcher calls it. */
public class AppEventBus extends vn0 {
}
