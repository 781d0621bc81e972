package unnamed;

/** The icon keys a weight status can take, in the order the icon grid shows them. */
public final class StatusIconKeys {
    public static final String[] ALL = {
            "ic_status_dining", "ic_status_exercise", "ic_status_sleep", "ic_status_getup", "ic_status_toilet",
            "ic_status_1", "ic_status_2", "ic_status_3", "ic_status_4", "ic_status_5",
            "ic_status_6", "ic_status_7", "ic_status_8", "ic_status_9", "ic_status_10",
            "ic_status_11", "ic_status_12", "ic_status_13", "ic_status_14", "ic_status_15",
            "ic_status_16", "ic_status_17", "ic_status_18", "ic_status_19", "ic_status_20"
    };
}
