// Stand-in for the data binding runtime (androidx.databinding), which no registry serves: only the members
// that the app calls. The component carries no binding adapters here.
package androidx.databinding;

public interface DataBindingComponent {
}
