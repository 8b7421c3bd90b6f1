package androidx.databinding;

/**
 * The data-binding compiler's entry mapper (the generated code is not in the tree): DataBindingUtil
 * creates it and it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welreno.zj.android.DataBinderMapperImpl());
    }
}
