// Stand-in for the Android data binding runtime (android.databinding), which no registry here serves.
// Written from its callers in this app: the two-way text bindings.
package android.databinding;

/**
 * Told when a view's bound attribute was changed by the user, so the binding writes it back to its model.
 */
public interface InverseBindingListener {

    void onChange();
}
