/*
 * Shows a dialog that lists a question's response options for the user to check, with a comment
 * box, and reports the checked codes back to the host activity. newInstance stores the question
 * code, list choice mode, title, options and comment in the arguments; onCreate reads them back,
 * and onCreateView builds the list. The host must implement DamageSelectorListener, or onAttach
 * throws. A live count of checked options clears the comment once it drops to zero. Apply sends
 * the checked codes and the comment to the listener and closes the dialog; Cancel closes it
 * without reporting.
 */
package com.torsavex.quickoffers.survey.condition;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.FragmentDamageSelectorBinding;
import com.torsavex.quickoffers.databinding.ViewCommentFooterBinding;
import com.torsavex.quickoffers.model.survey.QuestionResponseOption;

import java.util.ArrayList;
import java.util.List;

/**
 * DamageSelectorFragment
 * Dialog that lets the user pick damage options for a question and add a comment.
 *
 */
public class DamageSelectorFragment extends DialogFragment {
    /**
     * Argument keys used by newInstance to write and by onCreate to read; the question code is
     * stored under "damageCategory".
     */
    private static final String ARG_QUESTION_CODE         = "damageCategory";
    private static final String ARG_LIST_CHOICE_MODE     = "listChoiceMode";
    private static final String ARG_TITLE                = "damageTitle";
    private static final String ARG_OPTIONS              = "damageOptions";
    private static final String ARG_COMMENTS             = "damageComments";

    /**
     * Public so the comment footer layout, which has this fragment as its view model, can observe
     * it.
     */
    public final ObservableInt  mSelectedOptionCount = new ObservableInt();
    public final ObservableField<String> mComments = new ObservableField<>();

    private String mQuestionCode;
    /**
     * Passed straight to ListView.setChoiceMode, so it must be one of ListView's choice-mode
     * constants; checked positions are recorded only when a choice mode is set.
     */
    private int    mSelectionMode;
    private String mTitle;
    private List<QuestionResponseOption> mOptions;
    private DamageSelectorListener       mListener;

    public interface DamageSelectorListener {
        void handleSelections(String questionCode, List<String> selectedCodes, String comments);
    }

    /**
     * Everything travels in the arguments Bundle rather than in fields, so the values survive the
     * fragment being recreated.
     */
    public static DamageSelectorFragment newInstance( String questionCode, int selectionMode, String title, ArrayList<QuestionResponseOption> options, String comments) {
        DamageSelectorFragment frag = new DamageSelectorFragment();

        Bundle args = new Bundle();
        args.putString(ARG_QUESTION_CODE, questionCode);
        args.putInt(ARG_LIST_CHOICE_MODE, selectionMode);
        args.putString(ARG_TITLE, title );
        args.putString(ARG_COMMENTS, comments );
        args.putParcelableArrayList(ARG_OPTIONS, options );
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is the host activity itself; attaching to any other context is rejected at
        // once.
        if( context instanceof DamageSelectorListener) {
            mListener = (DamageSelectorListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement DamageSelectorListener");
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        if( getArguments() != null ) {
            mQuestionCode = getArguments().getString( ARG_QUESTION_CODE );
            mSelectionMode = getArguments().getInt( ARG_LIST_CHOICE_MODE );
            mTitle = getArguments().getString( ARG_TITLE );
            // The incoming comment is set before the count callback is registered, so the initial
            // value is never cleared here; it can be cleared later by onCreateView's first count
            // update if no option starts checked.
            mComments.set(getArguments().getString( ARG_COMMENTS));
            mOptions = getArguments().getParcelableArrayList( ARG_OPTIONS );
        }

        mSelectedOptionCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // if there are no selected elements, we clear the comments.
                if( mSelectedOptionCount.get() == 0 ) {
                    // Unchecking every option, or opening with none checked, wipes any typed
                    // comment, because a comment goes only with selected damage.
                    mComments.set(null);
                }
            }
        });
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        FragmentDamageSelectorBinding binding     = FragmentDamageSelectorBinding.inflate( inflater );
        binding.title.setText( mTitle );

        // dialog without a title bar
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final ListView list = binding.optionList;
        list.setChoiceMode( mSelectionMode );
        // the header view takes position 0, so the options start at position 1
        list.addHeaderView( new View( getContext() ) );
        list.setAdapter( new ArrayAdapter<QuestionResponseOption>( getContext(), R.layout.simple_list_item_multiple_borderless_gray_checkmark, mOptions ));

        // Starts at 1 because of the header: option i is checked at list position i + 1.
        int idx = 1;
        for( QuestionResponseOption opt : mOptions ) {
            list.setItemChecked(idx, opt.isSelected() );
            idx++;
        }

        // set the initial value
        mSelectedOptionCount.set(list.getCheckedItemCount());

        list.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                // the property change callback reacts to the new count
                mSelectedOptionCount.set(list.getCheckedItemCount());
            }
        });

        // comment footer
        ViewCommentFooterBinding footerBinding = ViewCommentFooterBinding.inflate(inflater);
        // The footer binds to this fragment, so its comment field reads and writes mComments
        // directly.
        footerBinding.setViewModel(this);
        list.addFooterView(footerBinding.getRoot());

        binding.actionApply.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                List<String> selectedCodes = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                // Positions are walked through the list's own adapter, which counts the header;
                // e.g. with options A, B, C and A and C checked, positions 1 and 3 are true,
                // giving codes [A, C].
                for ( int i = 0; i < list.getAdapter().getCount(); i++ ) {
                    if( checked.get( i ) ) {
                        selectedCodes.add( ((QuestionResponseOption)list.getItemAtPosition( i )).getCode() );
                    }
                }
                // onDetach sets mListener to null, so this check skips reporting when the host has
                // already gone.
                if( mListener != null ) {
                    mListener.handleSelections( mQuestionCode, selectedCodes, mComments.get());
                }
                dismiss();
            }
        });

        binding.actionCancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                dismiss();
            }
        });

        binding.setViewModel(this);

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity once the fragment is detached.
        mListener = null;
    }
}
