/*
 * Shows the details of one contract taken from the arguments: a product header with a documents
 * link, the latest contribution bill status, a beneficiaries grid and a termination card.
 * onCreateView binds the shared view fields first and then reads the contract, and every setup
 * method relies on both. When the contract already carries bills they are shown directly.
 * Otherwise loadContracts fetches the contribution requests, copies the bills of the matching
 * contract and then calls showLastBill. Navigation goes through the hosting MainActivity2, and
 * appState is told when the network refresh starts and when it ends.
 */
package app.contract.termination;

import javax.inject.Inject;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Bill;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.Gender;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.ixvilia.AnalyticsScreen;
import app.adapters.BeneficiaryAdapter2;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.Callback;
import app.api.HennerNetApi;
import app.attachment.BaseRefundFragment;
import app.callbacks.InAppTagController;
import app.core.settings.AmountFormatter;
import app.resources.ResourceIds2;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import javax.inject.Inject;

public class ContractDetailsFragment extends BaseRefundFragment {

  // UI references
  private CustomFontTextView amountText;
  /**
   * These view fields are bound in onCreateView; showLastBill and hideBill use them, including
   * from the network callback.
   */
  private CustomFontTextView dateText;
  private CustomFontTextView statusText;
  private CustomFontTextView billsLink;
  private CardView terminateCard;

  // Data
  private Contract contract;

