// Stand-in for com.yalantis.ucrop.UCropActivity (uCrop: the served 2.2.x builds are made for the
// old support library, and no build is reachable here). Plain, with no cropping engine: it shows
// the picked image under a dark toolbar (R.id.toolbar) with one "crop" action; that action writes the
// image to the destination uri (scaled down to the largest result size, in the chosen compression
// format) and returns that uri as the result. Back cancels.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity {

    private static final String TAG = "UCropActivity";
    /**
     * This quality is fixed, since no option here sets it; uCrop's own activity reads a
     * compression-quality option, whose default is also 90.
     */
    private static final int DEFAULT_QUALITY = 90;

    private Uri inputUri;
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // a dark toolbar, its title, icon and action in light colours
        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(this, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
        toolbar.setBackgroundResource(R.color.ucrop_color_toolbar);
        toolbar.setId(R.id.toolbar);
        toolbar.setTitle(R.string.ucrop_label_edit_photo);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        MenuItem crop = toolbar.getMenu().add(0, R.id.menu_crop, 0, R.string.ucrop_menu_crop);
        crop.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_crop) {
                cropAndSaveImage();
                return true;
            }
            return false;
        });
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView preview = new ImageView(this);
        preview.setId(R.id.image_view_crop);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        if (inputUri == null || outputUri == null) {
            setResultError(new NullPointerException("Both input and output Uri must be given"));
            finish();
            return;
        }
        int side = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        try {
            preview.setImageBitmap(decode(inputUri, side, side));
        } catch (IOException e) {
            Log.e(TAG, "Cannot show " + inputUri, e);
        }
    }

    /** Writes the result on a worker thread, then returns it. */
    protected void cropAndSaveImage() {
        final Intent intent = getIntent();
        new Thread(() -> {
            try {
                save(intent);
                runOnUiThread(() -> {
                    // The result carries only the destination uri, so UCrop.getOutput works, but
                    // uCrop's own activity also returns the crop's aspect ratio, size and offsets,
                    // and code reading those extras gets only their defaults here.
                    setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
                    finish();
                });
            } catch (IOException | RuntimeException e) {
                runOnUiThread(() -> {
                    setResultError(e);
                    finish();
                });
            }
        }).start();
    }

    private void save(Intent intent) throws IOException {
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);

        Bitmap bitmap = decode(inputUri, maxWidth, maxHeight);
        if (bitmap == null) {
            throw new IOException("Not an image: " + inputUri);
        }
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        try (OutputStream out = "file".equals(outputUri.getScheme())
                ? new FileOutputStream(outputUri.getPath()) : getContentResolver().openOutputStream(outputUri)) {
            if (out == null || !bitmap.compress(format, DEFAULT_QUALITY, out)) {
                throw new IOException("Cannot write " + outputUri);
            }
        }
    }

    /** Decodes the image, sampled down while both sides stay above twice the wanted size. */
    private Bitmap decode(Uri uri, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                    && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private void setResultError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }
}
