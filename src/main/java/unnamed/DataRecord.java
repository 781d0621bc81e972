/*
 * A DATA_RECORD packet whose payload is a two-byte array, zero until written, and getPayload
 * returns that same array.
 */
package unnamed;

/**
 * 两字节负载数据记录类
 */
public class DataRecord extends LargeDataPacket {

    public byte[] data;

    /**
     * 默认构造函数
     */
    public DataRecord() {
        super(TypeCode2.DATA_RECORD);
        data = new byte[2];
    }

    /**
     * 返回负载数据
     * @return 字节数组
     */
    @Override
    public byte[] getPayload() {
        return data;
    }
}
