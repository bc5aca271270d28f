/*
 * Shows the details of one refund passed as a parcelable argument: icon, title, date, description,
 * reference, beneficiary, total, and either an amount breakdown or an item list with a
 * free-request action. onCreateView stores the refund in a field, sets the toolbar title when
 * hosted by MainActivity2, then calls bindViews, which fills every view from that field.
 * setTextOrHide and findBeneficiaryName resolve the beneficiary line, and joinItemsWithNewlines
 * builds the item text. Each resume logs the screen to analytics.
 */
package refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.ServiceCategoryResources;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import java.text.NumberFormat;
import java.util.List;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.attachment.BaseRefundFragment;
import app.core.settings.AmountFormatter;
import app.model.demands.DemandType;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import app.util.StringUtils;

import androidx.core.content.ContextCompat;

public class RefundDetailsFragment extends BaseRefundFragment {

    /**
     * Assigned only from the arguments in onCreateView and read throughout bindViews, so it must
     * be set before binding.
     */
    private Refund refund;

    /**
     * Being protected, it can be overridden by subclasses; it reads the refund field on almost
     * every line and calls isEmpty on the item list, so both must be non-null.
     */
    protected void bindViews(View rootView) {
        ImageView drawableImageView = rootView.findViewById(ViewIds.refundCategoryIcon);
        CustomFontTextView title = rootView.findViewById(ViewIds.refundTitle);
        CustomFontTextView date = rootView.findViewById(ViewIds.refundDate);
        CustomFontTextView amount = rootView.findViewById(ViewIds.refundStatus);
        CustomFontTextView what = rootView.findViewById(ViewIds.refundDescription);
        CustomFontTextView reference = rootView.findViewById(ViewIds.refundReference);
        CustomFontTextView attributedTo = rootView.findViewById(ViewIds.refundBeneficiary);
        CustomFontTextView totalAmount = rootView.findViewById(ViewIds.refundTotalAmount);

        LinearLayout expensesInfos = rootView.findViewById(ViewIds.expensesInfoLayout);
        LoaderButton freeReqBtn = rootView.findViewById(ViewIds.freeRequestButton);

        RelativeLayout refundItems = rootView.findViewById(ViewIds.refundItemsLayout);
        CustomFontTextView refundItemsTextView = rootView.findViewById(ViewIds.refundItemsText);

        // A single formatter for the refund's currency serves the total and every breakdown
        // amount, so all amounts on the screen are formatted the same way.
        NumberFormat numberFormat = AmountFormatter.forCurrency(refund.getCurrency());

        drawableImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), ServiceCategoryResources.getIconRes(refund.getCategory(), false)));
        title.setText(refund.getTitle());
        date.setText(getString(ResourceIds2.refundDateFormat, refund.getDate().toString(getString(ResourceIds2.datePattern))));
        // The nothing-remaining text appears only when the remaining amount is exactly 0, since
        // this is an exact float comparison; any other value, even 0.001, leaves the status empty.
        amount.setText(refund.getRemainingAmount() == 0f ? getString(ResourceIds2.refundNothingRemaining) : "");
        what.setText(refund.getDescription());
        reference.setText(refund.getReference());
        // Prefer the refund's own beneficiary, else look it up in the session by identifier
        String beneficiaryName = (refund.getBeneficiary() != null && refund.getBeneficiary().getSocialWelfare() != null)
                ? refund.getBeneficiary().getSocialWelfare().getLabel()
                : findBeneficiaryName(refund.getBeneficiary() == null ? null : refund.getBeneficiary().getIdentifier());

        // A null or empty name hides the beneficiary view instead of showing the format around a
        // blank.
        setTextOrHide(attributedTo, beneficiaryName);
        totalAmount.setText(numberFormat.format(refund.getTotalAmount()));

        // Without items the amount breakdown is shown, otherwise the item list
        if (refund.getItems().isEmpty()) {
            expensesInfos.setVisibility(View.VISIBLE);
            refundItems.setVisibility(View.GONE);

            // These four views are looked up only in this branch, because they belong to the
            // breakdown that is shown here.
            CustomFontTextView socialWelfare = rootView.findViewById(ViewIds.refundSocialWelfareAmount);
            CustomFontTextView insurer = rootView.findViewById(ViewIds.refundInsurerAmount);
            CustomFontTextView otherSources = rootView.findViewById(ViewIds.refundOtherAmount);
            CustomFontTextView remaining = rootView.findViewById(ViewIds.refundRemainingAmount);

            socialWelfare.setText(numberFormat.format(refund.getSocialWelfareAmount()));
            insurer.setText(numberFormat.format(refund.getInsurerAmount()));
            otherSources.setText(numberFormat.format(refund.getOtherAmount()));
            remaining.setText(numberFormat.format(refund.getRemainingAmount()));
        } else {
            // The free-request text is hidden first and shown again only when free requests are
            // not allowed, so in this branch the button and the text never show together.
            CustomFontTextView freeReqTxtView = rootView.findViewById(ViewIds.freeRequestText);
            freeReqTxtView.setVisibility(View.GONE);

            expensesInfos.setVisibility(View.GONE);
            refundItems.setVisibility(View.VISIBLE);
            refundItemsTextView.setText(joinItemsWithNewlines(refund.getItems()));
            if (refund.isFreeRequestAllowed()) {
                // A click opens the free-request form through the host activity, passing the
                // demand type's form file and its category id for both category arguments; if the
                // context is no longer MainActivity2, the click does nothing.
                freeReqBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getContext() instanceof MainActivity2) {
                            MainActivity2 mainActivity = (MainActivity2) getContext();
                            DemandType demandType = DemandType.FREE_REQUEST;
                            mainActivity.showForm(demandType.getFormFile(), null, -1, demandType.getCategoryId(), demandType.getCategoryId());
                        }
                    }
                });
            } else {
                freeReqBtn.setVisibility(View.GONE);
                freeReqTxtView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the view for null or empty text; otherwise it fills the view through the beneficiary
     * format.
     */
    private void setTextOrHide(CustomFontTextView tv, String text) {
        if (StringUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(getString(ResourceIds2.refundBeneficiaryFormat, text));
        }
    }

    /**
     * Asks the session for the beneficiary with this identifier, which may be null, and returns
     * null when no beneficiary is found or it has no social-welfare entry.
     */
    private String findBeneficiaryName(String benefRef) {
        Beneficiary beneficiary = AppSession.getInstance().getBeneficiary(benefRef);
        return beneficiary != null && beneficiary.getSocialWelfare() != null
                ? beneficiary.getSocialWelfare().getLabel()
                : null;
    }

    /**
     * Separators go only between labels, so items A, B, C give "A\nB\nC" with no trailing newline
     * and an empty list gives an empty string; because the check is on builder length, an empty
     * first label means no newline before the second.
     */
    private String joinItemsWithNewlines(List<GenericKeyValueItem> items) {
        StringBuilder stringBuilder = new StringBuilder();
        for (GenericKeyValueItem item : items) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append('\n');
            }
            stringBuilder.append(item.getLabel());
        }
        return stringBuilder.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.refundDetailsFragment, container, false);
        Bundle args = getArguments();

        if (args != null) {
            // bindViews below reads this field without checks, so the arguments are expected to
            // carry a refund under this key.
            refund = args.getParcelable("refund");
        }

        if (getContext() instanceof MainActivity2) {
            MainActivity2 mainActivity2 = (MainActivity2) getContext();
            mainActivity2.setToolbarText(getString(ResourceIds2.refundDetailsTitle));
        }

        // Binding runs after the toolbar update, on the newly inflated view, before that view is
        // returned.
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.RefundsDetails.getLabel());
    }
}
