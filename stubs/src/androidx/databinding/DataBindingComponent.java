// Stand-in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served).
// The app declares no binding adapters that need a component, so it has no members; bindings only
// hand it on.
package androidx.databinding;

public interface DataBindingComponent {
}
