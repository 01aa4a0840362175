// Stand-in for the generated DataBindingComponent: this app's bindings use no binding adapters of their own, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
