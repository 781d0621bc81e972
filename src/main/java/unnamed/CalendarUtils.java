/*
 * Gives DateUtils' date helpers another name and adds nothing of its own.
 */
package unnamed;

public class CalendarUtils extends DateUtils {
}
