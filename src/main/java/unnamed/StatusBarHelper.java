package unnamed;

/** StatusBarUtil under another name. */
public class StatusBarHelper extends StatusBarUtil {
}
