/*
 * Draws a donut chart for one dispatched-cares entry, chosen by position from the session, with a
 * period caption, a label and an optional enlarged center amount. onCreateView reads the position
 * and amount flag from the arguments and calls showDispatchedCares only when arguments exist. That
 * method takes the period bounds from the session's selected refunds, styles the chart and passes
 * the entry's act families to populateChart, which builds the slices. The chartView field is the
 * shared root in which the other methods find their views, so it must be inflated before
 * showDispatchedCares runs.
 */
package refund;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.ServiceCategoryResources;
import com.selvivan.henner.core.models.refund.ActFamily;
import com.selvivan.henner.core.models.refund.DispatchedCares;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.github.mikephil.charting.charts.PieChart;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

import app.attachment.BaseRefundFragment;
import app.core.settings.AmountFormatter;
import app.core.settings.FontLoader;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import androidx.core.content.ContextCompat;

public class DispatchedCaresChartFragment extends BaseRefundFragment {

    /**
     * Root view inflated in onCreateView; showDispatchedCares looks up the caption, label and
     * chart inside it.
     */
    private View chartView;

    /**
     * Linear scan for the maximum refund date among the selected refunds: the first refund seeds
     * the result and a later one replaces it only when strictly after, so ties keep the earlier
     * entry and an empty selection returns null.
     */
    private LocalDate getLatestRefundDate() {
        LocalDate latestDate = null;
        List<Refund> selectedRefunds = AppSession.getInstance().getSelectedRefunds();

        for (Refund current : selectedRefunds) {
            LocalDate date = current.getRefundDate();
            if (latestDate == null || date.isAfter(latestDate)) {
                latestDate = date;
            }
        }
        return latestDate;
    }

    /**
     * Mirror of getLatestRefundDate using isBefore; an empty selection yields null and ties keep
     * the first refund found.
     */
    private LocalDate getEarliestRefundDate() {
        LocalDate earliestDate = null;
        List<Refund> selectedRefunds = AppSession.getInstance().getSelectedRefunds();

        for (Refund current : selectedRefunds) {
            LocalDate date = current.getRefundDate();
            if (earliestDate == null || date.isBefore(earliestDate)) {
                earliestDate = date;
            }
        }
        return earliestDate;
    }

