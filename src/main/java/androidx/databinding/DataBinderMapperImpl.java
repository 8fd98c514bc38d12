/*
 * Builds a merged mapper whose constructor registers the com.sybenex.android.buff mapper through
 * addMapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sybenex.android.buff.DataBinderMapperImpl());
  }
}
