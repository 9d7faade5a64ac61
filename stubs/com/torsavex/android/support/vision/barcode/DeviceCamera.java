/*
 * Stand-in for the device's camera (android.hardware.Camera, which the Google vision sample opens through its
 * CameraSource and reads preview frames from): there is no camera where the app is built and tested. This one sees
 * the picture put in front of it with setFrame (none: the device has no camera, open() returns null), keeps the focus
 * and flash settings it is given and hands the picture, as a Bitmap, to the listener that starts it.
 */
package com.torsavex.android.support.vision.barcode;

import android.graphics.Bitmap;

public class DeviceCamera {

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private static Bitmap sFrame;
    private static DeviceCamera sLastOpened;

    private boolean mAutoFocus;
    private boolean mFlash;
    private boolean mReleased;

    /** Puts a picture in front of the camera; null takes the camera away. */
    public static void setFrame(Bitmap frame) {
        sFrame = frame;
    }

    /** The camera opened last, so that its settings can be seen after it was released. */
    public static DeviceCamera getLastOpened() {
        return sLastOpened;
    }

    /** Opens the camera; null when the device has none. */
    public static DeviceCamera open() {
        if (sFrame == null) {
            return null;
        }
        sLastOpened = new DeviceCamera();
        return sLastOpened;
    }

    public void setAutoFocus(boolean autoFocus) {
        mAutoFocus = autoFocus;
    }

    public boolean isAutoFocus() {
        return mAutoFocus;
    }

    public void setFlash(boolean flash) {
        mFlash = flash;
    }

    public boolean isFlash() {
        return mFlash;
    }

    /** Hands what the camera sees to the listener, at once. */
    public void start(FrameListener listener) {
        if (!mReleased) {
            listener.onFrame(sFrame);
        }
    }

    public void release() {
        mReleased = true;
    }
}
