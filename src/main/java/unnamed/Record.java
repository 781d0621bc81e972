package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A typed record whose serialized form is its own data followed by that of its children.
 */
public final class Record {

    public static final AbstractLogger LOG = AbstractLogger.getLogger(Record.class);

    /**
     * The type of this record
     */
    public TypeCode2 type;

    public byte[] data;

    /**
     * The child records
     */
    public ArrayList children;

    /**
     * Appends the flattened children to the data of this {@link Record}
     *
     * @return the data with the children appended
     */
    public byte[] flatten() {
        // Throws if data is null, here or in any child.
        Objects.requireNonNull(this.data);
        if (this.children != null) {
            // Children must be Records. They are flattened depth first, so grandchildren follow
            // their parent's data.
            byte[][] bytes = new byte[this.children.size()][];
            int sum_children_length = 0;
            for (int i = 0; i < this.children.size(); i++) {
                bytes[i] = ((Record) this.children.get(i)).flatten();
                sum_children_length += bytes[i].length;
            }
            byte[] result = new byte[this.data.length + sum_children_length];
            System.arraycopy(this.data, 0, result, 0, this.data.length);
            int copy_offset = this.data.length;
            for (byte[] aByte : bytes) {
                System.arraycopy(aByte, 0, result, copy_offset, aByte.length);
                copy_offset += aByte.length;
            }
            // data is overwritten with the combined bytes, so a second call appends the children
            // again. Example: 3 data bytes with children of 2 and 4 bytes give 9 bytes.
            this.data = result;
        }
        return this.data;
    }


    public TypeCode2 getType(){
        return this.type;
    }
}
