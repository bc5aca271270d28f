package app.adapters;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.core.settings.AppState;
import app.core.settings.FileUtils;
import app.model.demands.DemandType;
import app.model.items.ActionItem;
import items.ListItem;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.ui.holders.TitleHolder;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.Gender;

import java.io.File;
import java.util.List;

/**
 * An adapter for displaying actions.
 */
public class ActionListAdapter extends ContentArrayAdapter {

    /**
     * Passed as the category argument of showForm for entries that reach the generic form case at
     * the end of onItemClicked.
     */
    private final int listMode;
    /**
     * Checked by downloadAndOpen. It stays false until setCanDownload changes it, so by default a
     * download entry only shows the download-unavailable toast.
     */
    private boolean canDownload = false;

    /**
     * Default constructor.
     *
     * @param context           the context
     * @param items             the items to display
     * @param listMode          the list mode
     * @param categoryTextColor the text color of categories
     */
    public ActionListAdapter(Context context, List<ListItem> items, int categoryTextColor, int listMode) {
        super(context, items, categoryTextColor);
        this.listMode = listMode;
    }

    @Override
    protected int getItemViewId() {
        return ViewIds.actionItemViewId;
    }

    @Override
    protected int getItemLayoutId() {
        return LayoutIds.actionItemLayout;
    }

    @Override
    protected int getCategoryViewId() {
        return ViewIds.actionCategoryViewId;
    }

    @Override
    protected int getCategoryLayoutId() {
        return LayoutIds.actionCategoryLayout;
    }

    /**
     * Category rows keep their inflated layout unchanged, because nothing is bound to them per
     * position.
     */
    @Override
    protected void bindCategoryView(int position, final View convertView) {

    }

