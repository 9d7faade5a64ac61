/*
 * Shows a bottom sheet with take-photo, choose-photo and remove-photo actions for one photo cell,
 * and passes the tapped action to the host activity. newInstance packs the cell's code, position
 * and has-image flag into the arguments, and onCreate reads them back. onAttach takes the host as
 * the callback and onDetach drops it. onCreateView wires each action to the matching callback
 * method, which is called before the sheet is dismissed.
 */
package com.torsavex.quickoffers.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torsavex.quickoffers.R;

/**
 * Bottom sheet offering to take a photo, choose one from the library or remove the current one (only when there is
 * an image) for the photo cell identified by its code and position.
 */
public class PhotoActionBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Argument keys. newInstance writes and onCreate reads under the same keys, so renaming only
     * one side loses the value.
     */
    private static final String ARG_CODE = "code";
    private static final String ARG_POSITION = "position";
    private static final String ARG_HAS_IMAGE = "hasImage";

    /**
     * Copied from the arguments in onCreate. They stay null, 0 and false when the fragment was
     * built without arguments.
     */
    private String mCode;
    private int mPosition;
    private boolean mHasImage;
    /**
     * Set in onAttach and cleared in onDetach. The click handlers call it without a null check.
     */
    private PhotoSourceSelectorCallback mCallback;

    /**
     * Implemented by the host activity, which gets the chosen action.
     */
    public interface PhotoSourceSelectorCallback {
        void captureImage(String code, int selectedIndex);

        void chooseImage(String code, int selectedIndex);

        void removeImage(String code, int selectedIndex);
    }

    /**
     * Use this instead of the constructor. The values go into the argument Bundle, which the
     * framework restores when it re-creates the fragment; plain fields set from outside would not
     * come back.
     */
    public static PhotoActionBottomSheetFragment newInstance(String code, int position, boolean hasImage) {
        PhotoActionBottomSheetFragment fragment = new PhotoActionBottomSheetFragment();

        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_HAS_IMAGE, hasImage);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement the callback, rather than later on
        // a tap.
        if (context instanceof PhotoSourceSelectorCallback) {
            mCallback = (PhotoSourceSelectorCallback) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement PhotoSourceSelectorCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mCode = getArguments().getString(ARG_CODE);
            mPosition = getArguments().getInt(ARG_POSITION);
            mHasImage = getArguments().getBoolean(ARG_HAS_IMAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_action_bottom_sheet, container, false);

        // sheet without a title bar
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Each handler reports the action with the code and position given to newInstance, then
        // dismisses the sheet.
        rootView.findViewById(R.id.action_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.captureImage(mCode, mPosition);
                dismiss();
            }
        });

        rootView.findViewById(R.id.action_choose_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.chooseImage(mCode, mPosition);
                dismiss();
            }
        });

        View removeView = rootView.findViewById(R.id.action_remove_photo);
        // Hidden rather than disabled when the cell has no image, and GONE also gives up its space
        // in the layout.
        removeView.setVisibility(mHasImage ? View.VISIBLE : View.GONE);
        removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.removeImage(mCode, mPosition);
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }
}
