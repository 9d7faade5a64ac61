/*
 * Base activity that launches the barcode scanner and turns its result into a subclass callback, a
 * notice or an error dialog. startScanner opens the capture screen under RC_BARCODE_CAPTURE, and
 * onActivityResult handles only that code, passing other results to the parent.
 */
package com.torsavex.quickoffers;

import android.app.Activity;
import android.content.Intent;

import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.support.vision.barcode.BarcodeCaptureActivity;

public abstract class AbstractScanRequestingActivity extends AbstractQuickOffersNavigationActivity {

    protected static final int RC_BARCODE_CAPTURE = 9001;

    protected abstract void onScanResult(com.google.android.gms.vision.barcode.Barcode barcode);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan falls through to super. OK with data delivers the barcode, OK without
        // data shows a notice, and any other result code is shown as its status-code string.
        if (requestCode == RC_BARCODE_CAPTURE && resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Null if the extra is absent; subclasses receive it as is.
                    com.google.android.gms.vision.barcode.Barcode barcode = data.getParcelableExtra("BARCODE_OBJECT");
                    onScanResult(barcode);
                } else {
                    MaterialDialogs.getBasicBuilder(this)
                            .title(R.string.barcode_scan_no_info_title)
                            .content(R.string.barcode_scan_no_info_message)
                            .show();
                }
            } else {
                String errorMessage = String.format(getString(R.string.barcode_error), com.google.android.gms.common.api.CommonStatusCodes.getStatusCodeString(resultCode));
                MaterialDialogs.getErrorBuilder(this)
                        .title(R.string.error)
                        .content(errorMessage)
                        .show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void startScanner() {
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        // Asks the capture screen for autofocus and flash.
        intent.putExtra("AUTO_FOCUS", true);
        intent.putExtra("USE_FLASH", true);

        startActivityForResult(intent, RC_BARCODE_CAPTURE);
    }
}
