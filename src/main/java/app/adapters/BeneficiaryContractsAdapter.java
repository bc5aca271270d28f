/*
 * Drives a RecyclerView whose position 0 is a profile card for the session's selected beneficiary
 * and whose later positions each show one of that beneficiary's contracts, read from the shared
 * AppSession singleton. Binding attaches listeners made by createClickListener, and all of them
 * route through handleItemClick. That method picks the MainActivity2 navigation call from the
 * clicked view's id, then logs an analytics click when a label was given. The beneficiary and
 * contract list are loaded at construction and again by refresh, which also asks the RecyclerView
 * to rebind every row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.contract.termination.BaseBeneficiaryFragment;
import app.core.settings.ImageUtils;
import app.core.settings.UserPrefs;
import app.model.demands.DemandType;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ThemeRes;
import app.resources.ViewIds;
import app.ui.holders.ContractBeneficiaryHolder;
import app.ui.holders.ItemCardHolder;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.Gender;

/**
 * Shows the profile header of the selected beneficiary followed by one row per contract.
 */
public abstract class BeneficiaryContractsAdapter<T extends RecyclerView.ViewHolder> extends HeaderSectionAdapter<Contract, T, ContractBeneficiaryHolder> {

    /**
     * Used only to ask for storage permissions, and only when it is a BaseBeneficiaryFragment.
     */
    private final Fragment fragment;
    /**
     * Looked up in the session's beneficiary map by the selected id; it fills the header card and
     * is matched inside each contract by identifier.
     */
    private Beneficiary beneficiary;
    /**
     * Both views are replaced from the holder each time position 0 is bound; the shown code only
     * stores them.
     */
    private TextView headerView;
    private View sectionView;

    /**
     * The session must already have a selected beneficiary, since its contracts are read here and
     * again by loadUserData.
     */
    public BeneficiaryContractsAdapter(final Context context, final Fragment fragment) {
        super(context, AppSession.getInstance().getSelectedBeneficiary().getContracts());
        this.fragment = fragment;
        loadUserData();
    }

    /**
     * Reads the session in two ways: the beneficiary comes from the map keyed by the selected id,
     * and the rows come from the selected beneficiary's contracts.
     */
    private void loadUserData() {
        final AppSession session = AppSession.getInstance();
        beneficiary = session.getBeneficiaryMap().get(session.getSelectedBeneficiaryId());
        items2 = session.getSelectedBeneficiary().getContracts();
    }

    /**
     * Does nothing unless the context is MainActivity2. Any view id not listed falls to the last
     * branch, which opens the given contract's details.
     */
    private void handleItemClick(final Contract contract, final String trackingLabel, final View view) {
        if (context instanceof MainActivity2) {
            final int id = view.getId();
            if (id == ViewIds.settingsButton) {
                ((MainActivity2) context).showSettings();
            } else if (id == ViewIds.profileAvatar || id == ViewIds.profileName) {
                // Becomes true when, in any contract, the entry with the selected beneficiary's
                // identifier has relationship Gender.AF; the |= keeps a true found in an earlier
                // contract when a later entry does not match.
                boolean affiliate = false;
                final Beneficiary selectedBeneficiary = AppSession.getInstance().getSelectedBeneficiary();
                if (selectedBeneficiary != null) {
                    for (final Contract c : selectedBeneficiary.getContracts()) {
                        // Inside this loop, the name beneficiary means the contract's entry, not
                        // the field.
                        for (final Beneficiary beneficiary : c.getBeneficiaries()) {
                            affiliate |= selectedBeneficiary.getIdentifier().equals(beneficiary.getIdentifier()) &&
                                    Gender.AF.equals(beneficiary.getRelationship());
                        }
                    }
                }
                ((MainActivity2) context).showUserProfile(affiliate, true);
            } else if (id == ViewIds.permissionsButton) {
                // With any other fragment type, this click only logs its analytics event.
                if (fragment instanceof BaseBeneficiaryFragment) {
                    ((BaseBeneficiaryFragment) fragment).requestStoragePermissions();
                }
            } else if (id == ViewIds.closeButton) {
                ((MainActivity2) context).openMyDemands();
            } else if (id == ViewIds.teletransmissionButton) {
                final MainActivity2 teletransmissionActivity = ((MainActivity2) context);
                final DemandType demandType = DemandType.TELETRANSMISSION;
                // The form file, category id and title all come from the TELETRANSMISSION demand
                // type.
                teletransmissionActivity.showForm(demandType.getFormFile(), null, -1, demandType.getCategoryId(), demandType.getTitleResId());
            } else {
                ((MainActivity2) context).showContractDetails(contract);
            }

            // A null label, as passed for the secondary button, skips the analytics event but not
            // the navigation.
            if (trackingLabel != null) {
                AnalyticsTracker.logEvent(context, ScreenType.Account.getLabel(), ActionType.Click.getLabel(), trackingLabel);
            }
        }
    }

