package app.core.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.Gender;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import app.resources.R;

/**
 * Pictures of members: a photo (file path or URL) shown in a circle, or, without one, an avatar
 * with the member's initials on the colour of his relationship; text badges; pictures read and
 * written as files.
 */
public final class ImageUtils {

    private static final String TAG = "ImageUtils";

    private ImageUtils() {
    }

    // region Text drawables

    /** The first letters of the two texts (a single text gives its own first letter). */
    private static String initials(String first, String second) {
        StringBuilder initials = new StringBuilder();
        if (first != null && !first.trim().isEmpty()) {
            initials.append(first.trim().charAt(0));
        }
        if (second != null && !second.trim().isEmpty()) {
            initials.append(second.trim().charAt(0));
        }
        return initials.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * A disc of the background colour, sizePx wide, with the initials of text and text2 (or text
     * itself when it is a number, as badge counts) in the text colour.
     */
    public static Drawable createTextDrawable(Context context, String text, String text2, int textColorRes, int backgroundColorRes, int sizePx) {
        String label = text != null && text.matches("\\d+") ? text : initials(text, text2);
        int size = Math.max(sizePx, 1);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(ContextCompat.getColor(context, backgroundColorRes));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, background);

        if (!label.isEmpty()) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(ContextCompat.getColor(context, textColorRes));
            textPaint.setTextSize(size * (label.length() > 2 ? 0.3f : 0.4f));
            Typeface font = FontLoader.loadTypeface(FontUtils.FONT_PATH, context);
            textPaint.setTypeface(Typeface.create(font, Typeface.BOLD));
            textPaint.setTextAlign(Paint.Align.CENTER);
            Rect bounds = new Rect();
            textPaint.getTextBounds(label, 0, label.length(), bounds);
            canvas.drawText(label, size / 2f, size / 2f + bounds.height() / 2f, textPaint);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The initials avatar of a member, on the colour of his relationship. */
    public static Drawable createAvatarDrawable(Context context, String firstName, String lastName, Gender relationship) {
        Gender colour = relationship == null ? Gender.OTHER : relationship;
        return createTextDrawable(context, firstName, lastName, android.R.color.white, colour.getColorRes(),
                context.getResources().getDimensionPixelSize(R.dimen.avatar_size));
    }

    public static Drawable getAvatarDrawable(Context context, String firstName, String lastName, Gender relationship) {
        return createAvatarDrawable(context, firstName, lastName, relationship);
    }

    // endregion

    // region Photos

    /**
     * The photo at path (a file path or a URL) in a circle, the initials avatar meanwhile and when
     * there is no photo or it cannot be read.
     */
    public static void loadProfilePicture(Context context, ImageView imageView, String firstName, String lastName, Gender relationship, String path) {
        if (context == null || imageView == null) {
            return;
        }
        Drawable avatar = createAvatarDrawable(context, firstName, lastName, relationship);
        RequestCreator request = null;
        if (path != null && !path.isEmpty()) {
            if (path.startsWith("/")) {
                File file = new File(path);
                if (file.exists()) {
                    // A photo file is rewritten in place when changed: never taken from memory.
                    request = Picasso.get().load(file).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                }
            } else {
                request = Picasso.get().load(path);
            }
        }
        if (request == null) {
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(avatar);
        } else {
            request.placeholder(avatar).error(avatar).transform(new CircleTransform()).into(imageView);
        }
    }

    public static void loadProfilePicture(Context context, ImageView imageView, Beneficiary beneficiary, String path) {
        if (beneficiary == null) {
            loadProfilePicture(context, imageView, null, null, Gender.OTHER, path);
        } else {
            loadProfilePicture(context, imageView, beneficiary.getFirstName(), beneficiary.getLastName(), beneficiary.getRelationship(), path);
        }
    }

    public static void loadProfilePhoto(Context context, ImageView imageView, Beneficiary beneficiary, String path) {
        loadProfilePicture(context, imageView, beneficiary, path);
    }

    /** Same as loadProfilePicture, the last name given first. */
    public static void loadProfileImage(Context context, ImageView imageView, String lastName, String firstName, Gender relationship, String path) {
        loadProfilePicture(context, imageView, firstName, lastName, relationship, path);
    }

    public static void loadAvatar(Context context, ImageView imageView, String firstName, String lastName, Gender relationship, String path) {
        loadProfilePicture(context, imageView, firstName, lastName, relationship, path);
    }

    public static void loadHealthPicture(Context context, ImageView imageView, String firstName, String lastName, Gender relationship, String path) {
        loadProfilePicture(context, imageView, firstName, lastName, relationship, path);
    }

    public static void displayAvatar(Context context, ImageView imageView, String firstName, String lastName, Gender relationship, String path) {
        loadProfilePicture(context, imageView, firstName, lastName, relationship, path);
    }

    // endregion

    // region Files

    /** The picture of a file, null when it cannot be decoded. */
    public static Bitmap decodeFile(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Writes the picture into the file as JPEG; false when nothing was written. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + file, e);
            return false;
        }
    }

    public static boolean writeBitmap(Bitmap bitmap, File file) {
        return saveBitmap(bitmap, file);
    }

    // endregion
}
