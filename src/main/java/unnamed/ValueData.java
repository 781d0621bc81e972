/*
 * Pairs a string value and code with an expiry time 24 hours (86,400,000 ms) after construction;
 * toString labels that timestamp expired.
 */
package unnamed;

public class ValueData {
    public String value;
    public int code;
    public long expiresAt;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        this.expiresAt = System.currentTimeMillis() + 86400000L;
    }

    @Override
    public String toString() {
        return "ValueData{value='" + this.value + "', code=" + this.code + ", expired=" + this.expiresAt + "}";
    }
}
