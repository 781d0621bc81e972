/*
 * Abstract RecordBase that always passes TypeCode2.DEFAULT_CODE to its parent and reports an EMPTY
 * value kind with empty content text.
 */
package unnamed;

public abstract class BaseRequest extends RecordBase {
    public static AppLogger logger = AppLogger.getLogger(BaseRequest.class);

    public BaseRequest(int taskPriority, int maxRetries) {
        super(TypeCode2.DEFAULT_CODE, taskPriority, maxRetries);
    }

    /**
     * Same as the two-argument form, but also forwards a RecordFormat to the base class.
     */
    public BaseRequest(int taskPriority, int maxRetries, RecordFormat progressHandler) {
        super(TypeCode2.DEFAULT_CODE, taskPriority, maxRetries, progressHandler);
    }

    @Override
    public ValueKind getType() {
        return ValueKind.EMPTY;
    }

    @Override
    public String getContentText() {
        return "";
    }
}
