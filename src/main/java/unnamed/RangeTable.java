/*
 * A RANGE_TABLE packet that keeps an ordered list of start, end and ref triples. Entries are found
 * or appended by findOrAddRange, and the returned index identifies the entry for getStart and
 * getEnd. shiftAfter bumps end and ref values at or past a position. getPayload writes the count
 * and every triple as 16-bit values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class RangeTable extends LargeDataPacket
{
    public ArrayList entries;
    
    public RangeTable() {
        super(TypeCode2.RANGE_TABLE);
        this.entries = new ArrayList();
    }
    
    public int getStart(final int index) {
        // Throws IndexOutOfBoundsException for an index outside the list; getEnd behaves the same.
        return ((RangeEntry) this.entries.get(index)).start;
    }
    
    public int getEnd(final int index) {
        return ((RangeEntry) this.entries.get(index)).end;
    }
    
    public void shiftAfter(final int n) {
        final Iterator<RangeEntry> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            iterator.next().shiftFrom(n);
        }
    }
    
    @Override
    public byte[] getPayload() {
        // A 2-byte count plus 6 bytes per entry; with 2 entries the array is 2 + 2 * 6 = 14 bytes.
        final byte[] array = new byte[2 + this.entries.size() * 6];
        int n = 0;
        ByteUtils.writeShort(this.entries.size(), array, n);
        n += 2;
        final Iterator<RangeEntry> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            final RangeEntry rangeEntry = iterator.next();
            ByteUtils.writeShort(rangeEntry.start, array, n);
            ByteUtils.writeShort(rangeEntry.end, array, n + 2);
            ByteUtils.writeShort(rangeEntry.ref, array, n + 4);
            n += 6;
        }
        return array;
    }
    
    /**
     * Linear search on start and end only; a match returns its index, else a new entry with ref
     * equal to the end value is appended and its index returned. For example, with entries (1,3)
     * and (4,6), asking for (4,6) gives 1 and asking for (7,9) appends at index 2.
     */
    public int findOrAddRange(final int n, final int n2) {
        final Iterator<RangeEntry> iterator = this.entries.iterator();
        boolean b = false;
        int n3 = 0;
        while (iterator.hasNext() && !b) {
            final RangeEntry rangeEntry = iterator.next();
            if (rangeEntry.start == n && rangeEntry.end == n2) {
                b = true;
            }
            else {
                ++n3;
            }
        }
        if (!b) {
            this.entries.add(new RangeEntry(n, n2, n2));
            n3 = this.entries.size() - 1;
        }
        return n3;
    }
    
    public static class RangeEntry
    {
        public int start;
        public int end;
        public int ref;
        
        public RangeEntry(final int start, final int end, final int ref) {
            this.start = start;
            this.end = end;
            this.ref = ref;
        }
        
        /**
         * start never moves; end and ref grow by one only when at or past n, so shiftFrom(5) turns
         * (3,5,5) into (3,6,6) and leaves (3,4,4) as is.
         */
        public void shiftFrom(final int n) {
            if (this.end >= n) {
                ++this.end;
            }
            if (this.ref >= n) {
                ++this.ref;
            }
        }
    }
}
