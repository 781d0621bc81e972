package unnamed;

/** NetworkUtil under another name. */
public class NetworkUtils extends NetworkUtil {
}
