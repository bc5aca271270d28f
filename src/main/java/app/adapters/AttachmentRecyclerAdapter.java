/*
 * Shows attachments through ExpandableItemAdapter, inflating AttachmentEditHolder rows for items
 * and an AttachmentHiddenHolder for the header. Both holders receive the adapter's context and
 * inflate into the parent without attaching to it, leaving attachment to the RecyclerView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvivan.henner.core.models.messaging.Attachment;

import java.util.List;

import app.ui.holders.AttachmentEditHolder;
import app.ui.holders.AttachmentHiddenHolder;
import app.resources.LayoutIds;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

public class AttachmentRecyclerAdapter extends ExpandableItemAdapter<Attachment, AttachmentHiddenHolder, AttachmentEditHolder> {

    public AttachmentRecyclerAdapter(final Context context, final List<Attachment> attachments) {
        super(context, attachments, 2);
    }

    @Override
    public AttachmentEditHolder createItemViewHolder(final ViewGroup parent) {
        return new AttachmentEditHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.attachmentEditItem, parent, false), context);
    }

    /**
     * Left empty, so the header keeps whatever its holder set up when it was created.
     */
    public void bindHeader(final AbstractSwipeableItemViewHolder holder, final int position) {

    }

    @Override
    public AttachmentHiddenHolder createHeaderViewHolder(final ViewGroup parent) {
        return new AttachmentHiddenHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.attachmentHiddenItem, parent, false), context);
    }
}
