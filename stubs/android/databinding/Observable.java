// Stand-in for the Android data binding runtime (android.databinding), which no registry here serves.
// Written from its callers in this app: the view models, the models and the binding classes.
package android.databinding;

/**
 * Something whose properties can be watched: the view models' fields, the models and the bindings.
 */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {

        /** propertyId is 0 when the whole object changed, or the changed property's BR id. */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
