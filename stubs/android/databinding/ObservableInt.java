// Stand-in for the Android data binding runtime (android.databinding), which no registry here serves.
// Written from its callers in this app: DamageSelectorFragment and ViewCommentFooterBinding.
package android.databinding;

/**
 * An int that tells its callbacks when it changes.
 */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
