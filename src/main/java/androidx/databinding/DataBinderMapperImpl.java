/*
 * Combines the binding mappers of two app modules, so the binding library can find layouts from
 * either one.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jaltanor.streetview.DataBinderMapperImpl());
    addMapper(new com.selvorio.DataBinderMapperImpl());
  }
}
