// Stand-in for the Android data binding runtime (android.databinding), which no registry here serves.
// Written from its callers in this app: the binding classes pass it through; it has no adapters to hold.
package android.databinding;

public interface DataBindingComponent {
}
