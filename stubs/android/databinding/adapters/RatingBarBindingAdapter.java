// Stand-in for the Android data binding runtime (android.databinding.adapters), which no registry here serves.
// Written from its callers in this app: ActivityOfferConfirmBinding and ActivityVoucherBinding.
package android.databinding.adapters;

import android.widget.RatingBar;

public class RatingBarBindingAdapter {

    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }
}
