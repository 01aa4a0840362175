// Stand-in for the generated androidx.databinding.DataBinderMapperImpl: the app's mapper, merged with its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new np.net.dynamic.dynamiccems.DataBinderMapperImpl());
    }
}
