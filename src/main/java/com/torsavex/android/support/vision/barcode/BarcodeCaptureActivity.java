package com.torsavex.android.support.vision.barcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads a barcode with the device's camera (the app's adaptation of the Google vision sample's
 * BarcodeCaptureActivity; the camera's frame is decoded by ZXing). Takes the extras AUTO_FOCUS and USE_FLASH and
 * returns RESULT_OK with the {@link Barcode} read under BARCODE_OBJECT, RESULT_OK without data when the frame holds
 * no barcode, {@link CommonStatusCodes#ERROR} when the device has no camera, RESULT_CANCELED on Back.
 */
public class BarcodeCaptureActivity extends Activity implements DeviceCamera.FrameListener {

    private static final String AUTO_FOCUS = "AUTO_FOCUS";
    private static final String USE_FLASH = "USE_FLASH";
    private static final String BARCODE_OBJECT = "BARCODE_OBJECT";

    private DeviceCamera mCamera;

    @Override
    protected void onResume() {
        super.onResume();
        mCamera = DeviceCamera.open();
        if (mCamera == null) {
            setResult(CommonStatusCodes.ERROR);
            finish();
            return;
        }
        mCamera.setAutoFocus(getIntent().getBooleanExtra(AUTO_FOCUS, false));
        mCamera.setFlash(getIntent().getBooleanExtra(USE_FLASH, false));
        mCamera.start(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onFrame(Bitmap frame) {
        Intent data = null;
        String value = decode(frame);
        if (value != null) {
            Barcode barcode = new Barcode();
            barcode.rawValue = value;
            barcode.displayValue = value;
            data = new Intent();
            data.putExtra(BARCODE_OBJECT, barcode);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /** The text of the barcode in the frame, or null when there is none. */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(bitmap).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
