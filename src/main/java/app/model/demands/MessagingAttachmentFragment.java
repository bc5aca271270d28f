/*
 * Lets the user photograph or pick attachments for a message, kept in AppSession's attachment
 * list. A non-zero message id from the arguments marks a message that was already sent: the add
 * and validate buttons are hidden and only storage permission is requested. Otherwise the add
 * button requests camera or file permission by attachment type, and validate names any unnamed
 * attachments before going back.
 */
package app.model.demands;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.adapters.AttachmentNameAdapter;
import app.attachment.AttachmentPickerFragment;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.util.StringChecks;

import com.selvivan.henner.core.models.AppSession;

public class MessagingAttachmentFragment extends AttachmentPickerFragment {
    private String attachmentCategory;
    private long attachmentMessageId;

    private void onPrimaryButtonClick(View view) {
        // attachmentType comes from the parent class; only takePicture requests the camera, and
        // any other value requests file access.
        if ("takePicture".equals(attachmentType)) {
            requestCameraPermissions();
        } else {
            requestFilePermissions();
        }
    }

    private void onDoneClick(View view) {
        AnalyticsTracker.logEvent(getContext(), ScreenType.MyDemands.getLabel(), ActionType.Click.getLabel(),
                "Prendre une photo - " + attachmentCategory);

        // Unnamed attachments get a default name numbered by their position
        int index = 1;
        for (Attachment attachment : AppSession.getInstance().getAttachments()) {
            if (StringChecks.isEmpty(attachment.getName())) {
                attachment.setName(getString(StringIds.attachment_default_name, index));
            }
            // The index also advances for named attachments, so with three attachments where only
            // the second is unnamed, it gets number 2.
            index++;
        }
        // Leaves the screen through the activity's back handling once the names are set.
        getActivity().onBackPressed();
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);

        if (bundle != null) {
            attachmentCategory = bundle.getString("attachmentCategory");
            // Defaults to 0 when the key is absent, which setupViews and onViewCreated treat as
            // not yet sent.
            attachmentMessageId = bundle.getLong("attachmentMessageId", 0);
        }
    }

    @Override
    protected void setupViews() {
        FloatingActionButton floatingActionButton = rootView.findViewById(ViewIds.add_attachment_button);
        LoaderButton loaderButton = rootView.findViewById(ViewIds.validate_button);

        ListView attachmentList = rootView.findViewById(ViewIds.list_view);
        adapter = new AttachmentNameAdapter(getActivity(), getAttachments(), attachmentMessageId);
        attachmentList.setAdapter(adapter);

        boolean isSent = attachmentMessageId != 0;
        if (!isSent) {
            floatingActionButton.setOnClickListener(this::onPrimaryButtonClick);
            loaderButton.setOnClickListener(this::onDoneClick);
        } else {
            floatingActionButton.setVisibility(View.GONE);
            loaderButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isSent = attachmentMessageId != 0;

        // The camera is requested right away only for an unsent photo request while no attachments
        // exist yet; every other case requests storage permission.
        if (isSent || !"takePicture".equals(attachmentType) || !AppSession.getInstance().getAttachments().isEmpty()) {
            requestStoragePermissions();
        } else {
            requestCameraPermissions();
        }
    }

    @Override
    protected List<Attachment> getAttachments() {
        // Reads attachments from AppSession instead of fragment state, so onDoneClick and the
        // adapter use the session's list.
        return AppSession.getInstance().getAttachments();
    }

    @Override
    protected String getFragmentTag() {
        return "MessagingAttachmentFragment";
    }
}
