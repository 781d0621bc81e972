package unnamed;

/** StatusBarUtil under another name. */
public class StatusBarUtils extends StatusBarUtil {
}
