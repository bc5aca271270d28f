/*
 * Takes a list slot but shows nothing: bindList hides the row with GONE, ignores the items and
 * never makes the row visible again.
 */
package app.ui.holders;

import android.content.Context;
import android.view.View;

import com.selvivan.henner.core.models.messaging.Attachment;

import java.util.List;

public class AttachmentHiddenHolder extends ContextListHolder<Attachment> {

    public AttachmentHiddenHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bindList(List<Attachment> items) {
        itemView.setVisibility(View.GONE);
    }
}
