/*
 * Shows a list of SelectableParcelable items, checks those already selected, and returns the whole
 * list with each item's selected flag rewritten. In single-choice mode a tap returns at once and
 * the Apply button is hidden. In multiple-choice mode Apply returns the result, and the view model
 * enables it only while at least one row is checked. Among Option items, a row coded "NONE"
 * excludes all others.
 */
package com.torsavex.quickoffers.survey.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torsavex.quickoffers.AbstractQuickOffersNavigationActivity;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivitySelectorBinding;
import com.torsavex.quickoffers.model.vehicle.Option;
import com.torsavex.quickoffers.model.vehicle.SelectableParcelable;

import java.util.ArrayList;

/**
 * An activity to display a list of selectable objects that implements Parcelable. Accepts input
 * parcelable array as EXTRA_PARCELABLE_LIST bundle extra. User selection is
 * returned by onActivityResult method of calling activity with key EXTRA_RESULT.
 *
 */
public class SelectorActivity extends AbstractQuickOffersNavigationActivity {

  private static final String TAG = SelectorActivity.class.getSimpleName();

  /**
   * The list view whose checked positions feed returnResult.
   */
  ListView mList;

  private SelectorActivityViewModel mViewModel = new SelectorActivityViewModel();

  /**
   * Position of the "NONE" option, or INVALID_POSITION when the list has none or does not hold
   * Options.
   */
  private int mNonePosition = AdapterView.INVALID_POSITION;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivitySelectorBinding binding = ActivitySelectorBinding.inflate(getLayoutInflater());
    binding.setViewModel(mViewModel);
    setContentView(binding.getRoot());
    mList = (ListView) findViewById(R.id.list);
    ArrayList parcelables = getIntent().getParcelableArrayListExtra("com.torsavex.quickoffers.extras.EXTRA_PARCELABLE_LIST");
    setTitle(getIntent().getStringExtra("com.torsavex.quickoffers.extras.EXTRA_ACTIVITY_TITLE"));

    // Reads the first item, so the incoming list must hold at least one element; only Option lists
    // are scanned for "NONE", stopping at the first match.
    if(parcelables.get(0) instanceof Option){
      int counter = 0;
      for(Object parcelable : parcelables){
        if("NONE".equals(((Option) parcelable).getCode())){
          mNonePosition = counter;
          break;
        }
        counter++;
      }
    }

    // ArrayAdapter shows each item by its toString text.
    ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.simple_list_item_multiple_borderless_gray_checkmark, parcelables);
    mList.setAdapter(arrayAdapter);
    // Falls back to single choice when the caller passes no mode.
    int choiceMode = getIntent().getIntExtra("com.torsavex.quickoffers.extras.EXTRA_CHOICE_MODE", ListView.CHOICE_MODE_SINGLE);
    mList.setChoiceMode(choiceMode);

    if(mList.getChoiceMode() != ListView.CHOICE_MODE_MULTIPLE){
      findViewById(R.id.action_apply).setVisibility(View.GONE);
    } else {
      findViewById(R.id.action_apply).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          returnResult();
        }
      });
    }

    int position = 0;

    // Restores the existing selection by checking each row whose item is already marked selected.
    for (SelectableParcelable p : (ArrayList<SelectableParcelable>) parcelables) {
      if (p.isSelected()) {
        mList.setItemChecked(position, true);
      }
      position++;
    }

    mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In single-choice mode the list has already checked the tapped row when this runs, so the
        // result carries that choice.
        if(mList.getChoiceMode() == ListView.CHOICE_MODE_SINGLE){
          returnResult();
        } else {
          // Rows in multiple-choice mode are cast to Option.
          Option selected = (Option) mList.getItemAtPosition(position);

          // Choosing "NONE" clears every other check and checks itself again; choosing anything
          // else unchecks "NONE". requestLayout makes the rows redraw their check marks after
          // clearChoices.
          if("NONE".equals(selected.getCode())){
            mList.clearChoices();
            mList.requestLayout();
            mList.setItemChecked(position,true);
          } else {
            mList.setItemChecked(mNonePosition,false);
          }
          assessMultiSelectState();
        }
      }
    });
    assessMultiSelectState();
  }

  /**
   * Enables the green button when any position is checked; it also runs at startup, so a
   * preselected item enables it at once.
   */
  private void assessMultiSelectState(){
    mViewModel.greenButtonEnabled.set(false);
    for(int i=0; i<mList.getCount(); i++){
      if(mList.getCheckedItemPositions().get(i)){
        mViewModel.greenButtonEnabled.set(true);
        break;
      }
    }
  }

  /**
   * Returns every item, not only the checked ones, with each selected flag set from its row's
   * checked state; for example, three colors with the second checked come back as false, true,
   * false.
   */
  private void returnResult(){
    // Update selection status.
    ArrayList selectedList = new ArrayList();
    for (int i = 0; i < mList.getCount(); i++) {
      SelectableParcelable p = (SelectableParcelable) mList.getItemAtPosition(i);
      p.setSelected(mList.getCheckedItemPositions().get(i));
      selectedList.add(p);
    }

    Intent result = new Intent();
    // Return all selected objects to calling activity with all records.
    result.putExtra("com.torsavex.quickoffers.extras.EXTRA_RESULT", selectedList);
    setResult(Activity.RESULT_OK, result);
    finish();
  }
}
