/*
 * A MaterialDialog whose show() swallows any Exception, so a failure while displaying never
 * reaches the caller; the nested Builder overrides build() so dialogs built from it are this
 * class.
 */
package com.torsavex.android.materialdialogs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

class CarsMaterialDialog extends MaterialDialog {

    @SuppressWarnings("unused")
    private static final String TAG = CarsMaterialDialog.class.getSimpleName();

    public static class Builder extends MaterialDialog.Builder {

        Builder(final Context context) {
            super(context);
        }

        @Override
        public MaterialDialog build() {
            return new CarsMaterialDialog(this);
        }
    }

    protected CarsMaterialDialog(final Builder builder) {
        super(builder);
    }

    @Override
    public void show() {
        // If showing fails, the dialog does not appear and the caller is not told.
        try {
            super.show();
        } catch (Exception e) {
            // any exception while showing the dialog is swallowed
        }
    }
}
