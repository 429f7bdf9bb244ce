package androidx.databinding;

/**
 * Written by the data-binding compiler: DataBindingUtil creates it and looks layouts up through
 * the app's mapper (which adds the core module's and the base adapters' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brarotia.club.DataBinderMapperImpl());
  }
}
