/*
 * Stand-in for android.support.design.widget.BottomSheetDialogFragment (Android Design Support Library), which no
 * registry here serves. The app's photo action sheet extends it; it is shown as a plain support DialogFragment.
 */
package android.support.design.widget;

import android.support.v4.app.DialogFragment;

public class BottomSheetDialogFragment extends DialogFragment {
}
