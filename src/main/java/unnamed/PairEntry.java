/*
 * Pairable request that forwards start, count and an optional sort straight to BaseRequest.
 */
package unnamed;

public class PairEntry  extends BaseRequest implements Pairable {
    public PairEntry(int start, int count) {
        super(start, count);
    }

    public PairEntry(int start, int count, Sort sort) {
        super(start, count, sort);
    }

}