    public void refresh() {
        loadUserData();
        notifyDataSetChanged();
    }

    /**
     * Sorts the beneficiary field's contracts on every count, then adds one row for the header;
     * three contracts give four rows.
     */
    @Override
    public int getItemCount() {
        beneficiary.sortContracts();
        return items2.size() + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Position 0 is cast to ItemCardHolder, so the holder created for that position must be of
        // that type.
        if (position == 0) {
            final ItemCardHolder itemCardHolder = (ItemCardHolder) holder;
            // The label given here only picks the analytics event; handleItemClick decides the
            // action from the clicked view's id, and header listeners carry a null contract.
            itemCardHolder.getSettingsButton().setOnClickListener(createClickListener("Mes paramètres", null));
            ImageUtils.loadProfilePicture(context, itemCardHolder.getPictureView(), beneficiary, UserPrefs.getPicturePath());
            itemCardHolder.getPictureView().setOnClickListener(createClickListener("Visualiser mon profil", null));
            itemCardHolder.setTitle(beneficiary.formatName(false));
            itemCardHolder.getEditButton().setOnClickListener(createClickListener("Éditer mon profil", null));
            // With no postal and mobile details, the subtitle is set to null.
            itemCardHolder.setSubtitle(beneficiary.getPostalAndMobileDetails() == null ? null : beneficiary.getPostalAndMobileDetails().getDisplayValue());
            itemCardHolder.getSecondaryButton().setOnClickListener(createClickListener(null, null));
            itemCardHolder.getRequestsButton().setOnClickListener(createClickListener("Accès mes demandes", null));

            headerView = itemCardHolder.getHeaderView();
            sectionView = itemCardHolder.getSectionView();

            final AppSession appSession = AppSession.getInstance();
            // Without network authorization, the teletransmission button is hidden and its label
            // and style are left unset.
            if (appSession.hasNetworkAuthorization()) {
                // Status "O" gives the on label with the active style, "MAJ" the update label with
                // the inactive style, and any other value, null included, the off label with the
                // inactive style.
                if ("O".equals(beneficiary.getSocialWelfare().getStatus())) {
                    itemCardHolder.setValue(context.getString(ResourceIds2.teletransmissionOnLabel));
                    itemCardHolder.setBackgroundStyle(ThemeRes.styleActive);
                } else if ("MAJ".equals(beneficiary.getSocialWelfare().getStatus())) {
                    itemCardHolder.setValue(context.getString(ResourceIds2.teletransmissionUpdateLabel));
                    itemCardHolder.setBackgroundStyle(ThemeRes.styleInactive);
                } else {
                    itemCardHolder.setValue(context.getString(ResourceIds2.teletransmissionOffLabel));
                    itemCardHolder.setBackgroundStyle(ThemeRes.styleInactive);
                }

                // For "MAJ" the button only shows a toast; otherwise its id leads handleItemClick
                // to open the teletransmission form.
                if ("MAJ".equals(beneficiary.getSocialWelfare().getStatus())) {
                    itemCardHolder.getTeletransmissionButton().setOnClickListener(this::showNotAvailableToast);
                } else {
                    itemCardHolder.getTeletransmissionButton().setOnClickListener(createClickListener("Activer ou désactiver la télétransmission", null));
                }
            } else {
                itemCardHolder.getTeletransmissionButton().setVisibility(View.GONE);
            }
        } else {
            // Rows after the header shift by one, so position 1 shows contract 0.
            final Contract contract = items2.get(position - 1);
            final Beneficiary beneficiaryInContract = contract.findBeneficiary(beneficiary.getIdentifier());
            // When the beneficiary is not listed in this contract, nothing is bound to the row
            // here.
            if (beneficiaryInContract != null) {
                final ContractBeneficiaryHolder contractBeneficiaryHolder = (ContractBeneficiaryHolder) holder;
                // A row click goes to the contract-details branch of handleItemClick unless the
                // row view carries one of the header button ids.
                contractBeneficiaryHolder.itemView.setOnClickListener(createClickListener("Accès détails d'un contrat", contract));
                contractBeneficiaryHolder.bindItem(contract, beneficiaryInContract, contract.getCurrentState());
            }
        }
    }

    /**
     * The first parameter is the analytics label, not a page; the contract is captured for the
     * details branch.
     */
    private View.OnClickListener createClickListener(final String contractDetailsPage, final Contract contract) {
        return view -> handleItemClick(contract, contractDetailsPage, view);
    }

    private void showNotAvailableToast(View view) {
        Toast.makeText(context, context.getString(ResourceIds2.notAvailableMessage), Toast.LENGTH_SHORT).show();
    }

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
     */
    @Override
    protected ContractBeneficiaryHolder createItemViewHolder(final ViewGroup parent) {
        return new ContractBeneficiaryHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.contractBeneficiaryLayout, parent, false), context);
    }
}