  /**
   * One listener is shared by the header card and the documents button, so both log the same event
   * and open the documents of the current contract.
   */
  private final View.OnClickListener documentsClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      if (getContext() instanceof MainActivity2) {
        AnalyticsTracker.logEvent(getContext(), ScreenType.Contract.getLabel(), ActionType.Click.getLabel(),
                                  "Mes documents");
        ((MainActivity2) getContext()).showMyDocuments(contract);
      }
    }
  };

  protected View rootView;

  /**
   * The cast only works if the contract's beneficiary list is an ArrayList at runtime.
   */
  private void openDocuments(boolean canEdit) {
    if (getContext() instanceof MainActivity2) {
      ((MainActivity2) getContext()).showBeneficiariesDetails((ArrayList<Beneficiary>) contract.getBeneficiaries(), canEdit,
                                                              contract.getDisplayLabel(getContext()));
    }
  }

  /**
   * The session is marked as updating (false) before the request and as done (true) in both the
   * result and the error callbacks, using this class's simple name.
   */
  private void loadContracts() {
    appState.onSessionUpdated(getClass().getSimpleName(), false);
    ((BaseHennerActivity) getActivity()).showProgress(true);
    HennerNetApi.getInstance(getContext()).getContributionRequests(new Callback<List<Contract>>() {
      @Override
      public void onResult(final List<Contract> responseList, String message) {
        // The callback can arrive after the fragment is detached, so the UI work is skipped
        // without a context, while the session flag is still reset.
        if (getContext() != null) {
          ((BaseHennerActivity) getActivity()).showProgress(false);
          // Only the bills are copied, from the first contract whose id matches; Objects.equals
          // treats two null ids as equal. If nothing matches, the bills stay null or empty, so
          // showLastBill hides the bill views and shows the up-to-date text.
          for (Contract response : responseList) {
            if (Objects.equals(contract.getId(), response.getId())) {
              contract.setBills(response.getBills());
              break;
            }
          }
          // true is passed because loadContracts is only reached when the session has care
          // authorization.
          showLastBill(true);
        }
        appState.onSessionUpdated(ContractDetailsFragment.this.getClass().getSimpleName(), true);
      }

      @Override
      public void onError(int code, String message) {
        if (getContext() != null) {
          ((BaseHennerActivity) getActivity()).showProgress(false);
          hideBill();
        }
        appState.onSessionUpdated(ContractDetailsFragment.this.getClass().getSimpleName(), true);
      }
    });
  }

  private void setupBeneficiaries() {
    // A beneficiary must be selected in the session and found in this contract; otherwise this
    // line or the relationship check below throws a NullPointerException.
    Beneficiary mainBeneficiary = contract.getBeneficiary(AppSession.getInstance()
                                                                   .getSelectedBeneficiary()
                                                                   .getIdentifier());
    boolean isMainBeneficiaryAF = Gender.AF.equals(mainBeneficiary.getRelationship());
    boolean frozenOrSuspendedFolder = contract.isFrozenOrSuspended();
    boolean hasAuthorization = AppSession.getInstance().getAuthorizations().hasBeneficiaryAuthorization();

    final boolean canEdit;
    // Editing needs the main beneficiary to be AF and also either the beneficiary authorization or
    // a folder that is neither frozen nor suspended. For example, AF with a frozen folder and no
    // authorization gives false, and AF with an active folder gives true.
    if (isMainBeneficiaryAF && (hasAuthorization || !frozenOrSuspendedFolder)) {
      canEdit = true;
    } else {
      canEdit = false;
    }

    GridView beneficiaries = rootView.findViewById(ViewIds.grid_beneficiaries);
    beneficiaries.setAdapter(new BeneficiaryAdapter2(getContext(), contract.getBeneficiaries(), canEdit,
                                                     contract.getDisplayLabel(getContext())));
    View beneficiariesLink = rootView.findViewById(ViewIds.link_beneficiaries);
    // Users who are not the AF beneficiary see an explanatory message instead.
    if (!isMainBeneficiaryAF) {
      CustomFontTextView specificMessage = rootView.findViewById(ViewIds.beneficiaries_special_message);
      specificMessage.setText(getString(ResourceIds2.beneficiaries_not_main_message));
    }
    // Tapping any grid item opens the same details screen, whatever the position.
    beneficiaries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openDocuments(canEdit);
      }
    });

    beneficiariesLink.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openDocuments(canEdit);
      }
    });
  }

  private void showLastBill(boolean hasCareAuthorization) {
    // The sort works in place, so it also reorders the contract's own bill list.
    final ArrayList<Bill> bills = contract.getBills();

    // order the list by most recent
    if (bills != null && !bills.isEmpty()) {
      Collections.sort(bills, new Comparator<Bill>() {
        @Override
        public int compare(Bill bill, Bill otherBill) {
          // Descending by date, so index 0 holds the most recent bill.
          return otherBill.getDate().compareTo(bill.getDate());
        }
      });
    }

    // setup the listener
    billsLink.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (v.getContext() instanceof MainActivity2) {
          ((MainActivity2) v.getContext()).showContributionRequests(bills);
        }
      }
    });

    // find the last bill
    Bill lastBill = null;
    // Starts as true, so that with no authorization or no bills the status reads as up to date.
    boolean isBillPayed = true;
    if (hasCareAuthorization && bills != null && !bills.isEmpty()) {
      lastBill = bills.get(0);
      for (Bill bill : bills) {
        // A single bill whose paid amount is exactly zero marks the status as pending; for
        // example, paid amounts of 12.5 and 0 give false.
        isBillPayed &= bill.getPaidAmount() != 0f;
      }
    } else {
      hideBill();
    }

    if (isBillPayed) {
      statusText.setText(getString(ResourceIds2.bills_up_to_date));
    } else {
      // set values
      statusText.setText(getString(ResourceIds2.bill_pending));
      // lastBill is non-null here, because isBillPayed can only turn false inside the branch that
      // assigns it.
      dateText.setText(lastBill.getDate().toString(getContext().getString(ResourceIds2.bill_date_format)));
      amountText.setText(AmountFormatter.format(lastBill.getAmount(), lastBill.getCurrency()));

      dateText.setVisibility(View.VISIBLE);
      amountText.setVisibility(View.VISIBLE);
    }
  }

  private void setupHeader() {
    CustomFontTextView productNameText = rootView.findViewById(ViewIds.product_object);
    productNameText.setText(contract.getProductName());
    CardView documentsCard = rootView.findViewById(ViewIds.contract_login);
    Button documentsButton = rootView.findViewById(ViewIds.documents_section_btn);
    documentsCard.setOnClickListener(documentsClickListener);
    documentsButton.setOnClickListener(documentsClickListener);
  }

  private void setupTerminate(String message) {
    // A missing authorizations object counts as termination not allowed.
    boolean isTerminationAllowed = AppSession.getInstance().getAuthorizations() != null && AppSession.getInstance().getAuthorizations().isContractTerminationEnabled();
    terminateCard.setVisibility(isTerminationAllowed ? View.VISIBLE : View.GONE);
    if (isTerminationAllowed) {
      // The termination message is captured when the card is set up, not read again when it is
      // clicked.
      terminateCard.setOnClickListener(view -> onTerminateClicked(message, view));
    } else {
      // Clearing the listener makes a hidden card stop reacting if it had been wired before.
      terminateCard.setOnClickListener(null);
    }
  }

  private void onTerminateClicked(String message, View view) {
    Context context = getContext();
    // The cast assumes the context is a MainActivity2.
    if (null != context) {
      ((MainActivity2) context).showBottomBarMessage(message, contract.getNumber());
    } else {
      Log.e("contractDetailsFragment", "can't display terminate contract with a null context");
    }
  }

  protected void hideBill() {
    // INVISIBLE keeps the link's space in the layout, while GONE fully collapses the amount and
    // date.
    billsLink.setVisibility(View.INVISIBLE);
    amountText.setVisibility(View.GONE);
    dateText.setVisibility(View.GONE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // setup the view references
    rootView = inflater.inflate(LayoutIds.fragment_contract_details, container, false);
    amountText = rootView.findViewById(ViewIds.bill_amount);
    dateText = rootView.findViewById(ViewIds.bill_date);
    statusText = rootView.findViewById(ViewIds.bill_status_text);
    billsLink = rootView.findViewById(ViewIds.bills_link);
    terminateCard = rootView.findViewById(ViewIds.contract_termination);

    Bundle args = getArguments();
    // The arguments are assumed to be present. A missing contract shows a toast and goes back, and
    // the early return skips every setup step that would dereference the contract.
    if ((contract = args.getParcelable("selectedContract")) == null) {
      if (getContext() != null) {
        Toast.makeText(getContext(), ResourceIds2.contract_not_found, Toast.LENGTH_SHORT).show();
      }
      getActivity().onBackPressed();
      return rootView;
    }

    setupHeader();

    // Care authorization decides between showing the cached bills, fetching them, or running
    // showLastBill without bills, which hides the bill details.
    if (AppSession.getInstance().hasCareAuthorization()) {
      if (contract.getBills() != null && !contract.getBills().isEmpty()) {
        showLastBill(true);
      } else {
        loadContracts();
      }
    } else {
      showLastBill(false);
    }

    setupBeneficiaries();
    setupTerminate(contract.getTerminationMessage());

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    ((MainActivity2) getActivity()).setToolbarText(getString(ResourceIds2.contract_details_title));
    AnalyticsTracker.logScreen(getActivity(), ScreenLabel.ContractDetails.getLabel());
    tracker.trackScreen(AnalyticsScreen.CONTRACT_DETAIL.getScreenName());
  }

  /**
   * The screen tracker used in onResume, supplied by injection.
   */
  @Inject
  private InAppTagController tracker;
}
