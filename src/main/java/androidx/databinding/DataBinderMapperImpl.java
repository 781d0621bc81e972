package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; the data-binding build step normally
 * generates it. It merges the app's mapper with the photo picker's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.kproduce.weight.DataBinderMapperImpl());
        addMapper(new net.torrilor.davinci.DataBinderMapperImpl());
    }
}