    /**
     * Renders the entry at position, returning before touching any view when the session list is
     * null, empty or too short for that position, so the layout keeps its inflated defaults.
     */
    private void showDispatchedCares(int position, boolean isAmountNeeded) {
        List<DispatchedCares> dispatchedCaresList = AppSession.getInstance().getDispatchedCares();

        if (dispatchedCaresList == null || dispatchedCaresList.isEmpty() || position >= dispatchedCaresList.size()) {
            return;
        }

        DispatchedCares dispatchedCares = dispatchedCaresList.get(position);

        // These lookups run inside chartView, so this method depends on onCreateView having
        // assigned it.
        TextView dateRangeTV = chartView.findViewById(ViewIds.dispatchedCaresPeriod);
        TextView amountTV = chartView.findViewById(ViewIds.dispatchedCaresLabel);
        PieChart mChart = chartView.findViewById(ViewIds.dispatchedCaresChart);

        LocalDate latestDate = getLatestRefundDate();
        LocalDate earliestDate = getEarliestRefundDate();

        // A missing bound puts an empty string into its slot of the period format, so an empty
        // selection gives a caption with both dates blank; both dates use the app's date pattern
        // resource.
        dateRangeTV.setText(
                getString(
                        ResourceIds2.dispatchedCaresPeriodFormat,
                        earliestDate == null ? "" : earliestDate.toString(getContext().getString(ResourceIds2.datePattern)),
                        latestDate == null ? "" : latestDate.toString(getContext().getString(ResourceIds2.datePattern))
                )
        );
        amountTV.setText(dispatchedCares.getLabel());

        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        // The formatter follows the entry's own currency, so the center amount is formatted for
        // that currency and not by the device locale.
        NumberFormat numberFormat = AmountFormatter.forCurrency(dispatchedCares.getCurrency());
        // The chart position doubles as the category index: position 0 gets the EXPENSES label and
        // position 4 the TO_BE_PAID label, while a position of 5 or more yields no category and a
        // null label goes into the format.
        RefundCategory refundCategory = RefundCategory.fromIndex(position);
        String categoryLabel = null;
        if (refundCategory != null) {
            categoryLabel = refundCategory.getLabel();
        }

        // Without the flag the chart gets no center text and no custom center typeface.
        if (isAmountNeeded) {
            String amountStr = getContext().getString(
                    ResourceIds2.dispatchedCaresCenterTextFormat,
                    numberFormat.format(dispatchedCares.getAmount()),
                    categoryLabel
            );
            // The string is wrapped so that a size span can be attached to only part of it.
            SpannableString spannableString = new SpannableString(amountStr);
            Locale currencyLocale = Locale.getDefault();
            NumberFormat formatter = NumberFormat.getCurrencyInstance(currencyLocale);
            // The enlarged span covers as many characters as the formatted amount, so the center
            // text must start with the amount.
            int currencyLength = numberFormat.format(dispatchedCares.getAmount()).length();
            // Enlarge the leading amount in the center text
            spannableString.setSpan(
                    new RelativeSizeSpan(2f),
                    0,
                    currencyLength,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
            );
            mChart.setCenterText(spannableString);

            Typeface tf = FontLoader.loadTypeface("fonts/SourceSansPro-Regular.ttf", getContext());
            mChart.setCenterTextTypeface(tf);
        }

        mChart.setTransparentCircleColor(Color.WHITE);

        // The chart library takes both radii as percentages of the chart radius, so the
        // translucent ring shows as a 5 percent band just outside the 70 percent hole.
        mChart.setHoleRadius(70f);
        mChart.setTransparentCircleRadius(75f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        mChart.setTouchEnabled(false);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // Slices are added last, so all styling is in place before setData and invalidate draw the
        // chart.
        populateChart(dispatchedCares.getActFamilies(), mChart);
    }

    /**
     * Turns act families into pie entries and matching colors, dropping small shares; entries,
     * colors and labels must keep the same length and order, because the data set pairs them by
     * position.
     */
    private void populateChart(List<ActFamily> actFamilies, PieChart mChart){
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Integer> chartColors = new ArrayList<>();

        int index = 0;
        for(ActFamily family : actFamilies){
            // The percentage is read as a fraction: 0.05 becomes 5 and gets a slice, while 0.02
            // becomes 2 and is skipped.
            float percentageValue = family.getPercentage() * 100f;

            // Families under 3% get no slice
            if(percentageValue >= 3f) {
                entries.add(new Entry(percentageValue, index));
                chartColors.add(ContextCompat.getColor(
                        getContext(),
                        ServiceCategoryResources.getColorRes(family.getCategory())
                ));
                // The index advances only for shown families, so slices stay aligned with labels.
                index++;
            }
        }

        // The data object takes one x label per entry, and blank strings leave every slice without
        // text.
        for (int i = 0; i < entries.size(); i++)
            labels.add("");

        PieDataSet dataset = new PieDataSet(entries, "");
        // Slices get 3 dp gaps and a 5 dp outward shift when highlighted, and per-slice values are
        // not drawn.
        dataset.setSliceSpace(3);
        dataset.setSelectionShift(5);
        dataset.setDrawValues(false);

        mChart.getLegend().setEnabled(false);
        dataset.setColors(chartColors);
        PieData data = new PieData(labels, dataset);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        // Passing null clears any previous highlight, and invalidate then redraws the chart with
        // the new data.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the keys are missing the defaults are position 0 and no amount; with no arguments
        // at all nothing is bound and the chart stays empty.
        int dispatchedCareType = 0;
        boolean isAmountNeeded = false;
        chartView = inflater.inflate(LayoutIds.dispatchedCaresChartFragment, container, false);
        Bundle bundle = getArguments();

        if(bundle != null){
            dispatchedCareType = bundle.getInt("dispatchedCaresType", 0);
            isAmountNeeded = bundle.getBoolean("isAmountNeeded", false);
            showDispatchedCares(dispatchedCareType, isAmountNeeded);
        }
        return chartView;
    }
}
