/*
 * Shows a header pager of dispatched-cares charts followed by one row for each family of the
 * selected page. Swiping the pager changes selectedIndex and notifies the list, so the family rows
 * are rebound for the new page, with rows inserted or removed when the page has a different number
 * of families. Each family row shows its name, its percentage with a refund count, an optional
 * covered amount and an icon. Refunds come from the session's selected refunds, filtered by family
 * and by the refund category for the page index. Tapping a row that has refunds opens their
 * details.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.core.settings.AmountFormatter;
import app.resources.LayoutIds;
import app.resources.ResPlurals;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.ui.holders.TextTripleHolder;
import app.widgets.TabIndicator;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.ServiceCategoryResources;
import com.selvivan.henner.core.models.refund.ActFamily;
import com.selvivan.henner.core.models.refund.DispatchedCares;
import com.selvivan.henner.core.models.refund.Refund;
import refund.RefundCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DispatchedCaresAdapter extends HeaderSectionAdapter<DispatchedCares, DispatchedCaresAdapter.CaresPagerViewHolder, TextTripleHolder> {

    /**
     * When true, rows show the covered amount and every chart page is told to show amounts.
     */
    private final boolean amountNeeded;
    /**
     * Refund counts keyed by family code, read from the session once, at construction.
     */
    private final Map<String, Integer> familyCounts;
    private int selectedIndex = 0;

    public DispatchedCaresAdapter(Context context, boolean amountNeeded) {
        super(context, AppSession.getInstance().getDispatchedCares());
        familyCounts = AppSession.getInstance().getRefundCountByType();
        this.amountNeeded = amountNeeded;
    }

    /**
     * Returns the codes, with their counts, from familyCounts that none of this page's families
     * use. Example: counts for A, B and C and a page with families A and C give {B}.
     */
    private Map<String, Integer> getUnusedFamilies(DispatchedCares dispatchedCares) {
        Map<String, Integer> unusedFamilies = new HashMap<>();
        unusedFamilies.putAll(familyCounts);
        for (Map.Entry<String, Integer> entry : familyCounts.entrySet()) {
            for (int j = 0; j < dispatchedCares.getFamilies().size(); j++) {
                if (dispatchedCares.getFamilies().get(j).getCode().equals(entry.getKey())) {
                    unusedFamilies.remove(entry.getKey());
                }
            }
        }
        return unusedFamilies;
    }

    /**
     * EXPENSES matches every refund; each other category matches only refunds whose flag for it is
     * set. A null category matches nothing.
     */
    private boolean matchesRefundType(final Refund refund, final RefundCategory refundCategory) {
        return (refundCategory == RefundCategory.HENNER_REFUNDS && refund.isHennerRefund())
                || (refundCategory == RefundCategory.OTHER_REFUNDS && refund.isOtherRefund())
                || (refundCategory == RefundCategory.SOCIAL_WELFARE_REFUNDS && refund.isSocialWelfareRefund())
                || (refundCategory == RefundCategory.TO_BE_PAID && refund.isToBePaid())
                || (refundCategory == RefundCategory.EXPENSES);
    }

    /**
     * If no family is unused, or this family has a count and a percentage above zero, only refunds
     * with this family's code are taken. Otherwise the refunds of every unused family are
     * collected, so one row can gather refunds for codes the page does not list. Excluded refunds
     * are dropped in both cases.
     */
    private List<Refund> getRefundsForFamily(final Map<String, Integer> unusedFamilies, final ActFamily family,
                                             final RefundCategory refundCategory) {
        List<Refund> refunds = new ArrayList<>();

        if (unusedFamilies.isEmpty() || (familyCounts.get(family.getCode()) != null && family.getPercentage() > 0)) {
            for (Refund refund : AppSession.getInstance().getSelectedRefunds()) {
                if (family.getCode().equals(refund.getFamilyCode()) &&
                        matchesRefundType(refund, refundCategory) && !refund.isExcluded()) {
                    refunds.add(refund);
                }
            }
        } else {
            for (Map.Entry<String, Integer> entry : unusedFamilies.entrySet()) {
                for (Refund refund : AppSession.getInstance().getSelectedRefunds()) {
                    if (entry.getKey().equals(refund.getFamilyCode()) &&
                            matchesRefundType(refund, refundCategory) && !refund.isExcluded()) {
                        refunds.add(refund);
                    }
                }
            }
        }

        return refunds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeaderPosition(position)) {
            CaresPagerViewHolder viewHolder = (CaresPagerViewHolder) holder;
            // With clipping off, the 20-pixel side padding lets the neighboring pages show at the
            // edges.
            viewHolder.getPager().setClipToPadding(false);
            viewHolder.getPager().setPadding(20, 0, 20, 0);
            // Each bind sets a new pager adapter; the context must be MainActivity2, or this cast
            // throws.
            viewHolder.getPager().setAdapter(new CaresPagerAdapter(((MainActivity2) context).getSupportFragmentManager(), amountNeeded));
            TabIndicator tabIndicator = new TabIndicator(context, viewHolder.getContainer(), viewHolder.getPager(), ResourceIds.pageIndicator);
            tabIndicator.setTabCount(items2.size());
            tabIndicator.init();
            viewHolder.getPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // The count is read before selectedIndex changes, because getItemCount depends
                    // on it.
                    int previousCount = getItemCount();
                    selectedIndex = i;
                    notifyCaresChanged(previousCount);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } else {
            TextTripleHolder viewHolder = (TextTripleHolder) holder;
            DispatchedCares currentCares = items2.get(selectedIndex);
            // Family rows start at position 1, after the pager header, hence position - 1.
            ActFamily currentFamily = currentCares.getFamilies().get(position - 1);
            viewHolder.getFirstText().setText(currentFamily.getName());
            final Map<String, Integer> unusedFamilies = getUnusedFamilies(currentCares);
            final List<Refund> refunds = getRefundsForFamily(unusedFamilies, currentFamily, RefundCategory.fromIndex(selectedIndex));
            int nbRemboursements = 0;
            // A family with no count shows zero refunds, except the AUTRES family, which shows
            // however many refunds getRefundsForFamily collected.
            if (familyCounts.get(currentFamily.getCode()) == null) {
                if ("AUTRES".equals(currentFamily.getCode())) {
                    nbRemboursements = refunds.size();
                }
            } else {
                nbRemboursements = refunds.size();
            }

            // The percentage is stored as a fraction: 0.7 becomes 70 before formatting.
            float percentage = currentFamily.getPercentage() * 100;
            String percentageFormat = context.getString(ResourceIds2.percentFormat, percentage);
            String validRefundsTxt = context.getResources().getQuantityString(ResPlurals.refundCount, nbRemboursements, nbRemboursements);
            // The refund count is appended unless the formatted percentage reads exactly "0 %".
            percentageFormat += (percentageFormat.equals("0 %") ? "" : " " + validRefundsTxt);
            viewHolder.getSecondText().setText(percentageFormat);
            if (amountNeeded && currentCares.getCurrency() != null) {
                viewHolder.getThirdText().setText(context.getString(ResourceIds2.amountCovered, AmountFormatter.format(currentFamily.getAmount(), currentCares.getCurrency())));
            }
            viewHolder.getIconImage().setImageDrawable(ContextCompat.getDrawable(context, ServiceCategoryResources.getIconRes(currentFamily.getCode(), false)));
            // The refunds list is fixed at bind time, but selectedIndex is read when the click
            // happens.
            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Details open only from MainActivity2 and only when the row has at least one
                    // refund.
                    if (context instanceof MainActivity2 && !refunds.isEmpty()) {
                        AnalyticsTracker.logEvent(context, ScreenType.Refunds.getLabel(), ActionType.Click.getLabel(),
                                "Voir détails des cottisations");
                        ((MainActivity2) context).showDispatchedCaresDetails((ArrayList<Refund>) refunds, selectedIndex);
                    }
                }
            });
        }
    }

    private void notifyCaresChanged(int previousCount) {
        // Starts at 1 to skip the pager header. Rows the new page has more are inserted, and rows
        // it has fewer are removed.
        int count = getItemCount();
        // Example: 4 rows before and 6 after mark rows 1 to 3 as changed, then insert 2 rows
        // starting at 4.
        notifyItemRangeChanged(1, Math.min(previousCount, count) - 1);
        if (count > previousCount) {
            notifyItemRangeInserted(previousCount, count - previousCount);
        } else if (count < previousCount) {
            notifyItemRangeRemoved(count, previousCount - count);
        }
    }

    /**
     * Replaces HeaderSectionAdapter's count, which would count pages rather than the selected
     * page's families. With no pages, even the header is dropped.
     */
    @Override
    public int getItemCount() {
        // The pager header, then the selected page's families.
        return items2.isEmpty() ? 0 : items2.get(selectedIndex).getFamilies().size() + 1;
    }

    /**
     * Called only once by HeaderSectionAdapter, which then reuses the holder.
     */
    @Override
    public CaresPagerViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layoutCaresHeader, parent, false);
        return new CaresPagerViewHolder(view);
    }

    @Override
    protected TextTripleHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layoutCaresItem, parent, false);
        return new TextTripleHolder(view);
    }

    /**
     * Holds the chart pager and the container the page indicator is drawn into.
     */
    class CaresPagerViewHolder extends RecyclerView.ViewHolder {

        private final ViewPager pager;
        private final LinearLayout container;

        CaresPagerViewHolder(View view) {
            super(view);
            pager = view.findViewById(ViewIds.viewCaresPager);
            container = view.findViewById(ViewIds.viewCaresContainer);
        }

        ViewPager getPager() {
            return pager;
        }

        LinearLayout getContainer() {
            return container;
        }
    }
}
