/*
 * Edits the name of one attachment in a swipeable row. bindItem shows the attachment's name and
 * sets up the edit button, and bindActions wires the row's buttons to the shared
 * ItemActionListener and adds a watcher that renames the attachment as the user types. The watcher
 * writes to the attachment list held by AppSession at the bound position, not to the list passed
 * to bindItem, so both lists must index the same attachments. bindItem should run before
 * bindActions, because bindItem drops the previous watcher before it sets the text.
 */
package app.ui.holders;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import app.resources.ColorRes;
import app.resources.ViewIds;
import app.widgets.EditorActionListener;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.views.widgets.CustomEditText;

import java.util.List;

public class AttachmentEditHolder extends ActionItemHolder<Attachment> {

    private final CustomEditText editField;
    private final Button editButton, deleteButton;
    private final ImageView swipeIcon;
    private final Context context;
    private Attachment attachment;
    /**
     * The watcher added by the latest bindActions, kept so the next bindItem can remove it; null
     * until bindActions first runs.
     */
    private TextWatcher textWatcher;

    public AttachmentEditHolder(View itemView, Context context) {
        super(itemView);
        editField = itemView.findViewById(ViewIds.editField);
        editButton = itemView.findViewById(ViewIds.editButton);
        deleteButton = itemView.findViewById(ViewIds.deleteButton);
        swipeIcon = itemView.findViewById(ViewIds.swipeIcon);
        this.context = context;
    }

    @Override
    public void bindActions(final ItemActionListener listener, final int position) {
        getSwipeableContainerView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onCustomAction(position, view, "edit");
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onCustomAction(position, view, "delete");
            }
        });
        swipeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onCustomAction(position, view, "swipe");
            }
        });
        textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "scan" for an attachment whose extension is ".jpg" sets the name
                // to "scan" and the file name to "scan.jpg". The error is cleared on every change,
                // so an earlier validation message goes away as soon as the user types.
                Attachment attachment = (Attachment) AppSession.getInstance().getAttachments().get(position);
                attachment.setFileName(s.toString() + attachment.getExtension());
                attachment.setName(s.toString());
                editField.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        };
        editField.addTextChangedListener(textWatcher);
        getEditField().setOnEditorActionListener(new EditorActionListener() {
            @Override
            public void onEditorAction() {
                // Focus moves to the field's grandparent view so the field itself loses it, and
                // the keyboard is then hidden using that view's window token.
                final View parentView = (View) getEditField().getParent().getParent();
                parentView.requestFocus();
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void bindItem(List<Attachment> attachments, int position) {
        attachment = attachments.get(position);
        // The watcher of an earlier binding goes before the text is set, so it renames nothing;
        // bindActions adds the one for this position.
        if (textWatcher != null) {
            editField.removeTextChangedListener(textWatcher);
        }
        getEditField().setText(attachment.getName());
        // An empty name puts focus in the field and opens the keyboard so the user can type one.
        if ("".equals(attachment.getName())) {
            editField.requestFocus();
            // The focus request is repeated in a posted Runnable, which runs after the current
            // message on this thread's looper, so it comes after the binding pass has finished.
            new Handler().post(new Runnable() {
                public void run() {
                    getEditField().requestFocus();
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(getEditField(),
                            InputMethodManager.SHOW_FORCED);
                }
            });
        }
        // PDF attachments get a grey edit button that cannot be clicked.
        if (".pdf".equals(attachment.getExtension())) {
            editButton.setBackgroundColor(context.getResources().getColor(ColorRes.disabledGrey));
            editButton.setClickable(false);
        } else {
            // A recycled row after a PDF's gets its button back
            editButton.setBackgroundColor(context.getResources().getColor(ColorRes.buttonEnabled));
            editButton.setClickable(true);
        }
    }

    /**
     * @return the editField
     */
    public CustomEditText getEditField() {
        return editField;
    }
}
