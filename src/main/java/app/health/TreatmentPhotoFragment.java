package app.health;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.squareup.picasso.Picasso;

import java.io.File;

import app.core.settings.FileUtils;
import app.core.settings.ImageScale;
import app.resources.R;

/**
 * Display the treatment picture
 *
 */
public class TreatmentPhotoFragment extends BaseHealthFragment {

    private View rootView;
    private ImageView photoView;
    /**
     * Null means no photo yet. That state decides the initial screen and the firstPhoto branch.
     */
    private String photoPath;
    /**
     * Set by takePhoto. onActivityResult ignores results while it is null.
     */
    private String photoName;

    /**
     * Close current fragment and continue by cancel add treatment
     */
    private void closeFragment() {
        // get treatment fragment
        TreatmentEditFragment addTreatmentFragment = (TreatmentEditFragment) getFragmentManager().findFragmentByTag("addTreatmentFragment");
        // Without the fragment tagged "addTreatmentFragment" the close button does nothing.
        if (addTreatmentFragment != null) {
            addTreatmentFragment.setTreatmentId(null);

            // delete previous picture
            if (photoPath != null && !photoPath.isEmpty()) {
                FileUtils.deleteFile(photoPath);
            }

            // press back button
            getActivity().onBackPressed();
        }
    }

    /**
     * Show the picture stored at the current photo path
     */
    private void showPhoto() {
        photoView.setVisibility(View.VISIBLE);
        // BitmapFactory.decodeFile returns null for an unreadable file, leaving the view empty.
        photoView.setImageBitmap(BitmapFactory.decodeFile(photoPath));
    }

    /**
     * Make a photo and save it in the app resources
     */
    private void takePhoto() {
        // file name from the current time
        photoName = Long.valueOf(System.currentTimeMillis() / 1000).toString();

        // run camera app
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a declared FileProvider, or getUriForFile throws.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                getContext(), ((BaseHennerActivity) getContext()).getProviderAuthorityPrefix() + ".provider", FileUtils.getPictureFile(getContext(), photoName)));
        // Request code 1 reaches handleCropResult through onActivityResult.
        startActivityForResult(takePictureIntent, 1);
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        // The context can be null once the fragment is detached, so the message is skipped then.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.assu_permissions_denied, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setUpViews() {
        // get and save button
        LoaderButton closeBtn = rootView.findViewById(R.id.btn_close);
        LoaderButton photoBtn = rootView.findViewById(R.id.btn_photo);
        photoView = rootView.findViewById(R.id.cph_photo_view);

        // retrieve photo path if any
        Bundle bundle = getArguments();
        if (bundle != null) {
            photoPath = bundle.getString("encodedTreatmentPicture", null);
        }

        // no path take photo
        if (photoPath == null) {
            // hide the action buttons
            closeBtn.setVisibility(View.GONE);
            photoBtn.setVisibility(View.GONE);
            checkStoragePermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // show existing photo
        else {
            // show photo
            showPhoto();

            // event listeners
            // close sreen and remove image if any
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeFragment();
                }
            });

            // retake photo
            photoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkStoragePermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // in case of no result do nothing
        if (resultCode == Activity.RESULT_OK && photoName != null) {
            // get camera file
            File photoFile = FileUtils.getPictureFile(getContext(), photoName);

            // handle crop result
            Uri uri = handleCropResult(requestCode, photoFile, "treatmentShowPictureFragment", data, ImageScale.TreatmentPictureScale);

            // photo successfully taken
            if (photoFile != null && uri != null) {
                // no photo was shown before
                boolean firstPhoto = (photoPath == null);

                // remember new photo path
                photoPath = uri.getPath();

                // invalidate cache
                Picasso.get().invalidate(photoFile);

                // get treatment fragment
                TreatmentEditFragment addTreatmentFragment = (TreatmentEditFragment) getFragmentManager().findFragmentByTag("addTreatmentFragment");
                if (addTreatmentFragment != null) {
                    // back to saved picture
                    addTreatmentFragment.setTreatmentId(photoPath);
                }

                // go back when it is the first photo
                if (firstPhoto) {
                    // A first photo does not redraw this screen. Later photos are redrawn in
                    // place.
                    getFragmentManager().popBackStack();
                }
                // just show taken photo
                else {
                    showPhoto();
                }
            }
        }
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        // take a photo
        takePhoto();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gohj_fragment_treatment_picture, container, false);

        // update title
        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).setToolbarText(getString(R.string.gohj_add_treatment_via_photo_title));
        }

        return rootView;
    }

    @Override
    public void onStop() {
        // get treatment fragment
        TreatmentEditFragment addTreatmentFragment = (TreatmentEditFragment) getFragmentManager().findFragmentByTag("addTreatmentFragment");
        // Calls onResume on the edit fragment so it picks up the value set through setTreatmentId.
        // This runs before super.onStop.
        if (addTreatmentFragment != null) {
            addTreatmentFragment.onResume();
        }
        super.onStop();
    }
}
