package com.torsavex.quickoffers.manage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavex.android.materialdialogs.MaterialDialogs;
import com.torsavex.android.net.NetworkErrorResponse;
import com.torsavex.android.net.NetworkRequestListener;
import com.torsavex.android.net.RequestMediator;
import com.torsavex.android.util.BitmapUtils;
import com.torsavex.android.util.StringUtils;
import com.torsavex.quickoffers.R;
import com.torsavex.quickoffers.databinding.ActivityMoreInfoBinding;
import com.torsavex.quickoffers.databinding.GridItemMoreInfoPhotoBinding;
import com.torsavex.quickoffers.fragment.PhotoActionBottomSheetFragment;
import com.torsavex.quickoffers.model.photoupload.S3PhotoInfo;
import com.torsavex.quickoffers.model.postsubmit.InfoRequest;
import com.torsavex.quickoffers.model.postsubmit.UpdateMoreInfoRequestBody;
import com.torsavex.quickoffers.net.photoupload.QuickOffersS3FileInfoRequest;
import com.torsavex.quickoffers.net.photoupload.QuickOffersS3FileUploadRequest;
import com.torsavex.quickoffers.net.postsubmit.QuickOffersUpdateMoreInfoRequest;
import com.torsavex.quickoffers.widget.ExpandableHeightGridView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Activity for MoreInfo requests.
 */
public class MoreInfoActivity extends AbstractCustomerRequestActivity implements PhotoActionBottomSheetFragment.PhotoSourceSelectorCallback, MoreInfoQuestionFragment.MoreInfoFragmentListener {
    /**
     * Value in mUploadMap for a path whose upload has not finished yet. uploadsComplete() is true
     * only when no path holds it.
     */
    static final String NOT_PROCESSED = "";

    /**
     * Request code for the permission request in captureImage. It may ask for camera, storage or
     * both.
     */
    protected static final int PERMISSION_REQUEST_CAMERA_AND_OR_STORAGE = 233;
    /**
     * Markers stored in mUploadMap in place of a URL. processChanges turns them back into
     * NOT_PROCESSED so those paths are uploaded again.
     */
    protected static final String UPLOAD_ERROR = "UPLOAD_ERROR";
    protected static final String PHOTO_INFO_ERROR = "PHOTO_INFO_ERROR";

    // Photo selection/capture request code
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_CHOOSE_IMAGE = 301;

    protected static final int PERMISSION_REQUEST_STORAGE_FOR_CHOOSE = 305;

    private static final String TAG = MoreInfoActivity.class.getSimpleName();

    private static final String SELECTOR_TAG = "SelectorTag";

    // Layout binding
    private ActivityMoreInfoBinding binding;

    // Information request for photos
    private MoreInfoImageGridViewAdapter mImageAdapter;

    /**
     * Written by nothing in this class.
     */
    protected String mJSON;
    private String mCurrentPhotoPath;

    /**
     * The photo code and grid position being worked on. They are kept across the permission
     * request and the capture or pick activity, and cleared with clearPhotoCoding() once that flow
     * ends.
     */
    private String mPhotoCode;
    private int mPhotoIndex;

    // Set of photo codes removed from survey
    private Set<String> mRemovedCodes = new HashSet<>();

    // Concurrent maps for tracking uploads and their results
    private ConcurrentHashMap<String, String> mResultMap = new ConcurrentHashMap<>();
    /**
     * Maps a local path to its upload URL, an error marker or NOT_PROCESSED. mResultMap maps a
     * photo code to a local path. Several codes may share one path.
     */
    private ConcurrentHashMap<String, String> mUploadMap = new ConcurrentHashMap<>();

    private List<InfoRequest> mQuestionRequests = new ArrayList<>();
    private List<InfoRequest> mPhotoRequests = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMoreInfoBinding.inflate(getLayoutInflater());
        binding.setFormDirty(false);
        binding.setImageRequestListCount(mPhotoRequests.size());
        setContentView(binding.getRoot());

