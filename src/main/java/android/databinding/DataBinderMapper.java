package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for the mapper the data binding compiler generates for library 1.3.x (DataBindingUtil
 * does "new DataBinderMapper()"). A plain instance hands each call to the app's 3.x-form
 * com.telronor.park.DataBinderMapperImpl; subclasses map nothing unless they override.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;
    private final DataBinderMapper impl;

    public DataBinderMapper() {
        impl = getClass() == DataBinderMapper.class ? new com.telronor.park.DataBinderMapperImpl() : null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl == null ? null : impl.getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl == null ? null : impl.getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl == null ? 0 : impl.getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl == null ? null : impl.convertBrIdToString(id);
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
