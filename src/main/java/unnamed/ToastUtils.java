package unnamed;

/** Same toasts as ToastUtil under another name. */
public class ToastUtils extends ToastUtil {
}
