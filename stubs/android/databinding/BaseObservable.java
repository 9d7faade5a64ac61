// Stand-in for the Android data binding runtime (android.databinding), which no registry here serves.
// Written from its callers in this app: the models, the observable fields and the binding classes.
package android.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the callbacks and tells them about changes, synchronously and in the order they were added.
 */
public class BaseObservable implements Observable {
    // transient: Gson serialises the models that extend this class while callbacks are attached
    private transient List<OnPropertyChangedCallback> mCallbacks;

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new ArrayList<>();
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    /** Tells the callbacks that the whole object changed (property 0). */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks == null) {
            return;
        }
        // a copy, because a callback may add, remove or set again while it is told
        for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
