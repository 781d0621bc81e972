/*
 * Plain holder pairing a timestamp with two SampleItem arrays, kept as the references passed in.
 */
package unnamed;

public class SampleBatch {
    public long timestamp;
    public SampleItem[] primaryItems;
    public SampleItem[] secondaryItems;

    public SampleBatch(long timestamp, SampleItem[] primaryItems, SampleItem[] secondaryItems) {
        this.timestamp = timestamp;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }
}
