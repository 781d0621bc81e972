/*
 * Callback that receives a string result together with the Node it concerns.
 */
package unnamed;

public interface ResultCallback {
    void onResult(String result, Node node);
}
