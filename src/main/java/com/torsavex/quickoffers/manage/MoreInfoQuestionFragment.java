package com.torsavex.quickoffers.manage;

import android.databinding.Observable;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.quickoffers.databinding.FragmentMoreInfoQuestionBinding;
import com.torsavex.quickoffers.model.postsubmit.InfoRequest;

/**
 * A {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MoreInfoQuestionFragment.MoreInfoFragmentListener} interface
 * to handle interaction events.
 * Use the {@link MoreInfoQuestionFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class MoreInfoQuestionFragment extends Fragment {
    // The argument key
    private static final String INFO_REQUEST = "infoRequest";

    // The fragment listener
    private MoreInfoFragmentListener mListener;

    // Information request associated with the fragment
    private InfoRequest mInfoRequest;

    // Callback marking the form dirty while the view exists
    private Observable.OnPropertyChangedCallback mResponseCallback;

    /**
     * Empty constructor required by fragment manager.
     */
    public MoreInfoQuestionFragment() {
        // Required empty public constructor
    }

    /**
     * Create a new instance of the {@link MoreInfoQuestionFragment} using the provided parameter.
     *
     * @param request Information request parameter
     * @return A new instance of fragment MoreInfoQuestionFragment.
     */
    public static MoreInfoQuestionFragment newInstance(InfoRequest request) {
        MoreInfoQuestionFragment fragment = new MoreInfoQuestionFragment();
        Bundle args = new Bundle();
        // Passed through arguments so a fragment recreated by the FragmentManager gets its request
        // back in onCreate.
        args.putParcelable(INFO_REQUEST, request);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Obtain the information request parameter.
     *
     * @return The information request
     */
    public InfoRequest getInfoRequest() {
        return mInfoRequest;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener gets no dirty notifications. The fragment
        // works without it.
        if (context instanceof MoreInfoFragmentListener) {
            mListener = (MoreInfoFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtain the information request, if available
        if (getArguments() != null) {
            mInfoRequest = getArguments().getParcelable(INFO_REQUEST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Create the fragment binding
        FragmentMoreInfoQuestionBinding binding = FragmentMoreInfoQuestionBinding.inflate(LayoutInflater.from(container.getContext()));

        // Any property change on the request marks the form dirty, reported by reason code. The
        // callback is added per view and removed in onDestroyView, so recreating the view does not
        // stack callbacks.
        mInfoRequest.addOnPropertyChangedCallback(mResponseCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Null after onDetach, so a change while detached reaches no activity.
                if (mListener != null) {
                    mListener.onFormDirty(mInfoRequest.getReasonCode());
                }
            }
        });

        // Set the request in the binding and return
        binding.setInfoRequest(mInfoRequest);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same callback instance that onCreateView registered.
        mInfoRequest.removeOnPropertyChangedCallback(mResponseCallback);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /*
     * Interface for fragment communication with parent activity
     */
    public interface MoreInfoFragmentListener {

        /**
         * Information request field change has taken place.
         *
         * @param field Reason code for the field changing
         */
        void onFormDirty(String field);
    }
}
