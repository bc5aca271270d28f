/*
 * Shows the documents of the contract passed in the "contract" argument as one flat list, with a
 * header for each top-level group followed by that group's documents and those of its nested
 * subgroups, depth first. When the selected beneficiary is AF on a contract that is not
 * terminated, a guarantees card opens the GUARANTEES form. The storage permission result turns
 * downloads on or off in the list adapter. onResume logs the screen twice and sets the toolbar
 * title.
 */
package app.contract.termination;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.cardview.widget.CardView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.contract.DocumentGroup;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.Gender;

import java.util.ArrayList;
import java.util.List;

import app.ixvilia.AnalyticsScreen;
import app.adapters.DocumentListAdapter;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.attachment.BaseRefundFragment;
import app.callbacks.InAppTagController;
import app.model.demands.DemandType;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import javax.inject.Inject;

import app.items.DateHeaderItem;
import items.DocumentItem;
import items.ListItem;

public class MyDocumentsFragment extends BaseRefundFragment {

    /**
     * Rebuilt on each showDocuments call; collectDocuments appends into it.
     */
    private List<ListItem> documentItems;
    private View rootView;
    private ListView documentList;
    private String contractLabel;

    @Inject
    private InAppTagController analytics;

    /**
     * Opens the guarantees form with the current contract label and -1L as the third argument.
     */
    private final View.OnClickListener guaranteesClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (getContext() instanceof MainActivity2) {
                MainActivity2 mainActivity = (MainActivity2) getContext();
                final DemandType demandType = DemandType.GUARANTEES;
                mainActivity.showForm(demandType.getFormFile(), contractLabel, -1L, demandType.getCategoryId(), demandType.getTitleResId());
            }
        }

    };

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        // The adapter exists only after showDocuments, so permission results before then change
        // nothing.
        if (documentList != null && documentList.getAdapter() != null) {
            ((DocumentListAdapter) documentList.getAdapter()).setDownloadEnabled(false);
        }
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        if (documentList != null && documentList.getAdapter() != null) {
            ((DocumentListAdapter) documentList.getAdapter()).setDownloadEnabled(true);
        }
    }

    private void showDocuments(List<DocumentGroup> groups) {
        documentList = rootView.findViewById(ViewIds.documentList);
        documentItems = new ArrayList<>();
        // Example: group A with document d1 and subgroup B holding d2 gives header A, d1, d2;
        // subgroups get no header of their own.
        for (DocumentGroup group : groups) {
            documentItems.add(new DateHeaderItem(group.getTitle()));
            collectDocuments(group);
        }

        // Empty only when no groups were passed, because every group adds a header; a single
        // placeholder row with id -1 is shown then.
        if (documentItems.isEmpty()) {
            documentItems.add(new DocumentItem(getString(ResourceIds2.noDocuments), -1));
        }

        DocumentListAdapter adapter = new DocumentListAdapter(getContext(), documentItems);
        documentList.setAdapter(adapter);
        // Requested after the adapter is set, so the permission callbacks can find it.
        checkStoragePermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void collectDocuments(DocumentGroup group) {
        // Null subgroups are skipped during recursion.
        if (group == null) {
            return;
        }

        List<Document> documents = group.getDocuments();
        if (documents != null) {
            for (Document document : documents) {
                // Each row reads "title - date - type" and keeps the document id.
                documentItems.add(new DocumentItem(document.getTitle() + " - " + document.getDate() + " - " + document.getType(), document.getId()));
            }
        }

        List<DocumentGroup> subDocumentGroups = group.getSubGroups();
        if (subDocumentGroups != null) {
            for (DocumentGroup subGroup : subDocumentGroups) {
                collectDocuments(subGroup);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragmentMyDocuments, container, false);

        Bundle args = getArguments();
        if (args != null) {
            // Nothing is bound when there are no arguments.
            bindContract((Contract) args.getParcelable("contract"));
        }

        return rootView;
    }

    private void bindContract(final Contract contract) {
        if (contract != null) {
            contractLabel = contract.getLabel(getContext());

            // The contract's own entry for the session's selected beneficiary supplies the
            // relationship.
            final Beneficiary selectedBeneficiary = contract.getBeneficiaryById(AppSession.getInstance().getSelectedBeneficiary().getIdentifier());
            final boolean isAF = Gender.AF.equals(selectedBeneficiary.getRelationship());
            final boolean onTerminaison = contract.isTerminated();
            // Example: an AF beneficiary on a terminated contract does not get the card.
            final boolean showGtiButton = isAF && !onTerminaison;
            CardView gtiCard = rootView.findViewById(ViewIds.guaranteesCard);

            if (showGtiButton) {
                gtiCard.setOnClickListener(guaranteesClickListener);
            } else {
                gtiCard.setVisibility(View.GONE);
            }

            List<DocumentGroup> documentGroups = contract.getDocumentGroups();
            // With no document groups the list view is never looked up or filled.
            if (documentGroups != null) {
                showDocuments(documentGroups);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.MyDocuments.getLabel());
        // Tags the screen through the injected controller, besides the tracker call above.
        analytics.tagScreen(AnalyticsScreen.MY_DOCUMENTS_GUARANTEES.getScreenName());
        ((MainActivity2) getActivity()).setToolbarText(getString(ResourceIds2.myDocumentsTitle));
    }
}
