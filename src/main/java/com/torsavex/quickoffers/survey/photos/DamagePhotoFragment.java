/*
 * Shows one damage question's photos in a grid. Existing URLs are parsed from the question's
 * response, and a blank cell at position 0 lets the user add a photo. Clicks go to the host
 * activity through DamagePhotoFragmentListener, which then calls addImage or removeImage to change
 * the list. getResultQueue and getUploadQueue collect local photos still to upload,
 * updateWithResultUrls swaps in uploaded URLs, and getEditedUrlString yields the https URLs to
 * save. The grid adapter reads the same mPhotos list, so grid positions are indexes into it.
 */
package com.torsavex.quickoffers.survey.photos;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.GridItemDamagePhotoBinding;
import com.torsavex.quickoffers.model.survey.Question;
import com.torsavex.quickoffers.survey.SurveyUtils;
import com.torsavex.quickoffers.widget.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A simple {@link Fragment} subclass. Use the {@link DamagePhotoFragment#newInstance} factory
 * method to create an instance of this fragment.
 */
@SuppressWarnings("WeakerAccess")
public class DamagePhotoFragment extends Fragment {

  private static final String ARG_QUESTION = "ARG_QUESTION";
  /**
   * The limit counts the blank add cell as well. With six entries, a pick on cell 0 replaces the
   * blank cell instead of inserting, which leaves no add cell.
   */
  public static final int MAX_DAMAGE_PHOTOS = 6;

  private Question mQuestion;
  private DamagePhotoFragmentListener mListener;
  private ExpandableHeightGridView mGrid;
  /**
   * Holds local paths or URLs in grid order; once the view exists, position 0 may hold "" as the
   * add cell.
   */
  private List<String> mPhotos = new ArrayList<>();
  private DamagePhotoAdapter mAdapter;

  public DamagePhotoFragment() {

  }

  private String getCategory() {

    return mQuestion.getCaption();
  }

  public static DamagePhotoFragment newInstance(Question question) {

    DamagePhotoFragment fragment = new DamagePhotoFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_QUESTION, question);
    fragment.setArguments(args);
    return fragment;
  }

  private void parseImageUrls() {

    String imageUrls = mQuestion.getResponse().getImageUrl();
    if (StringUtils.hasText(imageUrls)) {
      // The limit keeps at most six parts, and any further commas stay inside the sixth part.
      // Blank parts are skipped and the rest trimmed, so "a, ,b" gives [a, b].
      String[] urls = imageUrls.split(",", MAX_DAMAGE_PHOTOS);
      int assignedIndex = 0;
      for (String url : urls) {
        if (StringUtils.hasText(url)) {
          mPhotos.add(assignedIndex, url.trim());
          assignedIndex++;
        }
      }
    }
  }

  public void addImage(String tag, int index, Uri imageUri) {

    // Does nothing when no listener is attached or the view is gone. index is the grid position
    // reported through onPhotoSelected.
    if (mListener != null && getView() != null) {
      if (index == 0 && mPhotos.size() < MAX_DAMAGE_PHOTOS) {
        // Index 0 is the blank cell for adding; a new photo goes right after it while there is room.
        mPhotos.add(1, imageUri.getPath());
      }
      else {
        mPhotos.set(index, imageUri.getPath());
      }
      mAdapter.notifyDataSetChanged();
    }
  }

  public String getEditedUrlString() {

    // Only entries starting with "https" count as uploaded. Local paths and the blank cell are
    // dropped, so photos not yet uploaded are left out of the saved string.
    List<String> urls = new ArrayList<>();
    for (String url : mPhotos) {
      if (StringUtils.hasText(url) && url.startsWith("https")) {
        urls.add(url.trim());
      }
    }
    return TextUtils.join(",", urls);
  }

  public ConcurrentHashMap<String, String> getResultQueue() {

    // Keys are the local paths of photos not yet uploaded, each marked NOT_PROCESSED; two cells
    // with the same path share one key.
    ConcurrentHashMap<String, String> resultQueue = new ConcurrentHashMap<>();
    for (String url : mPhotos) {
      if (StringUtils.hasText(url) && !url.startsWith("https")) {
        resultQueue.put(url, AbstractPhotosActivity.NOT_PROCESSED);
      }
    }
    return resultQueue;
  }

  public ConcurrentHashMap<String, String> getUploadQueue() {

    ConcurrentHashMap<String, String> uploadQueue = new ConcurrentHashMap<>();

    // Keys are grid positions as strings, counted over every entry including the blank cell, so a
    // local photo in cell 1 gets key "1". updateWithResultUrls uses these keys to write results
    // back into the same cells.
    int index = 0;
    for (String url : mPhotos) {
      if (StringUtils.hasText(url) && !url.startsWith("https")) {
        uploadQueue.put(String.valueOf(index), url);
      }
      index++;
    }
    return uploadQueue;
  }

  @Override
  public void onAttach(Context context) {

    super.onAttach(context);
    if (context instanceof DamagePhotoFragmentListener) {
      mListener = (DamagePhotoFragmentListener) context;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mQuestion = getArguments().getParcelable(ARG_QUESTION);
      parseImageUrls();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_damage_photo, container, false);

    TextView headerView = (TextView) rootView.findViewById(R.id.photo_damage_category);
    TextView subheaderView = (TextView) rootView.findViewById(R.id.photo_damage_category_details);
    headerView.setText(getCategory());
    mGrid = (ExpandableHeightGridView) rootView.findViewById(R.id.grid);
    mGrid.setExpanded(true);

    // The add cell is put at position 0 only while there is room for another photo.
    if (mPhotos.size() < MAX_DAMAGE_PHOTOS) {
      mPhotos.add(0, "");
    }
    mAdapter = new DamagePhotoAdapter(getContext(), mPhotos);
    mGrid.setAdapter(mAdapter);

    mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Remove is offered only for cells that hold a photo, never for the blank add cell.
        mListener.onPhotoSelected(mQuestion.getCode(), position, shouldOfferRemoveFor(position));
      }
    });

    subheaderView.setText(String.format("(%s)", SurveyUtils.getDamagePhotoCaption(mQuestion)));

    return rootView;
  }

  @Override
  public void onDetach() {

    super.onDetach();
    mListener = null;
  }

  public void removeImage(String tag, int index) {

    if (mListener != null && getView() != null) {
      mPhotos.remove(index);
      // If cell 0 now holds a photo, a blank add cell is put back. For example, removing one photo
      // from a full list of six photos restores the add cell and brings the list back to six
      // entries.
      if (mPhotos.get(0).length() > 0) {
        // First cell contains a photo. Add a new blank cell.
        mPhotos.add(0, "");
      }
      mAdapter.notifyDataSetChanged();
    }
  }

  protected boolean shouldOfferRemoveFor(int index) {

    String item = mAdapter.getItem(index);
    return StringUtils.hasText(item);
  }

  public void updateWithResultUrls(Map<String, String> resultUrls) {

    // Keys are the positions from getUploadQueue; only a successful result replaces the local path
    // with the returned URL. Errored photos keep their local path, so the next getResultQueue
    // queues them again.
    for (Map.Entry<String, String> result : resultUrls.entrySet()) {
      if (result.getValue().startsWith(AbstractPhotosActivity.UPLOAD_ERROR)) {
        // The upload failed: the photo is left as it is
      }
      else if (result.getValue().startsWith(AbstractPhotosActivity.PHOTO_INFO_ERROR)) {
        // No upload information: the photo is left as it is
      }
      else {
        // Relies on the list not having shifted since getUploadQueue was called, or the URL lands
        // in another cell.
        mPhotos.set(Integer.parseInt(result.getKey()), result.getValue());
      }
    }
  }

  private static class DamagePhotoAdapter extends ArrayAdapter<String> {

    public DamagePhotoAdapter(Context context, List<String> photos) {

      super(context, R.layout.grid_item_damage_photo, photos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      GridItemDamagePhotoBinding binding;
      // A recycled cell keeps its binding; only a new cell is inflated.
      if (convertView == null) {
        binding = GridItemDamagePhotoBinding.inflate(LayoutInflater.from(getContext()));
      }
      else {
        binding = DataBindingUtil.getBinding(convertView);
      }
      binding.setUrl(getItem(position));
      return binding.getRoot();
    }
  }

  public interface DamagePhotoFragmentListener {

    void onPhotoSelected(String questionCode, int photoIndex, boolean shouldOfferRemove);
  }
}
