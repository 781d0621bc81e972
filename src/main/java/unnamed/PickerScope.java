package unnamed;

/** Marker the photo page keeps for its own work scope. */
public interface PickerScope {
}
