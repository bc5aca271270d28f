/*
 * Backs a fixed six-entry menu of demand categories. Each entry is a new DemandMenuItemView
 * coloured, given an icon and titled from DemandCategory by position. A tap builds an ordered map
 * from section title to a map of form title to form file, then does one of three things on
 * MainActivity: it runs the Obradex tracking and callback when the last section is empty and the
 * title is the OBRADEX one, opens the form directly when there is one section with one form, or
 * shows the list of all options. Title resolution, option building and form opening are protected
 * methods that subclasses can override.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.MainActivity;
import com.selvivan.henner.core.models.AppSession;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.injection.InjectionHelper;
import app.model.demands.DemandCategory;
import app.model.demands.DemandType;
import app.model.demands.ServiceCategory;
import com.github.salomonbrys.kodein.KodeinInjectedBase;
import javax.inject.Inject;
import listeners.ConversationListener;
import app.analytics.RefundTracking;
import resources.StringIds;
import views.DemandMenuItemView;

public class DemandMenuAdapter extends BaseAdapter {

    /**
     * Set only by the Kodein injection in the constructor, and used when the Obradex entry is
     * tapped.
     */
    @Inject
    private RefundTracking claimStore;

    private final Context context;
    protected ConversationListener callback;

    public DemandMenuAdapter(final Context context, final ConversationListener callback) {
        this.context = context;

        // The context must be a KodeinInjectedBase, or this cast throws. claimStore is only set by
        // this injection, so it must run before any click.
        InjectionHelper.create(((KodeinInjectedBase) context).getInjector().kodein().getValue()).inject(this);

        this.callback = callback;
    }

    @Override
    public int getCount() {
        // Fixed at six. bindItem and getTitleRes index DemandCategory.values() by position, so
        // that enum needs at least six values.
        return 6;
    }

    @Override
    public Object getItem(final int position) {
        // Rows are built from their position alone in getView, so no item object or stable id is
        // used.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    private void onItemClick(final int position, final View view) {
        if (context instanceof MainActivity) {
            final HashMap<Integer, Map<Integer, String>> options = buildOptions(position);
            // Every branch of buildOptions adds at least one section, so index 0 exists. Because
            // the map is a LinkedHashMap, it is the first section that was added.
            final int titleRes = resolveTitle(position, (int) options.keySet().toArray()[0]);
            ((MainActivity) context).setToolbarText(context.getString(titleRes));
            int size = 0;
            String firstFileName = "";
            int cat = -1;
            // size is overwritten for each section, but firstFileName and cat only change for
            // non-empty ones. Example: sections of 4, 4, 2 and 4 forms end with size 4 and the
            // last section's first file; position 5's single empty section ends with size 0.
            for (final Map.Entry<Integer, Map<Integer, String>> entry : options.entrySet()) {
                size = entry.getValue().values().size();
                if (size > 0) {
                    firstFileName = (String) entry.getValue().values().toArray()[0];
                    cat = entry.getKey();
                }
            }
            // Reached, for example, when position 5's empty section carries the OBRADEX title.
            if (size == 0 && DemandCategory.OBRADEX.getTitleResId() == titleRes) {
                claimStore.trackMyDemandsObradex();
                onClaimDone();
            } else if (size == 1 && options.entrySet().size() == 1) {
                openBeneficiary(firstFileName, titleRes, cat);
            } else {
                ((MainActivity) context).showMyDemandsList(options, titleRes);
            }
        }
    }

    /**
     * Any non-empty map is filed under the TP_CARD section title.
     */
    protected void addIfNotEmpty(final Map<Integer, Map<Integer, String>> items, final Map<Integer, String> subItems) {
        if (!subItems.isEmpty()) {
            items.put(ServiceCategory.TP_CARD.getTitleResId(), subItems);
        }
    }

    /**
     * Colour and icon are set only when the category gives a non-zero resource id. The title is
     * always set.
     */
    protected void bindItem(final int position, final DemandMenuItemView holder) {
        DemandCategory category = DemandCategory.values()[position];
        if (category.getColorResId() != 0) {
            holder.getContainer().setBackgroundColor(ContextCompat.getColor(context, category.getColorResId()));
        }

        if (category.getIconResId() != 0) {
            holder.getImageView().setBackground(ContextCompat.getDrawable(context, category.getIconResId()));
        }

        holder.getTitle().setText(category.getTitleResId());
    }

    /**
     * Declared as HashMap but built as a LinkedHashMap, so sections and forms keep the order they
     * were added in. onItemClick's first-key title and the list display depend on that order.
     */
    protected HashMap<Integer, Map<Integer, String>> buildOptions(final int position) {
        final HashMap<Integer, Map<Integer, String>> options = new LinkedHashMap<>();
        final Map<Integer, String> items = new LinkedHashMap<>();

        switch(position) {
            case 0:
                if (AppSession.getInstance().hasNetworkAuthorization()) {
                    // Needs a selected beneficiary whenever network authorization is present.
                    final String beneficiaryStatus = AppSession.getInstance().getSelectedBeneficiary().getTeletransmissionStateCode();
                    // State code "O" gives the active title, "MAJ" the update title, and any other
                    // value, null included, the request title.
                    final int titleResId = "O".equals(beneficiaryStatus) ? StringIds.teletransmissionActive : "MAJ".equals(beneficiaryStatus) ? StringIds.teletransmissionUpdate : StringIds.teletransmissionRequest;
                    // For "MAJ" the form file is null, yet the entry still counts toward the
                    // section size in onItemClick.
                    items.put(titleResId, "MAJ".equals(beneficiaryStatus) ? null : DemandType.TELETRANSMISSION.getFormFile());
                }

                items.put(DemandType.ADD_BENEFICIARY.getTitleResId(), DemandType.ADD_BENEFICIARY.getFormFile());
                items.put(DemandType.EDIT_BENEFICIARY.getTitleResId(), DemandType.EDIT_BENEFICIARY.getFormFile());
                items.put(DemandType.REMOVE_BENEFICIARY.getTitleResId(), DemandType.REMOVE_BENEFICIARY.getFormFile());
                items.put(DemandType.GUARANTEES.getTitleResId(), DemandType.GUARANTEES.getFormFile());

                options.put(getTitleRes(position), items);

                break;
            case 1:
                items.put(DemandType.BLANK_ESTIMATE.getTitleResId(), DemandType.BLANK_ESTIMATE.getFormFile());
                items.put(DemandType.FILLED_ESTIMATE.getTitleResId(), DemandType.FILLED_ESTIMATE.getFormFile());
                options.put(getTitleRes(position), items);
                break;
            case 2:
                items.put(DemandType.PEC.getTitleResId(), DemandType.PEC.getFormFile());
                options.put(getTitleRes(position), items);
                break;
            case 3:
                addDocumentOptions(options);
                break;
            // Position 5 gets one section with no forms, which onItemClick sees as size 0.
            case 5:
                options.put(getTitleRes(position), items);
                break;
            // Covers position 4, and any position above 5, with a single free-request form.
            default:
                items.put(DemandType.FREE_REQUEST.getTitleResId(), DemandType.FREE_REQUEST.getFormFile());
                options.put(getTitleRes(position), items);
                break;
        }

        return options;
    }

    /**
     * Adds four sections, plus a TP card section when the second-opinion authorization is present.
     * The hospital authorization adds one form to the ask-documents section.
     */
    protected void addDocumentOptions(final Map<Integer, Map<Integer, String>> options) {
        Map<Integer, String> items = new LinkedHashMap<>();
        //Setup support documents
        items.put(DemandType.HEALTH_CARD_PROOF.getTitleResId(), DemandType.HEALTH_CARD_PROOF.getFormFile());
        items.put(DemandType.RIB.getTitleResId(), DemandType.RIB.getFormFile());
        items.put(DemandType.PROOF_OF_ATTENDANCE.getTitleResId(), DemandType.PROOF_OF_ATTENDANCE.getFormFile());
        items.put(DemandType.BIRTH_CERTIFICATE.getTitleResId(), DemandType.BIRTH_CERTIFICATE.getFormFile());

        options.put(ServiceCategory.SUPPORT_DOCUMENTS.getTitleResId(), items);

        // A new map is needed for each section because options keeps a reference to every map
        // added. Reusing one map would make the sections share their forms.
        items = new LinkedHashMap<>();
        //Setup ask documents
        items.put(DemandType.DELISTING_CERTIFICATE.getTitleResId(), DemandType.DELISTING_CERTIFICATE.getFormFile());
        items.put(DemandType.REPUBLISHING_ESTIMATE.getTitleResId(), DemandType.REPUBLISHING_ESTIMATE.getFormFile());
        items.put(DemandType.PEC_REPUBLISHING.getTitleResId(), DemandType.PEC_REPUBLISHING.getFormFile());
        if (AppSession.getInstance().hasHospitalAuthorization()) {
            items.put(DemandType.DOWNLOAD_AFFILIATE_CERTIFICATE.getTitleResId(), DemandType.DOWNLOAD_AFFILIATE_CERTIFICATE.getFormFile());
        }

        options.put(ServiceCategory.ASK_DOCUMENTS.getTitleResId(), items);


        items = new LinkedHashMap<>();
        //Setup infos-complaints
        items.put(DemandType.INFORMATIONS.getTitleResId(), DemandType.INFORMATIONS.getFormFile());
        items.put(DemandType.COMPLAINTS.getTitleResId(), DemandType.COMPLAINTS.getFormFile());

        options.put(ServiceCategory.INFOS_COMPLAINTS.getTitleResId(), items);

        items = new LinkedHashMap<>();
        //Setup more services
        items.put(DemandType.LEAVING_COMPANY.getTitleResId(), DemandType.LEAVING_COMPANY.getFormFile());
        items.put(DemandType.SET_UP_OWN_BUSINESS.getTitleResId(), DemandType.SET_UP_OWN_BUSINESS.getFormFile());
        items.put(DemandType.SUBSCRIBE_NEW_CONTRACT.getTitleResId(), DemandType.SUBSCRIBE_NEW_CONTRACT.getFormFile());
        items.put(DemandType.REFUND_COUNT.getTitleResId(), DemandType.REFUND_COUNT.getFormFile());

        options.put(ServiceCategory.MORE_SERVICES.getTitleResId(), items);

        items = new LinkedHashMap<>();
        //Setup TP card
        if (AppSession.getInstance().hasSecondOpinionAuthorization()) {
            items.put(DemandType.TP_CARD_RETURN.getTitleResId(), DemandType.TP_CARD_RETURN.getFormFile());
        }

        // The TP card section is added only when its map is non-empty, that is, only with the
        // second-opinion authorization.
        addIfNotEmpty(options, items);
    }

    protected int getTitleRes(final int position) {
        return DemandCategory.values()[position].getTitleResId();
    }

    /**
     * Returns the requested title unchanged. Subclasses can swap in another title per position.
     */
    protected int resolveTitle(final int position, final int reqTitle) {
        return reqTitle;
    }

    /**
     * The context must be a MainActivity here, as onItemClick has already checked.
     */
    protected void openBeneficiary(final String segName, final int title, final int cat) {
        ((MainActivity) context).showForm(segName, null, -1l, title, cat);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A new view is built on every call and convertView is not reused. The listener keeps this
        // position.
        final DemandMenuItemView holder = new DemandMenuItemView(parent.getContext());
        bindItem(position, holder);

        holder.setOnClickListener(v -> onItemClick(position, v));

        return holder;
    }

    /**
     * callback must be non-null when the Obradex case is reached.
     */
    private void onClaimDone() {
        callback.openObradex();
    }

}
