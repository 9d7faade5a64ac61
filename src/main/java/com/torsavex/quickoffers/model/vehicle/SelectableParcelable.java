/*
 * Parcelable model whose selected flag callers can read and set.
 */
package com.torsavex.quickoffers.model.vehicle;

import android.os.Parcelable;

public interface SelectableParcelable extends Parcelable {
    boolean isSelected();
    void setSelected(boolean isSelected);
}
