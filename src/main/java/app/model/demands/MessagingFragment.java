/*
 * Shows a conversation's messages, oldest first, with buttons to call or write to the service
 * behind it. onCreateView sorts the messages by date, titles the toolbar with the first one's
 * subject and wires the list and buttons. The call button dials a number chosen by the last
 * message's code and contract, requesting CALL_PHONE first when needed and retrying after a grant.
 * The email button opens a NEW_MESSAGE form linked to the last message and to a contract.
 */
package app.model.demands;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.messaging.Message;

import java.util.Collections;
import java.util.List;

import app.adapters.MessageListAdapter;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.attachment.BaseRefundFragment;
import app.resources.LayoutIds;
import app.resources.R;
import app.resources.StringIds;
import app.resources.ViewIds;

public class MessagingFragment extends BaseRefundFragment {
    /**
     * Message codes routed to the management number, the first entry of the pair from
     * getPhoneNumbers.
     */
    private static final int[] contractTypeCodes = new int[]{1, 2, 4, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 26};
    /**
     * Message codes routed to the refunds number, the second entry of the pair.
     */
    private static final int[] otherTypeCodes = new int[]{21, 22, 23, 24, 25, 27, 28};
    private List<Message> messages;
    private View rootView;

    private void dialAssociatedService() {
        Intent callIntent = new Intent("android.intent.action.DIAL");
        // The chosen number is formatted into a phone URI string; a DIAL intent opens the dialer
        // with it rather than placing the call.
        callIntent.setData(Uri.parse(getString(StringIds.phone_uri_format, getServicePhoneNumber())));
        AnalyticsTracker.logEvent(getActivity(), ScreenType.MyDemands.getLabel(), ActionType.Call.getLabel(),
                "Appeler service associé à la conversation");

        // The request uses code 0, which onRequestPermissionsResult matches before retrying.
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 0);
        } else {
            startActivity(callIntent);
        }
    }

    private String getServicePhoneNumber() {
        // After the date sort, the last element is the newest message, so the list must not be
        // empty.
        Message lastMessage = messages.get(messages.size() - 1);
        Contract contract = lastMessage.getContract();
        String[] phoneNumbers = getPhoneNumbers(contract.getId());
        // A null code becomes 0, which is in neither list and falls back to management; e.g. code
        // 22 picks phoneNumbers[1] and code 7 picks phoneNumbers[0].
        int typeCode = lastMessage.getCode() == null ? 0 : Integer.parseInt(lastMessage.getCode());

        if (containsCode(contractTypeCodes, typeCode)) {
            return phoneNumbers[0];
        }

        if (containsCode(otherTypeCodes, typeCode)) {
            return phoneNumbers[1];
        }
        return phoneNumbers[0];
    }

    private String[] getPhoneNumbers(String contractId) {
        // Contract numbers apply only when the id matches a contract of the selected beneficiary
        // that has details; a null id or no match gives the default pair.
        if (contractId != null) {
            for (Contract contract : AppSession.getInstance().getSelectedBeneficiary().getContracts()) {
                if (contractId.equals(contract.getId()) && contract.getDetails() != null) {
                    return getContractPhoneNumbers(contract);
                }
            }
        }

        return getDefaultPhoneNumbers(AppSession.getInstance().getSelectedBeneficiary().getContracts());
    }

    /**
     * The numbers of the services that manage a contract with details: management first, refunds
     * second.
     */
    private String[] getContractPhoneNumbers(Contract contract) {
        return new String[]{getString(R.string.messaging_contract_management_phone), getString(R.string.messaging_contract_refunds_phone)};
    }

    /**
     * The general service numbers, for messages whose contract is unknown or has no details:
     * management first, refunds second.
     */
    private String[] getDefaultPhoneNumbers(List<Contract> contracts) {
        return new String[]{getString(R.string.messaging_default_management_phone), getString(R.string.messaging_default_refunds_phone)};
    }

    private void setupMessageList() {
        ListView messageListView = rootView.findViewById(ViewIds.list_view);
        messageListView.setAdapter(new MessageListAdapter(getActivity(), messages));

        final View leftButton = rootView.findViewById(ViewIds.call_button);
        final View rightButton = rootView.findViewById(ViewIds.email_button);

        rightButton.setOnClickListener(view -> onEmailClick(view));
        leftButton.setOnClickListener(view -> onCallClick(view));
        // Always-scroll transcript mode plus selecting the last row keeps the newest message in
        // view.
        messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        messageListView.setSelection(messages.size() - 1);
    }

    private void sendEmail() {
        if (getContext() instanceof MainActivity2) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.MyDemands.getLabel(), ActionType.Click.getLabel(),
                    "Envoyer un email au service associé à la conversation");
            Message lastMessage = messages.get(messages.size() - 1);
            String contractId = null;

            if (lastMessage.getContract().getId() == null) {
                // First contract that is not primary, otherwise the first contract
                for (Contract contract : AppSession.getInstance().getSelectedBeneficiary().getContracts()) {
                    if (contractId == null) {
                        contractId = contract.getId();
                    }
                    if (!contract.isPrimary()) {
                        contractId = contract.getId();
                        break;
                    }
                }
            } else {
                contractId = lastMessage.getContract().getId();
            }

            ((MainActivity2) getContext()).showForm(
                    DemandType.NEW_MESSAGE.getFormFile(),
                    contractId,
                    lastMessage.getId(),
                    DemandType.NEW_MESSAGE.getCategoryId(),
                    DemandType.NEW_MESSAGE.getCategoryId()
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_messaging, container, false);
        Bundle arguments = getArguments();

        if (arguments != null) {
            messages = arguments.getParcelableArrayList("messages");
            if (messages != null) {
                // Sorts in place, so index 0 is the oldest message and size - 1 the newest for the
                // toolbar, list and buttons.
                Collections.sort(messages, (MessagingFragment::compareByDate));
            }
        }

        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).setToolbarText(messages.get(0).getSubject());
        }

        setupMessageList();
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int... grantResults) {
        // Only a single granted result for request code 0 retries the dial; a denial does nothing.
        if (requestCode == 0 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dialAssociatedService();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.Messaging.getLabel());
    }

    private void onEmailClick(View view) {
        sendEmail();
    }

    private void onCallClick(View view) {
        dialAssociatedService();
    }

    private static int compareByDate(Message first, Message second) {
        // Ascending by date, so earlier messages come first.
        return first.getDate().compareTo(second.getDate());
    }

    /**
     * Linear scan over the short fixed code arrays.
     */
    private boolean containsCode(int[] codes, int targetCode) {
        for (int code : codes) {
            if (code == targetCode) {
                return true;
            }
        }
        return false;
    }
}
