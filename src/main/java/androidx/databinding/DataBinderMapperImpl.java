package androidx.databinding;

/**
 * Written by hand: DataBindingUtil's static initializer does "new DataBinderMapperImpl()" of this
 * exact class, which the data-binding compiler generates in every app. It merges the modules'
 * mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.kh.common.DataBinderMapperImpl());
    addMapper(new com.kh.service.DataBinderMapperImpl());
    addMapper(new com.kh.bdmap.DataBinderMapperImpl());
    addMapper(new com.aliyun.player.aliyunlistplayer.DataBinderMapperImpl());
    addMapper(new com.kh.create.DataBinderMapperImpl());
  }
}
