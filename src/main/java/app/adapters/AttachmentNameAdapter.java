/*
 * Lists attachment names in text fields and works in one of two modes, chosen by the message id.
 * With id 0 the fields are editable: each one shows the file name without its extension, and a
 * text watcher writes every edit back, with the extension re-added, to the attachment at the same
 * position in the session's attachment list. With any other id the fields are read-only, and a tap
 * on the field or the row downloads that attachment for the message through the API and opens it
 * in another app, with progress shown on MainActivity.
 */
package app.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.activities.MainActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.messaging.Message;

import java.util.List;

import app.api.HennerNetApi;
import app.api.Callback;
import app.ui.holders.SearchFieldHolder;
import app.resources.LayoutIds;
import resources.StringIds;
import app.core.settings.IntentChooser;

public class AttachmentNameAdapter extends InflatingArrayAdapter<Attachment> {

    /**
     * True only when the adapter was built with message id 0, and then text watchers are attached.
     */
    private final boolean editable;
    private final long messageId;

    public AttachmentNameAdapter(final Activity activity, final List<Attachment> attachments, final long messageId) {
        super(activity, attachments, LayoutIds.attachmentNameItem);

        editable = messageId == 0;
        this.messageId = messageId;
    }

    /**
     * Runs only when the context is a MainActivity. The request is a new Message carrying the id
     * and this single attachment. Progress is hidden on error and after every result path.
     */
    private void openAttachment(final Attachment attachment) {
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).showProgress(true);
            final Message message = new Message(messageId);
            message.addAttachment(attachment);
            HennerNetApi.getInstance(getContext()).getAttachment(message, new Callback<Attachment>() {
                @Override
                public void onError(final int returnCode, final String message) {
                    ((MainActivity) getContext()).showProgress(false);
                    Toast.makeText(getContext(), getContext().getString(StringIds.attachmentOpenError), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onResult(final Attachment result, final String message) {
                    // The returned data and file name are passed with a "tmpAttachments" folder
                    // name. A null intent means none could be built.
                    final Intent intent = IntentChooser.buildIntent(getContext(), result.getData(), "tmpAttachments", result.getFileName());
                    try {
                        // A null intent gives a toast and nothing is launched. If no app can open
                        // the intent, an error dialog is shown instead.
                        if (intent == null) {
                            Log.e("showAttachment", "attachment dir not created ! failure");
                            Toast.makeText(getContext(), "Impossible de créer le dossier pour les pièces-jointes", Toast.LENGTH_SHORT).show();
                        } else {
                            getContext().startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {
                        ((BaseActivity) getContext()).showErrorDialog(getContext().getString(StringIds.noApplicationFound));
                    }
                    ((MainActivity) getContext()).showProgress(false);
                }
            });
        }
    }

    @Override
    protected View bindView(final View view, final int position, final boolean isNew) {
        // A fresh holder wraps the row view on every bind.
        final SearchFieldHolder holder = new SearchFieldHolder(view);
        // A recycled row drops the watcher of its earlier position before its text is set, so
        // that watcher renames nothing.
        if (holder.getSearchField().getTag() instanceof TextWatcher) {
            holder.getSearchField().removeTextChangedListener((TextWatcher) holder.getSearchField().getTag());
        }

        final Attachment attachment = getItem(position);

        if (attachment != null) {
            // getFileName must be non-null here, or lastIndexOf throws.
            final String fileName = attachment.getFileName();
            // Example: "report.final.pdf" stores ".pdf" as the extension and shows "report.final".
            // For a name without a dot, neither the extension nor the field text is set here.
            if (fileName.lastIndexOf('.') != -1) {
                attachment.setExtension(fileName.substring(fileName.lastIndexOf('.')));
                holder.getSearchField().setText(fileName.substring(0, fileName.lastIndexOf('.')));
            }
        }

        if (editable) {
            // The watcher is added after setText, so setting the initial text does not fire it.
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {
                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    // Writes to the session list by position, not to the adapter's item, so the
                    // two lists must line up entry for entry. Example: typing "scan" with
                    // extension ".jpg" sets the name "scan.jpg".
                    final Attachment at = AppSession.getInstance().getAttachments().get(position);
                    at.setFileName(editable.toString() + at.getExtension());
                }
            };
            // The tag keeps the watcher so that the next bind of this view can remove it.
            holder.getSearchField().setTag(watcher);
            holder.getSearchField().addTextChangedListener(watcher);
        } else {
            // Not focusable, so a tap does not start editing or open the keyboard. Clickable, so
            // the tap reaches the listener below.
            holder.getSearchField().setFocusableInTouchMode(false);
            holder.getSearchField().setFocusable(false);
            holder.getSearchField().setClickable(true);

            holder.getSearchField().setOnClickListener(v -> onNameClick(attachment, v));

            // The row and the field both open the same attachment.
            holder.itemView.setOnClickListener(v -> onItemClick(attachment, v));
        }

        return view;
    }

    private void onNameClick(final Attachment attachment, final View v) {
        openAttachment(attachment);
    }

    private void onItemClick(final Attachment attachment, final View v) {
        openAttachment(attachment);
    }

}
