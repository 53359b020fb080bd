/*
 * Stand-in for the androidx.databinding runtime (databinding-runtime/-adapters, which come only
 * as AARs from Google's repository, not from Maven Central). The checked-in generated bindings
 * of com.gartador.lark.databinding run on it: layouts are inflated, their views mapped by tag and
 * id, and bindings executed, through com.gartador.lark.DataBinderMapperImpl.
 */
package androidx.databinding;

/** The component handed to bindings; the app's bindings use no binding adapters from one. */
public interface DataBindingComponent {
}
