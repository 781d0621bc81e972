package unnamed;

/** NetworkUtil under another name. */
public class NetStateUtil extends NetworkUtil {
}
