/*
 * Shared base for refund-related screens. setRefunds groups refunds by start date into
 * refundsByDate. refreshList then regroups them, optionally through the AppSession filters,
 * flattens them into header and row items for a ContractRowAdapter, and reports emptiness through
 * onListUpdated. Other helpers cover the two-step crop flow, permission requests under request
 * code 16, date pickers, recycler setup and a toolbar title restored from the back stack. The
 * permission hooks throw unless a subclass overrides them. onCreate must run first because it
 * injects appState, and it expects the host activity to be AppCompatActivityKodeinAware.
 */
package app.attachment;

import javax.inject.Inject;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ixvilia.FragmentScreensKt;
import app.adapters.ContractRowAdapter;
import app.analytics2.AnalyticsTracker;
import app.callbacks.SessionListener;
import app.comparators.DateComparator;
import app.core.settings.DimenUtils;
import app.core.settings.FileUtils;
import app.core.settings.ImageScale;
import app.core.settings.ImageUtils;
import app.injection.InjectionHelper;
import app.kodein.android.AppCompatActivityKodeinAware;
import app.items.ContractItem;
import app.items.DateHeaderItem;
import items.ListItem;
import app.resources.ResourceIds2;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.HennerApplication;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.refund.RefundFieldKey;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.yalantis.ucrop.HennerUCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import javax.inject.Inject;
import app.util.StringUtils;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class BaseRefundFragment extends Fragment {

    /**
     * Log tag. It is also the identifier passed to appState.onSessionUpdated.
     */
    private static final String TAG = "m";
    /**
     * Filled by injection in onCreate and null before that; onResume and sendFragmentUpdate depend
     * on it.
     */
    @Inject
    protected SessionListener appState;
    protected ListView listView;
    protected boolean hasRefunds = true;
    /**
     * Null until the first setRefunds call. Its keys are refund start dates, ordered by
     * DateComparator(true).
     */
    private Map<LocalDate, Set<Refund>> refundsByDate;

    /**
     * Update date's textView in order to display formatted date
     */
    private static void showFormattedDate(String datePattern, CustomFontTextView dateTextView, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is the DatePicker's zero-based month, which GregorianCalendar also expects,
        // so month 0 means January in both.
        GregorianCalendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        LocalDate date = new LocalDate(calendar);
        String textViewDate = date.toString(datePattern);
        if (dateTextView != null) {
            dateTextView.setText(textViewDate);
        }
    }

    /**
     * A null filter value disables that criterion. Filters are read from the AppSession singleton
     * on every call, so a change applies at the next refresh.
     */
    private boolean matchesFilter(Refund refund) {
        AppSession appSession = AppSession.getInstance();
        String careFamily = (String) appSession.getRefundExtra(RefundFieldKey.CARE_FAMILY);
        String beneficiary = (String) appSession.getRefundExtra(RefundFieldKey.BENEFICIARY);
        LocalDate startDate = (LocalDate) appSession.getRefundExtra(RefundFieldKey.START_DATE);
        LocalDate endDate = (LocalDate) appSession.getRefundExtra(RefundFieldKey.END_DATE);
        // Both bounds are inclusive: a refund starting exactly on startDate, or ending exactly on
        // endDate, still passes. Every non-null criterion must hold.
        return (careFamily == null || careFamily.equals(refund.getCareFamily())) && (beneficiary == null || beneficiary.equals(refund.getBeneficiary())) && (startDate == null || !startDate.isAfter(refund.getStartDate())) && (endDate == null || !endDate.isBefore(refund.getEndDate()));
    }

    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @param refunds - refunds grouped by date
     * @return {@link List < ListItem >} that contains {@link Refund} grouped by date
     */
    private List<ListItem> buildListItems(Map<LocalDate, Set<Refund>> refunds, int type) {
        // One header per date, followed by that date's refunds. For example, two dates holding 2
        // and 1 refunds give 5 items.
        List<ListItem> refundsList = new ArrayList<>();

        // The empty result is immutable; callers only test it with isEmpty.
        if (refunds.isEmpty()) {
            return Collections.emptyList();
        }

        // Dates come out in the map's comparator order. Refunds within a date come in HashSet
        // order, which is unspecified.
        for (Map.Entry<LocalDate, Set<Refund>> refundsForOneDate : refunds.entrySet()) {
            LocalDate date = refundsForOneDate.getKey();

            // Needs an attached fragment, since getContext() supplies the format_date_small
            // pattern.
            DateHeaderItem header = new DateHeaderItem(date.toString(getContext().getString(ResourceIds2.format_date_small)));

            refundsList.add(header);
            for (Refund refund : refundsForOneDate.getValue()) {
                ContractItem item = new ContractItem(refund, type);
                refundsList.add(item);
            }
        }
        return refundsList;
    }

    /**
     * type -1 selects the filtered view; any other value shows all refunds. Either way, type is
     * passed into each ContractItem.
     */
    private void refreshList(int type) {
        if (listView != null) {
            boolean hasData = false;
            List<ListItem> refundsList = buildListItems(groupRefundsByDate(type == -1), type);

            // The adapter is replaced only when there are items, so an empty result keeps the old
            // adapter and just hides the list.
            if (!refundsList.isEmpty()) {
                ContractRowAdapter contractRowAdapter = new ContractRowAdapter(getContext(), refundsList);
                listView.setAdapter(contractRowAdapter);
                hasData = true;
            }
            listView.setVisibility(hasData ? View.VISIBLE : View.GONE);
            // Receives true when nothing is shown, whether there were no refunds or the filters
            // removed all of them.
            onListUpdated(!hasData);
        }
    }

    /**
     * Rebuilds a fresh map rather than filtering refundsByDate in place, so the stored grouping
     * survives for later refreshes with other filters.
     */
    private Map<LocalDate, Set<Refund>> groupRefundsByDate(boolean isFiltered) {
        // Contains one or multiple refunds for each date
        Map<LocalDate, Set<Refund>> refunds = new TreeMap<>(new DateComparator(true));
        for (Map.Entry<LocalDate, Set<Refund>> refundsForOneDate : refundsByDate.entrySet()) {
            for (Refund refund : refundsForOneDate.getValue()) {
                // matchesFilter comes first in the condition, so it runs for every refund even
                // when isFiltered is false; the result still keeps every refund in that case.
                if (matchesFilter(refund) || !isFiltered) {
                    LocalDate date = refund.getStartDate();
                    // Add refund to the set of its date
                    Set<Refund> refundsInDate = refunds.get(date);
                    if (refundsInDate == null) {
                        // A HashSet drops any refund equal to one already stored for that date.
                        refundsInDate = new HashSet<>();
                    }
                    refundsInDate.add(refund);
                    // Putting an existing set back is harmless; it is needed only when the set was
                    // just created.
                    refunds.put(date, refundsInDate);
                }
            }
        }
        return refunds;
    }

    /**
     * Default only logs a warning; subclasses override it to show or hide their empty state.
     */
    protected void onListUpdated(boolean noRefundsToDisplay) {
        Log.w(TAG, "Implement this method in your Fragment!");
    }

    protected void openMapLocation(double latitude, double longitude) {
        // The geo URI comes from the format_geoloc resource, filled with the two coordinates as
        // decimal strings.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(ResourceIds2.format_geoloc, String.valueOf(latitude), String.valueOf(longitude))));
        startActivity(intent);
    }

    /**
     * Two phases. cropType 1 copies the picked or captured image into cropFile, starts a crop and
     * returns cropFile's URI straight away. cropType 69 returns the cropped output read from the
     * result intent. Any other type returns cropFile's URI, or null. The TAG parameter hides the
     * field and names the fragment that receives the crop result.
     */
    protected Uri handleCropResult(int cropType, File cropFile, String TAG, Intent dataIntent, ImageScale scale) {
        Uri resultUri = cropFile == null ? null : Uri.fromFile(cropFile);
        if (cropType == 1) {
            // With no target file there is nowhere to crop into, so nothing is started.
            if (cropFile == null) {
                return null;
            }
            Uri data = resolvePickedUri(dataIntent, cropFile);
            int maxRecommendedWidth = getContext().getResources().getDimensionPixelSize(scale.getMaxWidthRes());
            int maxRecommendedHeight = getContext().getResources().getDimensionPixelSize(scale.getMaxHeightRes());

            HennerUCrop.Options options = new HennerUCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            // When resolvePickedUri returns null, as after a camera capture, cropFile is both the
            // source and the destination.
            HennerUCrop.of(data == null ? resultUri : data, resultUri)
                    .withMaxResultSize(maxRecommendedWidth, maxRecommendedHeight)
                    .withOptions(options)
                    .start(getContext(), getFragmentManager().findFragmentByTag(TAG));
        } else if (cropType == 69) {
            resultUri = HennerUCrop.getOutput(dataIntent);
        }
        return resultUri;
    }

    protected void sendFragmentUpdate(int... fragmentNumbers) {
        // The session is marked untracked before other screens are told to update.
        appState.onSessionUpdated(TAG, false);

        // The action and the "fragmentNo" extra must match what UpdatableFragment's receiver
        // listens for. setPackage keeps the broadcast inside this app.
        Intent intent = new Intent("fragmentUpdater");
        intent.putExtra("fragmentNo", fragmentNumbers);
        intent.setPackage(getActivity().getPackageName());

        getActivity().sendBroadcast(intent);
    }

    /**
     * Below API 23, and when there is no context, the loop is skipped and onPermissionGranted runs
     * at once.
     */
    public void checkStoragePermissions(String... permissions) {
        List<String> specialPermissions = Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isPermissionGranted = true;
                if (getContext() != null) {
                    for (String permission : permissions) {
                        // Storage permissions are not checked from Android 13 on
                        if ((!specialPermissions.contains(permission) || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) && ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                            isPermissionGranted = false;
                            break;
                        }
                    }
                }
                if (isPermissionGranted) {
                    onPermissionGranted();
                } else {
                    // Request code 16 must match the check in onRequestPermissionsResult. Storage
                    // permissions skipped above are left out of the request.
                    List<String> toRequest = new ArrayList<>();
                    for (String permission : permissions) {
                        if (!specialPermissions.contains(permission) || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            toRequest.add(permission);
                        }
                    }
                    // The filtered list cannot be empty here, because a request made only of
                    // skipped storage permissions leaves isPermissionGranted true.
                    requestPermissions(toRequest.toArray(new String[0]), 16);
                }
            } else {
                onPermissionGranted();
            }
        } catch (IllegalAccessException e) {
            Log.e(getClass().getSimpleName(), "You should override this method in your BaseFragment implementation!", e);
        }
    }

    protected void openTpCard() {
        AnalyticsTracker.logScreen(getActivity(), "Carte TP");
        ((BaseHennerActivity) getActivity()).openTpCard(true);
    }

    /**
     * The default throws so that callers log a missing override; the same holds for
     * onPermissionDenied.
     */
    protected void onPermissionGranted() throws IllegalAccessException {
        throw new IllegalAccessException();
    }

    protected void onPermissionDenied() throws IllegalAccessException {
        throw new IllegalAccessException();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity does not implement
        // AppCompatActivityKodeinAware.
        InjectionHelper.create(((AppCompatActivityKodeinAware) getContext()).getInjector().kodein().getValue()).inject(this);
    }

    /**
     * Kept as one instance so that onDestroyView removes the same listener object that
     * onViewCreated added.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = this::onBackStackChanged;

    /**
     * The title this screen puts back when a screen opened over it closes (sent or Back); 0 for none. Those
     * screens go over it in another container and leave it resumed, so only its back-stack entry coming on top
     * again tells.
     */
    protected int getTitleResWhenOnTop() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only screens with a title listen. Removing a listener that was never added, in
        // onDestroyView, is harmless.
        if (getTitleResWhenOnTop() != 0) {
            getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
        }
    }

    private void onBackStackChanged() {
        FragmentManager fragmentManager = getParentFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        // Works only if this fragment was pushed to the back stack under a name equal to its tag.
        // With 3 entries, index 2 is the top one checked.
        if (count > 0 && getTag() != null && getTag().equals(fragmentManager.getBackStackEntryAt(count - 1).getName())
                && getActivity() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getActivity()).setToolbarTextRes(getTitleResWhenOnTop());
        }
    }

    @Override
    public void onDestroyView() {
        // Assumes a BaseHennerActivity host; the casts below throw otherwise.
        getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        ((BaseHennerActivity) getActivity()).hideKeyboard();
        ((BaseHennerActivity) getActivity()).showProgress(false);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (16 == requestCode) {
            // An empty result array counts as a denial.
            boolean isPermissionGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (PackageManager.PERMISSION_GRANTED != result) {
                    isPermissionGranted = false;
                    break;
                }
            }
            try {
                if (isPermissionGranted) {
                    onPermissionGranted();
                } else {
                    onPermissionDenied();
                }
            } catch (IllegalAccessException e) {
                Log.e(getClass().getSimpleName(), "You should override this method in your BaseFragment implementation!", e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible requires the fragment to be added, shown and attached to a window. Only then
        // can the session be marked as tracked.
        if (isVisible()) {
            Log.d(TAG, "onResume(): Displaying " + getClass().getSimpleName());
            Log.d(TAG, "onResume(): allowInAppMessages: " + FragmentScreensKt.isTrackedFragment(this));
            appState.onSessionUpdated(TAG, FragmentScreensKt.isTrackedFragment(this));
        } else {
            appState.onSessionUpdated(TAG, false);
        }
    }

    /**
     * A null intent means a capture has already written cropFile, which is decoded and saved back
     * over itself, and null is returned. An intent with data has its content copied into cropFile,
     * and its URI is returned even if opening fails. An intent without data also returns null.
     */
    protected Uri resolvePickedUri(Intent dataIntent, File cropFile) {
        if (dataIntent == null) {
            Bitmap decodeFile = ImageUtils.decodeFile(cropFile);
            ImageUtils.saveBitmap(decodeFile, cropFile);
        } else if (dataIntent.getData() != null) {
            Uri data = dataIntent.getData();
            try {
                Context context = getContext();
                InputStream inputStream = context.getContentResolver().openInputStream(dataIntent.getData());
                FileUtils.copyToFile(inputStream, cropFile);
                return data;
            } catch (FileNotFoundException e) {
                Log.e(TAG, "File not found: " + data.getPath());
                return data;
            }
        }
        return null;
    }

    /**
     * Converts from the format_date_small pattern to format_date_x_small. Text that does not match
     * the input pattern makes parseLocalDate throw.
     */
    protected String reformatDate(String stringDate) {
        if (this.isAdded()) {
            DateTimeFormatter input = DateTimeFormat.forPattern(this.getString(ResourceIds2.format_date_small));
            DateTimeFormatter output = DateTimeFormat.forPattern(this.getString(ResourceIds2.format_date_x_small));
            LocalDate date = input.parseLocalDate(stringDate);
            return date.toString(output);
        }
        return null;
    }

    protected DatePickerDialog createDatePickerDialog(CustomFontTextView dateTextView, String datePattern, LocalDate fallbackDate, boolean isFilterDate) {
        LocalDate date;
        // Falls back to fallbackDate, or to today, when there is no text view or its text fails
        // the StringUtils.isNotEmpty check.
        if (dateTextView == null || dateTextView.getText() == null || !StringUtils.isNotEmpty(dateTextView.getText().toString())) {
            date = fallbackDate == null ? LocalDate.now() : fallbackDate;
        } else {
            DateTimeFormatter fmt = DateTimeFormat.forPattern(datePattern);
            // Parses with the same pattern that the date-set listener writes back, so a date
            // picked earlier reopens on the same day.
            date = LocalDate.parse(dateTextView.getText().toString(), fmt);
        }

        Context themedContext;
        if (DimenUtils.isTablet()) {
            themedContext = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        } else {
            themedContext = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        }

        DatePickerDialog.OnDateSetListener ondate = (datePicker, year, month, day) -> showFormattedDate(datePattern, dateTextView, datePicker, year, month, day);
        // Joda months run from 1 to 12 and DatePicker months from 0 to 11, hence the minus one.
        DatePickerDialog dp = new DatePickerDialog(themedContext, ondate, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        // Filter dates are limited to the span from 120 years ago up to now.
        if (isFilterDate) {
            LocalDateTime dt = LocalDateTime.now();
            dp.getDatePicker().setMaxDate(dt.toDateTime().getMillis());
            LocalDateTime minDate = dt.minusYears(120);
            dp.getDatePicker().setMinDate(minDate.toDateTime().getMillis());
        }
        return dp;
    }

    protected void setupGridRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Two columns. View type 0 spans the full row and type 1 takes half of it; any other type
        // returns -1.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case 0:
                        return 2;
                    case 1:
                        return 1;
                }
                return -1;
            }
        });

        setupRecyclerView(recyclerView, layoutManager, adapter);
    }

    public void setupLinearRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        setupRecyclerView(recyclerView, layoutManager, adapter);
    }

    protected String[] extractContractNames(Contract contract) {
        // The holder name, or null when there is no holder.
        String contractName = contract.getHolder() == null ? null : contract.getHolder().getIdentity().getName();
        // Uses the default name when the contract asks for it or when the custom name fails the
        // StringUtils.isEmpty check.
        String name = contract.usesDefaultName() || StringUtils.isEmpty(AppSession.getInstance().getSecondaryLabel()) ? AppSession.getInstance().getPrimaryLabel()
                : AppSession.getInstance().getSecondaryLabel();
        return new String[]{contractName, name};
    }

    /**
     * Starts as {null, null}, which is also the result for an empty list. The whole pair is taken
     * from a contract while both names fail StringUtils.isEmpty. After that, only the holder name is filled,
     * and only while it still fails the check.
     */
    protected String[] collectFirstContractNames(List<Contract> contracts) {
        String names[] = new String[]{null, null};
        for (Contract contract : contracts) {
            String namesCandidates[] = extractContractNames(contract);
            if (StringUtils.isEmpty(names[0]) && StringUtils.isEmpty(names[1])) {
                // Takes the array from extractContractNames itself. This is why the next branch
                // may write into it: each call builds a new array.
                names = namesCandidates;
            } else if (StringUtils.isEmpty(names[0])) {
                names[0] = namesCandidates[0];
            }
        }
        return names;
    }

    protected void setRefunds(List<Refund> refunds, boolean shouldNotify, int type) {
        // Groups refunds by date
        if (refundsByDate == null) {
            refundsByDate = new TreeMap<>(new DateComparator(true));
        } else {
            refundsByDate.clear();
        }
        // Reflects the raw input, so it can be true while filters leave the list empty.
        hasRefunds = refunds.isEmpty() == false;
        for (Refund refund : refunds) {
            LocalDate date = refund.getStartDate();
            Set<Refund> refundsInDate = refundsByDate.get(date);
            if (refundsInDate == null) {
                refundsInDate = new HashSet<>();
            }
            refundsInDate.add(refund);
            // Keys are start dates, which match the keys groupRefundsByDate uses later.
            refundsByDate.put(date, refundsInDate);
        }
        if (shouldNotify) {
            ((HennerApplication) getActivity().getApplication()).getRefundObservable().notifyChanged();
        }
        // Runs after any notification. The list view is updated only when listView has been set.
        refreshList(type);
    }
}
