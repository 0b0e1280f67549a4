package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as the data binding compiler generates it into an app: it merges
 * the app's mapper, and through that mapper's dependencies every module's and library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorrador.bigbang.ocr.DataBinderMapperImpl());
    }
}
