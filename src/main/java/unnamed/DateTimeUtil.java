package unnamed;

/** DateUtils under another name. */
public class DateTimeUtil extends DateUtils {
}