        getMoreInfo();
    }

    // TODO - Show only one more info fragment.  Figure out what to show if save successful but more questions.

    /**
     * Process the list of <code>InfoRequest</code>s
     *
     * @param  infoRequestList  List of InfoRequests set for the subscriber
     */
    @Override
    protected void onMoreInfo(List<InfoRequest> infoRequestList) {
        for (InfoRequest infoRequest : infoRequestList) {
            if (infoRequest.isImageRequest()) {
                mPhotoRequests.add(infoRequest);
            } else {
                mQuestionRequests.add(infoRequest);
            }
        }

        // TODO Restore the fragment
        for (InfoRequest infoRequest : mQuestionRequests) {
            // Fragments are tagged by reason code. A fragment already present under that tag is
            // not added a second time. save() finds the fragments by the same tag.
            if (getSupportFragmentManager().findFragmentByTag(infoRequest.getReasonCode()) == null) {
                // Attach a MoreInfoFragment with its info request
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.more_info_questions_container, MoreInfoQuestionFragment.newInstance(infoRequest), infoRequest.getReasonCode())
                        .commit();
            }
        }

        // Set up the Grid View
        binding.setImageRequestListCount(mPhotoRequests.size());
        // The adapter holds mPhotoRequests itself rather than a copy. updateInfoRequest and
        // setImageUrl on these items show up in the grid.
        mImageAdapter = new MoreInfoImageGridViewAdapter(this, mPhotoRequests);
        ExpandableHeightGridView gridView = ((ExpandableHeightGridView) findViewById(R.id.grid));
        gridView.setExpanded(true);
        gridView.setAdapter(mImageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleSelection(view, position);
            }
        });

        final ScrollView scrollView = ((ScrollView) findViewById(R.id.scroll));
        // Scrolls back to the top after a short delay, once the newly added fragments and grid
        // have had a chance to lay out.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 50);
    }

    @Override
    public void onFormDirty(String reasonCode) {
        binding.setFormDirty(true);
    }

    /**
     * Handle the selection of an ImageView in the Grid
     *
     * @param  view      The tapped grid cell
     * @param  position  The position in the Grid.
     */
    public void handleSelection(View view, int position) {
        // The cell's tag is the photo code. String.valueOf turns a null tag into the text "null".
        String code = String.valueOf(view.getTag());
        boolean imageValid = StringUtils.hasText(mImageAdapter.getItem(position).getImageUrl());
        showActions(code, position, imageValid);
    }

    /**
     * Display a ButtonSheetFragment to capture an image, choose an image, or remove the image
     *
     * @param  code        The string supplied to the ImageView (used as a tag)
     * @param  position    The position in the Grid
     * @param  hasAnImage  Indicates if image actually exists
     */
    protected void showActions(String code, int position, boolean hasAnImage) {

        PhotoActionBottomSheetFragment selector = PhotoActionBottomSheetFragment.newInstance(code, position, hasAnImage);

        // Show the selector and display the photos
        selector.show(getSupportFragmentManager(), SELECTOR_TAG);
    }

    /**
     * Capture an image for the photo code, requesting camera and storage permissions first if needed
     *
     * @param code          String code used to identify the image (photo)
     * @param selectedIndex Position in the Grid for the photo
     */
    @Override
    public void captureImage(String code, int selectedIndex) {
        mPhotoCode = code;
        mPhotoIndex = selectedIndex;

        // Only permissions not yet granted are requested. When both are already held, capture
        // starts at once.
        int cameraPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Collect the permissions not yet granted
        List<String> permissionsNeeded = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionsNeeded.isEmpty()) {
            android.support.v4.app.ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), PERMISSION_REQUEST_CAMERA_AND_OR_STORAGE);
        } else {
            attemptImageCapture();
        }
    }

    /**
     * Choose an image for the photo code, requesting storage permission first if needed
     *
     * @param code          String code used to identify the image (photo)
     * @param selectedIndex Position in the Grid for the photo
     */
    @Override
    public void chooseImage(String code, int selectedIndex) {
        mPhotoCode = code;
        mPhotoIndex = selectedIndex;

        // The answer arrives in onRequestPermissionsResult under
        // PERMISSION_REQUEST_STORAGE_FOR_CHOOSE, which then calls attemptImageChoose().
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_STORAGE_FOR_CHOOSE);
        } else {
            attemptImageChoose();
        }
    }

    /**
     * Attempt to capture an image
     */
    private void attemptImageCapture() {
        try {
            launchImageCaptureIntent();
        } catch (IOException ex) {
            clearPhotoCoding();
            Toast.makeText(this, "Unable to start image capture", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Attempt to choose an image
     */
    private void attemptImageChoose() {
        try {
            launchImageChooseIntent();
        } catch (IOException ex) {
            clearPhotoCoding();
            Toast.makeText(this, "Unable to start activity for selecting image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Index -1 marks no grid position in progress.
     */
    private void clearPhotoCoding() {
        mPhotoCode = null;
        mPhotoIndex = -1;
    }

    /**
     * Results from issuing request for permissions
     *
     * @param requestCode  The code used on the request for permissions
     * @param permissions  The permissions, if any, requested
     * @param grantResults Permission request results
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Both flags start from the current grant state because a permission that was already
            // held is not in the permissions array. Array entries can only turn a flag on. When
            // the arrays are empty, as with an interrupted request, only the current state counts.
            case PERMISSION_REQUEST_CAMERA_AND_OR_STORAGE: {
                // Watch for the camera if requested
                boolean cameraXsGranted = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                // Watch for writing to storage if requested
                boolean storageXsGranted = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                // It's possible that either or both permissions not needed
                if ((permissions.length > 0) && (grantResults.length > 0)) {

                    for (int i = 0; i < permissions.length; i++) {
                        switch (permissions[i]) {
                            case Manifest.permission.CAMERA:
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    cameraXsGranted = true;
                                }
                                break;
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    storageXsGranted = true;
                                }
                                break;
                        }
                    }
                }

                // Successful permission requests make for joyful intent launch
                if (cameraXsGranted && storageXsGranted) {
                    attemptImageCapture();
                } else {
                    // Let the user know
                    if (!cameraXsGranted) {
                        Toast.makeText(this, "Camera permission denied", Toast.LENGTH_LONG).show();
                    }
                    if (!storageXsGranted) {
                        Toast.makeText(this, "Storage permission denied", Toast.LENGTH_LONG).show();
                    }
                    // Intent ain't gonna happen, so clear out codes
                    clearPhotoCoding();
                }
                // Returning here keeps handled codes away from the base class.
                return;
            }

            case PERMISSION_REQUEST_STORAGE_FOR_CHOOSE: {
                // Only one permission was requested, so index 0 is its result. An empty array
                // counts as denied.
                boolean xsGranted = (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED);

                // Successful permission request make for joyful intent launch
                if (xsGranted) {
                    attemptImageChoose();
                } else {
                    // Let the user know
                    Toast.makeText(this, "Storage permission denied", Toast.LENGTH_LONG).show();
                    // Intent ain't gonna happen, so clear out codes
                    clearPhotoCoding();
                }
                return;
            }
        }
        // Allow base class to handle
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Add an image to the gallery
     *
     * @param imageUri The uri for the image
     */
    private void addImageToGallery(Uri imageUri) {
        // Broadcasts the captured file so the media scanner indexes it and it appears in the
        // gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Launch an intent to capture an image
     */
    private void launchImageCaptureIntent() throws IOException {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Without an app that handles capture, nothing is launched and the photo code stays set.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

            // Create the file where the photo will be stored
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the file
                Toast.makeText(this, "Could not create file", Toast.LENGTH_LONG).show();
            }
            // Continue only if the file was successfully created
            if (photoFile != null) {
                // The authority must match the FileProvider declared for the app. The camera app
                // writes the photo through this content URI into the file from createImageFile().
                Uri uri = FileProvider.getUriForFile(this, "com.torsavex.quickoffers.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        } else {
            Toast.makeText(this, "Unable to start activity for image capture", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Launch an intent to select an image.
     */
    private void launchImageChooseIntent() throws IOException {

        // Picks from the external image store. The result URI is resolved to a file path in
        // getDataFromCursor.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        // Continue only if the activity was successfully resolved
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CHOOSE_IMAGE);
        }
    }

    /**
     * Set the photo info for choose intent
     *
     * @param cursor The results of the query executed on the media store
     */
    private void getDataFromCursor(Cursor cursor) {

        // Try to find something useful
        if (cursor != null) {
            // An empty cursor adds nothing and shows no message. The cursor is closed in both
            // cases.
            if (cursor.moveToFirst()) {

                // Use documented index property of query to get local path
                String localPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                if (localPath != null) {
                    // A file URI is used so that addToUploadQueue's getPath() gives the plain
                    // filesystem path that upload uses.
                    Uri localAsUri = Uri.fromFile(new File(localPath));
                    addImage(mPhotoCode, mPhotoIndex, localAsUri);

                } else {
                    Toast.makeText(this, "Unable to obtain file information", Toast.LENGTH_LONG).show();
                }
            }
            // Close the cursor
            cursor.close();
        }
    }

    /**
     * Obtain the URI for the image
     *
     * @return Image file URI
     * @throws IOException When URI for the file cannot be obtained
     */
    private File createImageFile() throws IOException {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile inserts random digits between prefix and suffix. Two captures in the same
        // second still get distinct names, for example JPEG_<date>_<time>_<digits>.jpg.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external directory. The WRITE_EXTERNAL_STORAGE grant still gates capture in
        // captureImage.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */ ".jpg", /* suffix */ storageDir      /* directory */);

        // Save the path for use when the capture completes
        mCurrentPhotoPath = image.getAbsolutePath();

        return image;
    }

    /**
     * Respond to results from starting an image capture or image choose intent.
     *
     * @param requestCode Intent code used in starting the activity
     * @param resultCode  Result code used to determine how the activity completed
     * @param data        Data returned by the activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // See what happened in the activity.
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                if (resultCode == RESULT_OK) { // Everything's fine
                    // The path comes from createImageFile(). A cancelled capture (result not OK)
                    // adds nothing.
                    if (mCurrentPhotoPath != null) {
                        // Get file path to create a File and then a URI for saving in list
                        File imageFile = new File(mCurrentPhotoPath);
                        Uri localAsUri = Uri.fromFile(imageFile);
                        addImage(mPhotoCode, mPhotoIndex, localAsUri);
                        addImageToGallery(localAsUri);
                    } else {
                        Toast.makeText(this, "Unable to obtain file information", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case REQUEST_CHOOSE_IMAGE:
                if (resultCode == RESULT_OK) {
                    if ((data != null) && (data.getData() != null)) {
                        Cursor chosenImageCursor = getContentResolver().query(data.getData(),
                                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        getDataFromCursor(chosenImageCursor);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
        // Runs for every request code, including those passed to the base class, so a finished or
        // cancelled flow never leaves a stale code or index.
        clearPhotoCoding();
    }

    /**
     * Add the image to the list of files to process, along with the uri used to obtain the file.
     *
     * @param code          String code used to identify the image (photo)
     * @param selectedIndex Position in the Grid for the photo
     * @param imageUri      Uri of the image
     */
    protected void addImage(String code, int selectedIndex, Uri imageUri) {

        if (mImageAdapter != null) {
            // The grid item gets the local file URI right away so it shows the photo before any
            // upload. The server URL replaces it in updateInfoRequests after upload.
            mImageAdapter.getItem(selectedIndex).setImageUrl(imageUri.toString());
            mImageAdapter.notifyDataSetChanged();
            // Add to upload queue
            addToUploadQueue(code, imageUri);

            // Mark form as dirty
            binding.setFormDirty(true);
        }
    }

    /**
     * Add the file the upload queue
     *
     * @param code     String code used to identify the image (photo)
     * @param imageUri Uri of the image
     */
    protected void addToUploadQueue(String code, Uri imageUri) {

        // Add empty entry to associate file in the upload map
        mUploadMap.put(imageUri.getPath(), NOT_PROCESSED);

        // Associate the code with the local path
        mResultMap.put(code, imageUri.getPath());
    }

    /**
     * Removes an image and its location from the process list
     *
     * @param code          String code used to identify the image (photo)
     * @param selectedIndex Position in the Grid for the photo
     */
    @Override
    public void removeImage(String code, int selectedIndex) {

        if (mImageAdapter != null) {

            // " " is the placeholder for a removed image. The same value is sent for codes with no
            // URL in updateInfoRequests.
            mImageAdapter.getItem(selectedIndex).setImageUrl(" ");
            mImageAdapter.notifyDataSetChanged();

            // Remove the local path associated with the code, if any
            removeFromUploadQueue(code);

            // Add to removed codes
            mRemovedCodes.add(code);

            // Mark form as dirty
            binding.setFormDirty(true);
        }
    }

    /**
     * Remove from the upload queue
     *
     * @param code The code associated with the file
     */
    protected void removeFromUploadQueue(String code) {
        // The path's upload entry is dropped only when no other code still maps to the same path.
        String localPath = mResultMap.remove(code);
        if (localPath != null) {
            if (!mResultMap.containsValue(localPath)) {
                mUploadMap.remove(localPath);
            }
        }
    }

    /**
     * Determine whether or not all of the uploads have completed
     *
     * @return True if all have finished; false otherwise.
     */
    private synchronized boolean uploadsComplete() {
        // Also true when nothing is queued. Synchronized on the activity together with monitor()
        // and processUpload().
        return (!mUploadMap.containsValue(NOT_PROCESSED));
    }

    /**
     * Once all uploads have returned, apply their results and save, or tell the user of a failed one
     */
    protected synchronized void monitor() {

        // Called after every upload callback, success or failure. It acts only on the last one,
        // when no path is still NOT_PROCESSED.
        if (uploadsComplete()) {
            // Do something with the results
            updateInfoRequests(getUploadResultMap(mResultMap, mUploadMap));
            if (mUploadMap.containsValue(UPLOAD_ERROR) || mUploadMap.containsValue(PHOTO_INFO_ERROR)) {
                // Tell the user; Retry uploads the failed photos again
                MaterialDialogs.getNetworkErrorBuilder(this, "Unable to upload photo", null, null, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // processChanges resets the error markers to NOT_PROCESSED and uploads
                        // only those paths again.
                        processChanges(null);
                    }
                }).show();
            } else {
                save();
            }
        }
    }

    /**
     * Update the InfoRequests with the new image URLs
     *
     * @param codeToUrlMap Map of the code with the associated URL
     */
    protected void updateInfoRequests(Map<String, String> codeToUrlMap) {
        // May have nulls in codeToUrlMap

        for (Map.Entry<String, String> entry : codeToUrlMap.entrySet()) {

            if (entry.getValue() != null) {

                // Reached from monitor() only once no value is NOT_PROCESSED, so each value here
                // is a URL, an error marker or null.
                if (UPLOAD_ERROR.startsWith(entry.getValue())) {
                    // The upload failed: the info request is left as it is
                } else if (PHOTO_INFO_ERROR.startsWith(entry.getValue())) {
                    // No upload information: the info request is left as it is
                } else {
                    // URL exists
                    updateInfoRequest(entry.getKey(), entry.getValue());
                }
            } else {

                // URL does not exist
                updateInfoRequest(entry.getKey(), " ");

            }
        }
    }

    /**
     * Update the appropriate InfoRequest with the new image URL
     *
     * @param code String code used to identify the image (photo)
     * @param url  URL of the image
     */
    protected void updateInfoRequest(String code, String url) {
        // Only the first request with a matching reason code is updated. An unknown code changes
        // nothing.
        for (InfoRequest request : mPhotoRequests) {
            if (request.getReasonCode().equals(code)) {
                request.setImageUrl(url);
                break;
            }
        }
    }

    /**
     * Returns the live set, not a copy.
     */
    protected Set<String> getRemovedCodes() {
        // Return codes whose images were removed
        return mRemovedCodes;
    }

    /**
     * Returns a live key view of mResultMap. Later queue changes show through it.
     */
    protected Set<String> getUploadedCodes() {
        // Return codes queued for upload
        return mResultMap.keySet();
    }

    /**
     * Obtain upload results.
     *
     * @param codeMap The map of ImageView codes and their associated local paths
     * @param urlMap  The map of local paths and their URLs (or error condition)
     * @return A map of the image code to the image URL
     */
    protected Map<String, String> getUploadResultMap(ConcurrentHashMap<String, String> codeMap, ConcurrentHashMap<String, String> urlMap) {

        Map<String, String> resultMap = new HashMap<>();

        // Inverts the two maps. Each code gets the value of the path it points to. Example: A and
        // B both map to /p.jpg, and /p.jpg maps to url1, so the result is A to url1 and B to url1.
        // A code whose path has no upload entry is left out.
        for (Map.Entry<String, String> entry : urlMap.entrySet()) {
            Set<String> keys = codeMap.keySet();
            for (String foundKey : keys) {
                if (codeMap.get(foundKey).equals(entry.getKey())) {
                    resultMap.put(foundKey, entry.getValue());
                }
            }
        }
        return resultMap;
    }

    /**
     * Respond to the Process button click by uploading any images or simply saving
     *
     * @param view View associated with the click
     */
    public void processChanges(View view) {

        // Failed uploads go again; finished ones keep their URLs
        for (Map.Entry<String, String> entry : mUploadMap.entrySet()) {
            // Reset before the pending check, so failed uploads count as pending and are sent
            // again. Paths that already hold a URL are not uploaded again.
            if (UPLOAD_ERROR.equals(entry.getValue()) || PHOTO_INFO_ERROR.equals(entry.getValue())) {
                entry.setValue(NOT_PROCESSED);
            }
        }

        if (!uploadsComplete()) {

            // For each upload not yet done...
            for (String localPath : mUploadMap.keySet()) {
                // Only NOT_PROCESSED paths are started. Each one gets its own pair of mediators,
                // so uploads run side by side.
                if (!NOT_PROCESSED.equals(mUploadMap.get(localPath))) {
                    continue;
                }

                RequestMediator fileInfoMediator = newRequestMediator();
                RequestMediator uploadMediator = newRequestMediator();

                // ...process the upload
                processUpload(mUploadMap, localPath, fileInfoMediator, uploadMediator);
            }

        } else {
            // No uploads... so just do the save.
            save();
        }
    }

    /**
     * Process a file upload.
     * <p>
     * <ol>
     * <li>Obtain the file information to upload returned from the file information request</li>
     * <li>Attempt to resize the file</li>
     * <li>Upload the resized image (or the original if resizing not possible)</li>
     * <li>Record the upload URL (or error) for the local path</li>
     * </ol>
     * <p>
     *
     * @param fileInfoMediator RequestMediator for the InfoRequest
     * @param uploadMediator   RequestMediator for the file upload
     * @param path             Local filesystem path to the file (image)
     * @param localPathToUrlMap        Map of the local paths and their associated URL
     */
    protected synchronized void processUpload(final ConcurrentHashMap<String, String> localPathToUrlMap, final String path, RequestMediator fileInfoMediator, final RequestMediator uploadMediator) {

        // Form the file info request
        QuickOffersS3FileInfoRequest request = new QuickOffersS3FileInfoRequest(getEnvironment(), null, null);

        // Obtain the file information needed for uploading the file
        fileInfoMediator.setRequest(request).setListener(new NetworkRequestListener() {

            @Override
            public void onResponse(String serverResponse) {

                // Gson returns null for an empty response body. That case goes to the else branch.
                S3PhotoInfo fileInfo = new Gson().fromJson(serverResponse, S3PhotoInfo.class);

                if (fileInfo != null) { // Check to see if file information is not null.

                    String resizedPath = null;

                    try {
                        // A failed resize falls back to the original file.
                        resizedPath = BitmapUtils.resize(MoreInfoActivity.this, path);

                    } catch (Exception ignored) {

                    }
                    String imagePath = (resizedPath != null) ? resizedPath : path;

                    // Form the upload image request
                    final QuickOffersS3FileUploadRequest imageRequest = new QuickOffersS3FileUploadRequest(imagePath, fileInfo);

                    uploadMediator.setRequest(imageRequest).setListener(new NetworkRequestListener() {

                        @Override
                        public void onResponse(String serverMessage) {
                            // Upload is successful

                            // Save the URL in the map
                            localPathToUrlMap.put(path, imageRequest.getImageURLForSurvey());

                            // Synchronous call to check for uploads complete
                            monitor();
                        }

                        @Override
                        public void onException(NetworkErrorResponse networkErrorResponse, Exception ex) {
                            // Payload upload attempt has died

                            // Save a error string in the map
                            localPathToUrlMap.put(path, UPLOAD_ERROR);

                            // Synchronous call to check for uploads complete
                            monitor();
                        }
                    }).startRequest();

                } else {

                    // Cannot proceed - file info request success but file info not returned
                    onException(null, new IOException("Unable to acquire file upload info"));
                }
            }

            @Override
            public void onException(NetworkErrorResponse networkErrorResponse, Exception ex) {
                // File info request has died

                // Save a error string in the map
                localPathToUrlMap.put(path, PHOTO_INFO_ERROR);

                // Synchronous call to check for uploads complete
                monitor();
            }

        }).startRequest();
    }

    /**
     * Save the changes and finish on success.
     */
    protected void save() {

        // Collect question responses
        List<InfoRequest> updates = new ArrayList<>();
        for (InfoRequest request : mQuestionRequests) {
            // A question whose fragment cannot be found by its reason-code tag is left out of the
            // update.
            MoreInfoQuestionFragment fragment = (MoreInfoQuestionFragment) getSupportFragmentManager().findFragmentByTag(request.getReasonCode());
            if (fragment != null) {
                updates.add(fragment.getInfoRequest());
            }
        }

        // Add in photo responses
        updates.addAll(mPhotoRequests);

        UpdateMoreInfoRequestBody requestBody = new UpdateMoreInfoRequestBody(updates);

        // Build the request
        QuickOffersUpdateMoreInfoRequest request = new QuickOffersUpdateMoreInfoRequest(getEnvironment(), null, null, getZIP(), new Gson().toJson(requestBody));

        getRequestMediator().setRequest(request).setListener(new NetworkRequestListener() {

            @Override
            public void onResponse(String codeAndMessage) {
                // The activity closes only after the server accepts the save.
                finish();
            }

            @Override
            public void onException(NetworkErrorResponse networkErrorResponse, Exception ex) {

                // Inform user of error and give chance to fix/retry
                MaterialDialogs.getNetworkErrorBuilder(MoreInfoActivity.this, "Unable to save information", networkErrorResponse, ex, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Retry repeats only the save. Uploaded URLs are already in
                        // mPhotoRequests.
                        save();
                    }
                }).show();
            }
        }).startRequest();
    }

    /**
     * Adapter used to display information request photos in a grid view.
     */
    public class MoreInfoImageGridViewAdapter extends ArrayAdapter<InfoRequest> {

        public MoreInfoImageGridViewAdapter(Context context, List<InfoRequest> objects) {
            super(context, R.layout.grid_item_more_info_photo, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Find or create the binding
            GridItemMoreInfoPhotoBinding binding;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                binding = GridItemMoreInfoPhotoBinding.inflate(inflater);
            } else {
                // A recycled cell was always inflated through the binding class above, so its
                // binding can be fetched again instead of inflating a new one.
                binding = android.databinding.DataBindingUtil.getBinding(convertView);
            }

            // Set the info request and return the view's root
            binding.setInfoRequest(getItem(position));
            return binding.getRoot();
        }
    }
}
