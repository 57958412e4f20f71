package androidx.databinding;

/**
 * The app's data binding mapper: it joins the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garrilix.walk.DataBinderMapperImpl());
        addMapper(new com.garrilix.jbxjl.DataBinderMapperImpl());
        addMapper(new com.garrilix.answer.DataBinderMapperImpl());
    }
}
