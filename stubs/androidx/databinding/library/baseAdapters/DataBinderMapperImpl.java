/*
 * Stand-in for the androidx.databinding runtime (databinding-runtime/-adapters, which come only
 * as AARs from Google's repository, not from Maven Central). The checked-in generated bindings
 * of com.gartador.lark.databinding run on it: layouts are inflated, their views mapped by tag and
 * id, and bindings executed, through com.gartador.lark.DataBinderMapperImpl.
 */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The mapper of the data binding adapters library: it has no layouts, only the BR id _all (0). */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
