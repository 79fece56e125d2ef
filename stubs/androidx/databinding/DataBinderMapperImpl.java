// Stand-in for the mapper that the data binding build step generates for the app: it joins the app's own
// mapper (com.tt.education.pad.DataBinderMapperImpl) and the mappers that one depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tt.education.pad.DataBinderMapperImpl());
    }
}
