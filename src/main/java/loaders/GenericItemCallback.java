package loaders;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import java.util.List;

import app.resources.ResourceIds2;

/**
 * Gives the language a membership certificate is asked in, from the reference table's certificate
 * languages: the only one at once, or the one the member picks in a list; null when there is none
 * or the list is cancelled.
 */
public abstract class GenericItemCallback {

    public abstract void onItemLoaded(GenericKeyValueItem genericItem);

    public void load(final Context context) {
        final List<GenericKeyValueItem> items = AppSession.getInstance().getCertificateLanguages();
        if (items == null || items.isEmpty()) {
            onItemLoaded(null);
            return;
        }
        if (items.size() == 1 || context == null
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            onItemLoaded(items.get(0));
            return;
        }
        final CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = items.get(i).getLabel();
        }
        new AlertDialog.Builder(context)
                .setTitle(ResourceIds2.language_title)
                .setItems(labels, (dialog, which) -> onItemLoaded(items.get(which)))
                .setOnCancelListener(dialog -> onItemLoaded(null))
                .show();
    }
}