    @Override
    protected void bindItemView(int position, final View convertView) {
        final TitleHolder holder = new TitleHolder(convertView);
        // The cast needs the entry at this position to be an ActionItem; any other ListItem throws
        // ClassCastException.
        final ActionItem item = (ActionItem) getItems().get(position);
        holder.getTitleText().setText(item.getLabel());
        // The listener holds on to this item, and a recycled view gets a new listener on every
        // bind, so a click always opens the entry currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClicked(item);
            }
        });
    }

    /**
     * Only a MainActivity2 context reacts. In any other context the click is ignored, toasts
     * included.
     */
    protected void onItemClicked(ActionItem item) {
        if (getContext() instanceof MainActivity2) {
            // A null URL means nothing can be opened. The generic message is replaced by the
            // unavailable-file message when the type equals that resource id.
            if (item.getUrl() == null) {
                // Show a toast
                String message = getContext().getString(ResourceIds2.noFileAvailableMessage);
                if (item.getType() == ResourceIds2.unavailableTypeId) {
                    message = getContext().getString(ResourceIds2.unavailableFileMessage);
                }
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            } else if (item.getUrl().contains("https://")) {
                File file = new File(getContext().getFilesDir().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + Uri.parse(item.getUrl()).getLastPathSegment());
                // An old copy is deleted first so the new download replaces it. If the copy exists
                // but cannot be deleted, the click does nothing.
                if (!file.exists() || file.delete()) {
                    downloadAndOpen(Uri.parse(item.getUrl()));
                }
            } else if (item.getType() == DemandType.DOWNLOAD_AFFILIATE_CERTIFICATE.getTitleResId()) {
                ((MainActivity2) getContext()).loadAffiliateData();
            } else if (hasActiveAffiliateContract() &&
                    item.getType() == DemandType.GUARANTEES.getTitleResId()) {
                // This branch and the four after it only apply while hasActiveAffiliateContract is
                // true. The item type is matched against each DemandType's title resource id to
                // pick the message, and a long toast names the selected beneficiary.
                String message = String.format(getContext().getString(ResourceIds2.guaranteesMessage),
                        AppSession.getInstance().getSelectedBeneficiary().formatName(false));
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            } else if (hasActiveAffiliateContract() &&
                    item.getType() == DemandType.FOREIGN_COVER.getTitleResId()) {
                String message = String.format(getContext().getString(ResourceIds2.foreignCoverMessage),
                        AppSession.getInstance().getSelectedBeneficiary().formatName(false));
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            } else if (hasActiveAffiliateContract() &&
                    item.getType() == DemandType.LEAVING_COMPANY.getTitleResId()) {
                String message = String.format(getContext().getString(ResourceIds2.leavingCompanyMessage),
                        AppSession.getInstance().getSelectedBeneficiary().formatName(false));
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            } else if (hasActiveAffiliateContract() &&
                    item.getType() == DemandType.SET_UP_OWN_BUSINESS.getTitleResId()) {
                String message = String.format(getContext().getString(ResourceIds2.setUpOwnBusinessMessage),
                        AppSession.getInstance().getSelectedBeneficiary().formatName(false));
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            } else if (hasActiveAffiliateContract() &&
                    item.getType() == DemandType.SUBSCRIBE_NEW_CONTRACT.getTitleResId()) {
                String message = String.format(getContext().getString(ResourceIds2.subscribeNewContractMessage),
                        AppSession.getInstance().getSelectedBeneficiary().formatName(false));
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            } else if ((item.getType() == DemandType.ADD_BENEFICIARY.getTitleResId() ||
                    item.getType() == DemandType.EDIT_BENEFICIARY.getTitleResId() ||
                    item.getType() == DemandType.REMOVE_BENEFICIARY.getTitleResId()) &&
                    !hasActionableAffiliateContract()) {
                // Adding, editing and removing a beneficiary are refused with a not-authorized
                // toast when no contract passes hasActionableAffiliateContract. When one does,
                // they fall through to the form branch.
                String message = String.format(getContext().getString(ResourceIds2.notAuthorizedMessage),
                        AppSession.getInstance().getSelectedBeneficiary().formatName(false));
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            } else {
                // The three beneficiary forms open with their own DemandType form file, category
                // id and title id. Any other type passes its URL as the form reference and
                // listMode as the category, with -1 as the third showForm argument in every case.
                if (item.getType() == DemandType.ADD_BENEFICIARY.getTitleResId()) {
                    ((MainActivity2) getContext()).showForm(DemandType.ADD_BENEFICIARY.getFormFile(), null, -1, DemandType.ADD_BENEFICIARY.getCategoryId(), DemandType.ADD_BENEFICIARY.getTitleResId());
                } else if (item.getType() == DemandType.EDIT_BENEFICIARY.getTitleResId()) {
                    ((MainActivity2) getContext()).showForm(DemandType.EDIT_BENEFICIARY.getFormFile(), null, -1, DemandType.EDIT_BENEFICIARY.getCategoryId(), DemandType.EDIT_BENEFICIARY.getTitleResId());
                } else if (item.getType() == DemandType.REMOVE_BENEFICIARY.getTitleResId()) {
                    ((MainActivity2) getContext()).showForm(DemandType.REMOVE_BENEFICIARY.getFormFile(), null, -1, DemandType.REMOVE_BENEFICIARY.getCategoryId(), DemandType.REMOVE_BENEFICIARY.getTitleResId());
                } else {
                    ((MainActivity2) getContext()).showForm(item.getUrl(), null, -1, listMode, item.getType());
                }
            }
        }
    }

    /**
     * Returns true at the first contract of the selected beneficiary that lists that beneficiary
     * with relationship AF and is either not complementary or has authorizations enabled. An empty
     * contract list gives false. Example: a complementary AF contract counts only while
     * authorizations are enabled.
     */
    private boolean hasActionableAffiliateContract() {
        for (Contract contract : AppSession.getInstance().getSelectedBeneficiary().getContracts()) {
            Beneficiary beneficiary = contract.getBeneficiary(AppSession.getInstance().getSelectedBeneficiary().getIdentifier());
            boolean isAffiliate = Gender.AF.equals(beneficiary.getRelationship());
            boolean isComplementary = contract.isComplementary();
            // This flag comes from the session rather than the contract, so it has the same value
            // on every pass.
            boolean isAuthorized = AppSession.getInstance().getAuthorizations().isEnabled();
            if (isAffiliate && (isAuthorized || !isComplementary)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first contract that lists the selected beneficiary as AF and is
     * complementary. An empty contract list gives false.
     */
    private boolean hasActiveAffiliateContract() {
        for (Contract contract : AppSession.getInstance().getSelectedBeneficiary().getContracts()) {
            Beneficiary beneficiary = contract.getBeneficiary(AppSession.getInstance().getSelectedBeneficiary().getIdentifier());
            boolean isAffiliate = Gender.AF.equals(beneficiary.getRelationship());
            boolean isComplementary = contract.isComplementary();
            if (isAffiliate && isComplementary) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the download only when canDownload is set. Opening the file happens later, in the
     * receiver, once the system reports this download as complete.
     */
    private void downloadAndOpen(final Uri uri) {
        if (canDownload) {
            // The analytics label ends with the file name taken from the URL's last segment.
            AnalyticsTracker.logEvent(getContext(), ScreenType.MyDemands.getLabel(), ActionType.Download.getLabel(), "Téléchargement : " + uri.getLastPathSegment());

            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The file lands in the public Downloads folder under the URL's last segment. The
            // receiver later reads it back from that same name under external storage.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            final DownloadManager dm = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // The id is captured by the receiver below so that only this download's completion is
            // handled.
            final long downloadId = dm.enqueue(request);

            final BroadcastReceiver onComplete = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    // The completion broadcast covers every download. Other ids are ignored and
                    // the receiver stays registered.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                        return;
                    }
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + uri.getLastPathSegment());
                    Intent intentPdf = new Intent(Intent.ACTION_VIEW);

                    // The private copy, not the public file, is the one shared with the viewer
                    // through FileProvider.
                    File temp = new File(getContext().getFilesDir().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + uri.getLastPathSegment());
                    try {
                        // The parent folder and an empty target file are created before the copy
                        // so it has somewhere to write.
                        if (!temp.getParentFile().exists()) {
                            temp.getParentFile().mkdirs();
                        }
                        if (!temp.exists()) {
                            boolean created = temp.createNewFile();
                            Log.i(getClass().getSimpleName(), "Create " + temp + ": " + created);
                        }
                        // The file is copied, then the public one is deleted. Any failure here is
                        // logged, and the viewer is not launched.
                        FileUtils.copy(file, temp);
                        boolean deleted = file.delete();
                        Log.i(getClass().getSimpleName(), "Delete " + temp + ": " + deleted);
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
                        // On any failure during the copy, the receiver removes itself so it stops
                        // listening, and the viewer is not launched.
                        getContext().unregisterReceiver(this);
                        return;
                    }

                    // The authority is the package name plus ".provider", and it has to match a
                    // FileProvider declared by the app. getUriForFile throws if the file lies
                    // outside the paths that provider exposes.
                    Uri contentUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", temp);
                    intentPdf.setDataAndType(contentUri, AppState.PDF.getMimeType());
                    // NO_HISTORY keeps the viewer out of the back stack. The grant flags give the
                    // viewer access to the content URI.
                    intentPdf.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        getContext().startActivity(intentPdf);
                    } catch (ActivityNotFoundException e) {
                        // The PDF viewer application isn't available
                        if (getContext() instanceof BaseActivity) {
                            ((BaseActivity) getContext()).showErrorDialog(getContext().getString(ResourceIds2.pdfViewerMissing));
                        }
                    }
                    // Unregistered once the viewer starts or the error dialog is shown, so each
                    // receiver handles only its own download's completion.
                    getContext().unregisterReceiver(this);
                }
            };

            // The receiver is registered after the request is enqueued and stays registered until
            // the broadcast for its own download.
            getContext().registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } else {
            // Reached whenever setCanDownload(true) has not been called.
            Toast.makeText(getContext(), getContext().getString(ResourceIds2.downloadUnavailableMessage),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Set whether to allow downloads or not.
     *
     * @param canDownload <code>true</code> to allow downloads, <code>false</code> otherwise
     */
    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }
}
