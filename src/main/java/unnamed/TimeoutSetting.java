/*
 * Holds a timeout for a service. The context constructor loads it through readTimeout, and
 * setTimeout stores a new value and then applies it; the no-arg constructor leaves it at 0.
 */
package unnamed;

public class TimeoutSetting extends BaseService {
    public static Logger logger = Logger.getLogger(TimeoutSetting.class);

    public int timeout;

    public TimeoutSetting(RequestContext requestContext) {
        super(requestContext);
        timeout = readTimeout();
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout1) {
        timeout = timeout1;
        applyTimeout(timeout1);
    }

    public TimeoutSetting() {
        super(ServiceType.TIMEOUT);
    }
}
