// Written by hand in place of the class the data binding compiler generates; DataBindingUtil creates it.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.DataBinderMapper());
    }
}
