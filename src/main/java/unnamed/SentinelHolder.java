/*
 * Two distinct instances, ZERO and ONE, told apart only by identity; the fields are not final.
 */
package unnamed;

public class SentinelHolder {
  public static SentinelHolder ZERO = new SentinelHolder();
  public static SentinelHolder ONE = new SentinelHolder();
}
