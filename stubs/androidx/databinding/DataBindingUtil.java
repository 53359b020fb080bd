/*
 * Stand-in for the androidx.databinding runtime (databinding-runtime/-adapters, which come only
 * as AARs from Google's repository, not from Maven Central). The checked-in generated bindings
 * of com.gartador.lark.databinding run on it: layouts are inflated, their views mapped by tag and
 * id, and bindings executed, through com.gartador.lark.DataBinderMapperImpl.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a data-binding layout, or takes an inflated one, and returns its binding. */
public class DataBindingUtil {
    private static final DataBinderMapper mapper = new DataBinderMapperImpl();
    private static DataBindingComponent defaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        if (attachToParent && parent != null) {
            inflater.inflate(layoutId, parent, true);
            return bindToAddedView(parent, layoutId);
        }
        return bind(defaultComponent, inflater.inflate(layoutId, parent, false), layoutId);
    }

    /** Sets the layout as the activity's content and binds it. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedView(content, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object component, View root, int layoutId) {
        return (T) mapper.getDataBinder((DataBindingComponent) component, root, layoutId);
    }

    private static <T extends ViewDataBinding> T bindToAddedView(ViewGroup parent, int layoutId) {
        return bind(defaultComponent, parent.getChildAt(parent.getChildCount() - 1), layoutId);
    }
}
