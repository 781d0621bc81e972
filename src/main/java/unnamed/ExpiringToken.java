/*
 * Mutable record of a key, a token, an expiry time and a retry count; isValid is true only while
 * the current time is before expiryTime.
 */
package unnamed;

public class ExpiringToken {

    public String key;
    public String token;
    /**
     * System.currentTimeMillis() when the token expires.
     */
    public long expiryTime;
    public int retryCount;

    public ExpiringToken(String key) {
        this.key = key;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public void setExpiryTime(long value) {
        this.expiryTime = value;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isValid() {
        return expiryTime > System.currentTimeMillis();
    }

    /**
     * After this, isValid is false for any current time past the epoch, because 0 is not greater
     * than it.
     */
    public void clearExpiry() {
        expiryTime = 0L;
    }
}
