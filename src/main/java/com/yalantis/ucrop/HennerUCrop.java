package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.selvivan.henner.core.activities.CropActivity;

/**
 * uCrop's builder for the app: the crop runs in the app's CropActivity, and the result comes back
 * to an androidx Fragment (uCrop's own start methods take the old support Fragment).
 */
public class HennerUCrop {

    public static final int REQUEST_CROP = UCrop.REQUEST_CROP;

    private final UCrop uCrop;

    private HennerUCrop(Uri source, Uri destination) {
        uCrop = UCrop.of(source, destination);
    }

    public static HennerUCrop of(Uri source, Uri destination) {
        return new HennerUCrop(source, destination);
    }

    public HennerUCrop withMaxResultSize(int width, int height) {
        uCrop.withMaxResultSize(width, height);
        return this;
    }

    public HennerUCrop withOptions(Options options) {
        uCrop.withOptions(options);
        return this;
    }

    public Intent getIntent(Context context) {
        return uCrop.getIntent(context).setClass(context, CropActivity.class);
    }

    /**
     * The result reaches the fragment's onActivityResult with request code REQUEST_CROP (69).
     */
    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return UCrop.getOutput(intent);
    }

    public static class Options extends UCrop.Options {
    }
}
