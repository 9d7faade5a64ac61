/*
 * Static factories for preconfigured MaterialDialog builders that all start from one shared base:
 * accent-colored buttons, themed content and list text, and buttons forced into a vertical stack.
 * Variants add a title color, icon, widget color or indeterminate progress on top of that base.
 * The network-error factory also builds its message text from a description, an exception and an
 * error response. Every builder is a CarsMaterialDialog.Builder, so build() yields a dialog whose
 * show() swallows exceptions.
 */
package com.torsavex.android.materialdialogs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkState;

public final class MaterialDialogs {

    private MaterialDialogs() {
        // do not instantiate - use static methods directly
    }

    public static MaterialDialog.Builder getBasicBuilder(final Context context) {

        return getCommonBuilder(context)
            .titleColorRes(R.color.colorPrimary);
    }

    /**
     * Base for every factory here; it returns a CarsMaterialDialog.Builder typed as
     * MaterialDialog.Builder so callers can keep chaining.
     */
    private static MaterialDialog.Builder getCommonBuilder(final Context context) {

        return new CarsMaterialDialog.Builder(context)
            .contentColorRes(R.color.selector_text_color_primary)
            .positiveColorRes(R.color.colorAccent)
            .neutralColorRes(R.color.colorAccent)
            .negativeColorRes(R.color.colorAccent)
            .itemsColorRes(R.color.selector_text_color_primary)
            .forceStacking(true);
    }

    public static MaterialDialog.Builder getErrorBuilder(final Context context) {
        return getCommonBuilder(context)
            .iconRes(R.drawable.ic_error_alert)
            .titleColorRes(R.color.alert_error);
    }

    public static MaterialDialog.Builder getListBuilder(final Context context) {

        return getBasicBuilder(context)
            .widgetColorRes(R.color.colorAccent);
    }

    /**
     * Each of messageDescription, e and networkErrorResponse may be null, and a null one leaves
     * out its part. Example: description "Save failed", no exception, status 500 with body "oops"
     * gives "Save failed", two blank lines, "Status: 500", then "Response: oops".
     */
    public static MaterialDialog.Builder getNetworkErrorBuilder(final Context context, final String messageDescription,
        final NetworkErrorResponse networkErrorResponse, final Exception e, final MaterialDialog.SingleButtonCallback singleButtonCallback) {

        final StringBuilder stringBuilder = new StringBuilder();

        if (messageDescription != null) {
            stringBuilder.append(String.format("%s%n%n", messageDescription));
        }

        // Exception
        if (e != null) {
            // When the device is offline, a fixed message is shown instead of the exception's
            // toString().
            if (!NetworkState.isConnected(context)) {
                stringBuilder.append(String.format("%s%n", "The device does not have a network connection"));
            } else {
                stringBuilder.append(String.format("Exception: %s%n", e.toString()));
            }
        }

        // Network Error Response
        if (networkErrorResponse != null) {
            stringBuilder.append("\n");
            stringBuilder.append(String.format("Status: %d%n", networkErrorResponse.getStatusCode()));
            stringBuilder.append(String.format("Response: %s%n", networkErrorResponse.getErrorBody()));
        }

        final MaterialDialog.Builder builder = getErrorBuilder(context)
            .title(R.string.error)
            .content(stringBuilder.toString());

        // Retry and cancel buttons are added only when a callback is given; without one, this
        // builder sets no buttons.
        if (singleButtonCallback != null) {
            builder.positiveText(R.string.retry)
                .onPositive(singleButtonCallback)
                .negativeText(android.R.string.cancel);
        }

        return builder;
    }

    public static MaterialDialog.Builder getPositiveBuilder(final Context context) {
        return getCommonBuilder(context)
            .iconRes(R.drawable.ic_success_alert)
            .titleColorRes(R.color.alert_positive);
    }

    public static MaterialDialog.Builder getProgressBuilder(final Context context) {
        // progress(true, 0) makes the dialog an indeterminate spinner.
        return getBasicBuilder(context)
            .widgetColorRes(R.color.gray)
            .progress(true, 0);
    }

    public static MaterialDialog.Builder getWarningBuilder(final Context context) {
        return getCommonBuilder(context)
            .titleColorRes(R.color.alert_warning);
    }
}
