/*
 * Stand-in for android.support.v4.app.DialogFragment (Android Support Library), which no registry here serves.
 * Only the members the app calls. When added, it creates its android.app.Dialog first (onCreateView may call
 * getDialog().getWindow().requestFeature(...)), then puts the view from onCreateView in it and shows it.
 * dismiss() removes the fragment, which dismisses the dialog; a dialog closed by the user removes the fragment.
 */
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

public class DialogFragment extends Fragment {

    private Dialog mDialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (mFragmentManager != null) {
            mFragmentManager.removeFragment(this);
        }
    }

    @Override
    void performCreateView(ViewGroup container) {
        mDialog = onCreateDialog(null);
        mDialog.setOnDismissListener(dialog -> dismiss());
        mView = onCreateView(mDialog.getLayoutInflater(), null, null);
        if (mView != null) {
            mDialog.setContentView(mView);
        }
        mDialog.show();
    }

    @Override
    void performRemove() {
        final Dialog dialog = mDialog;
        mDialog = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.performRemove();
    }
}
