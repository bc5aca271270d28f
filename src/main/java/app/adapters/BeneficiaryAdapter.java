/*
 * Shows a list of beneficiaries as recycled rows with an avatar, the name, the birth date, an
 * optional welfare number and organisation, and optional product cards. Each row works in one of
 * two modes fixed at construction. In manage mode it shows remove and edit actions, which open a
 * form on MainActivity2 or, when editing is not allowed, show a warning toast. Otherwise it shows
 * a check box and a tappable row, and either one makes that beneficiary the selected one.
 * Selection writes the id to AppSession and UserPrefs, refreshes the tabs of a MainActivity2 and
 * resets the listener, and each later bind reads the same session id to decide which box is
 * checked.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.Product;

import java.util.List;

import org.joda.time.LocalDateTime;

import app.callbacks.Refreshable;
import app.core.settings.DimenUtils;
import app.core.settings.ImageUtils;
import app.core.settings.UserPrefs;
import app.drawable.DrawableUtils;
import app.model.demands.DemandType;
import app.resources.R;
import app.util.StringUtils;
import app.ui.holders.DetailedItemHolder;

public class BeneficiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount; it is held as passed, not
     * copied.
     */
    private final List<Beneficiary> beneficiaries;
    private final Context context;
    /**
     * When true, rows show the remove/edit container instead of the selection check box.
     */
    private final boolean manageMode;
    /**
     * Gates the remove and edit actions in manage mode; when false, both show the cannot-edit
     * toast instead of opening a form.
     */
    private final boolean allowEdit;
    /**
     * Passed unchanged to MainActivity2.showForm by both actions.
     */
    private final String screenSource;
    /**
     * May be null; when set, its onReset runs after every selection change.
     */
    private final Refreshable listener;
    /**
     * When true, each bind rebuilds the footer with one card per product.
     */
    private final boolean showProducts;

    public BeneficiaryAdapter(Context context, List<Beneficiary> beneficiaries, boolean manageMode, boolean allowEdit, String screenSource, Refreshable listener, boolean showProducts) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        this.manageMode = manageMode;
        this.allowEdit = allowEdit;
        this.screenSource = screenSource;
        this.listener = listener;
        this.showProducts = showProducts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses DetailedItemHolder, which the cast in onBindViewHolder relies on;
        // viewType is ignored.
        return new DetailedItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_beneficiary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailedItemHolder v = (DetailedItemHolder) holder;
        final Beneficiary beneficiary = beneficiaries.get(position);
        v.getImageView().setImageDrawable(ImageUtils.getAvatarDrawable(context, beneficiary.getFirstName(), beneficiary.getLastName(), beneficiary.getRelationship()));
        v.getTitleView().setText(beneficiary.formatName(false));
        // The birth date is rendered through the pattern held in the birthDatePattern string
        // resource.
        v.getSubtitleView().setText(beneficiary.getBirthDate().toString(context.getString(R.string.birthDatePattern)));
        String socialWelfareNumber = beneficiary.getSocialWelfare().getNumber();
        // The number and organisation appear only when a welfare number exists. Both branches set
        // visibility because a recycled holder may still carry the state of its previous row.
        if (!StringUtils.isEmpty(socialWelfareNumber)) {
            String formattedNumber = String.format(context.getString(R.string.socialWelfareNumberFormat), socialWelfareNumber);
            String formattedOrganization = String.format(context.getString(R.string.socialWelfareOrganisationFormat), beneficiary.getSocialWelfare().getOrganisation());
            v.getValueView().setText(formattedNumber);
            v.getExtraText().setText(formattedOrganization);
            v.getValueView().setVisibility(View.VISIBLE);
            v.getExtraText().setVisibility(View.VISIBLE);
        } else {
            v.getValueView().setVisibility(View.GONE);
            v.getExtraText().setVisibility(View.GONE);
        }
        if (manageMode) {
            v.getCheckBox().setVisibility(View.GONE);
            v.getContainer().setVisibility(View.VISIBLE);
            // The warning names the session's selected beneficiary, not this row's. The toast is
            // built on every bind but shown only when an action is refused.
            String warningText = String.format(context.getString(R.string.cannotEditBeneficiaryMessage), AppSession.getInstance().getSelectedBeneficiary().formatName(false));
            Toast toast = Toast.makeText(context, warningText, Toast.LENGTH_LONG);
            v.getLeftText().setOnClickListener(view -> onRemoveClicked(toast, view));
            v.getRightText().setOnClickListener(view -> onEditClicked(toast, view));
        } else {
            // Detaching the old listener first stops setChecked on a recycled holder from firing
            // the previous row's callback and selecting the wrong beneficiary.
            v.getCheckBox().setOnCheckedChangeListener(null);
            // Checked only when this row's identifier equals the id stored in AppSession.
            v.getCheckBox().setChecked(beneficiary.getIdentifier().equals(AppSession.getInstance().getSelectedBeneficiaryId()));
            v.itemView.setOnClickListener(view -> onItemClicked(beneficiary, view));
            v.getCheckBox().setOnCheckedChangeListener((compoundButton, isChecked) -> onCheckedChanged(beneficiary, compoundButton, isChecked));
        }
        if (showProducts) {
            v.getDividerView().setVisibility(View.VISIBLE);
            v.getBadgeView().setVisibility(View.VISIBLE);
            v.getFooter().setVisibility(View.VISIBLE);
            // Cleared first so that a recycled footer does not keep product rows from an earlier
            // bind.
            v.getFooter().removeAllViews();
            addProductRows(v.getFooter(), beneficiary.getProducts());
        }
    }

    /**
     * Both actions share the toast built at bind time, and neither uses the clicked view; this one
     * opens the removal form.
     */
    private void onRemoveClicked(Toast toast, View view) {
        if (allowEdit) {
            launchBeneficiaryAction(false);
        } else {
            toast.show();
        }
    }

    /**
     * Same gate as removal, but it opens the edit form instead.
     */
    private void onEditClicked(Toast toast, View view) {
        if (allowEdit) {
            launchBeneficiaryAction(true);
        } else {
            toast.show();
        }
    }

    /**
     * Tolerates a null list and skips null entries; rows are appended in list order.
     */
    private void addProductRows(LinearLayout container, List<Product> products) {
        if (products != null) {
            for (Product product : products) {
                if (product != null) {
                    container.addView(createProductRow(product));
                }
            }
        }
    }

    /**
     * Builds a vertical card with 12dp padding on every side, the product code in bold 16sp, and
     * the effective date in 14sp below it.
     */
    private LinearLayout createProductRow(Product product) {
        LinearLayout itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setPadding(DimenUtils.dpToPx(context, 12f), DimenUtils.dpToPx(context, 12f),
                DimenUtils.dpToPx(context, 12f), DimenUtils.dpToPx(context, 12f));
        itemContainer.setBackground(DrawableUtils.getDrawable(context, R.drawable.product_background));
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        TextView productName = new TextView(context);
        productName.setText(product.getProductCode());
        productName.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
        productName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        productName.setTypeface(productName.getTypeface(), Typeface.BOLD);
        TextView productEffectiveDate = new TextView(context);
        // Yields a prefix, a space and the dd/MM/yyyy date, so a past date reads as the past
        // prefix followed by the formatted day. With no effective date the text is null and the
        // view shows nothing.
        String date = product.getEffectiveDate() != null ? formatDeadline(product.getEffectiveDate()) + product.getEffectiveDate().toString("dd/MM/yyyy") : null;
        productEffectiveDate.setText(date);
        productEffectiveDate.setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
        productEffectiveDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        itemContainer.addView(productName, itemParams);
        itemContainer.addView(productEffectiveDate, itemParams);
        return itemContainer;
    }

    private String formatDeadline(LocalDateTime localDateTime) {
        // A moment equal to or earlier than now takes the past prefix, and anything later takes
        // the future prefix. Each result ends with a space so the date can be appended directly.
        if (localDateTime.isBefore(LocalDateTime.now()) || localDateTime.isEqual(LocalDateTime.now())) {
            return context.getResources().getString(R.string.pastDatePrefix) + " ";
        } else {
            return context.getResources().getString(R.string.futureDatePrefix) + " ";
        }
    }

    private void launchBeneficiaryAction(boolean isEdition) {
        // Does nothing unless the context is MainActivity2. The form file, category and title all
        // come from the matching DemandType, with -1L as the fixed long argument.
        if (context instanceof MainActivity2) {
            if (isEdition) {
                ((MainActivity2) context).showForm(DemandType.EDIT_BENEFICIARY.getFormFile(), screenSource, -1L
                        , DemandType.EDIT_BENEFICIARY.getCategoryId(), DemandType.EDIT_BENEFICIARY.getTitleResId());
            } else {
                ((MainActivity2) context).showForm(DemandType.REMOVE_BENEFICIARY.getFormFile(), screenSource, -1L
                        , DemandType.REMOVE_BENEFICIARY.getCategoryId(), DemandType.REMOVE_BENEFICIARY.getTitleResId());
            }
        }
    }

    private void onItemClicked(Beneficiary beneficiary, View view) {
        selectBeneficiary(beneficiary);
    }

    private void onCheckedChanged(Beneficiary beneficiary, CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, so a box can only move the selection to its own row, never clear
        // it.
        if (isChecked) {
            selectBeneficiary(beneficiary);
        }
    }

    /**
     * Both the row click and the check box end here. It stores the new id in the session, clears
     * refund extras and refilters refunds, then initialises UserPrefs with this context and
     * persists the id as the default beneficiary. Only after that does it refresh MainActivity2's
     * tabs and reset the listener.
     */
    private void selectBeneficiary(Beneficiary beneficiary) {
        AppSession.getInstance().setSelectedBeneficiaryId(beneficiary.getIdentifier());
        AppSession.getInstance().clearRefundExtras();
        AppSession.getInstance().filterRefundsByBeneficiary();
        UserPrefs.init(context, null);
        UserPrefs.setDefaultBeneficiaryId(beneficiary.getIdentifier());
        if (context instanceof MainActivity2) {
            ((MainActivity2) context).refreshTabFragments();
        }
        if (listener != null) {
            listener.onReset();
        }
    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }
}
