/*
 * Shows the insurance card PDF inline and adapts the host activity around it, with behaviour split
 * by host type. Inside MainActivity2, the header subtitle opens the card-return form; inside
 * AuthentActivity, a bottom text shares the card file. onCreateView finds the views and then calls
 * setUpListeners, which loads the PDF and wires the clicks. onResume and onStop switch the host's
 * subtitle or bottom text on and off through updateHostState.
 */
package app.health;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.attachment.BaseRefundFragment;
import app.core.settings.FileUtils;
import app.core.settings.UserPrefs;
import app.files.FileOpener;
import app.model.demands.DemandType;
import app.resources.R;

/**
 * This fragment shows the insurance card summary
 *
 */
public class InsuranceCardFragment extends BaseRefundFragment {

    /**
     * Assigned in onCreateView before setUpListeners runs, because loadPdf uses it immediately.
     */
    private PDFView pdfView;
    private Button showCardButton;

    /**
     * Needs both view fields set first, since it loads the PDF and attaches the show-card
     * listener; onCreateView keeps that order.
     */
    private void setUpListeners() {
        // load the pdf file and show it
        loadPdf();

        // click on subtitle opens the card return form
        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).getHeaderSubtitleView().setOnClickListener(this::onReturnCardClick);

            // The two name writes sit between an init with a null second argument and a re-init
            // keyed by package name plus the selected beneficiary id. onShareCardClick later reads
            // these names back to build the sender name.
            UserPrefs.init(getContext(), null);
            UserPrefs.setPreviousNomConcatene(AppSession.getInstance().getSelectedBeneficiary().getLastName());
            UserPrefs.setPreviousPrenomConcatene(AppSession.getInstance().getSelectedBeneficiary().getFirstName());
            UserPrefs.init(getContext(), getContext().getPackageName() + AppSession.getInstance().getSelectedBeneficiaryId());
        }
        // click on share pdf
        else if (getContext() instanceof AuthentActivity) {
            // share the pdf file
            View bottomTextView = ((AuthentActivity) getContext()).getBottomTextView();
            // The bottom text view may be absent, in which case sharing simply has no trigger.
            if (bottomTextView != null) {
                bottomTextView.setOnClickListener(this::onShareCardClick);
            }
        }

        // click on display pdf
        showCardButton.setOnClickListener(this::onShowCardClick);
    }

    /**
     * Reached only through the MainActivity2 subtitle listener, so the cast matches the host that
     * registered it.
     */
    private void onReturnCardClick(View view) {
        MainActivity2 activity = (MainActivity2) getContext();
        DemandType demandType = DemandType.TP_CARD_RETURN;
        // Opens the card-return form with null, an id of -1 and the demand type's category id
        // given as both of the last two arguments.
        activity.showForm(
                demandType.getFormFile(),
                null, -1L,
                demandType.getCategoryId(), demandType.getCategoryId());
    }

    /**
     * Only AuthentActivity hosts get this listener, and the cast to BaseHennerActivity supplies
     * the provider authority prefix, to which ".provider" is appended.
     */
    private void onShareCardClick(View view) {
        // analytics
        AnalyticsTracker.logEvent(
                getContext(),
                ScreenType.ServicesUtiles.getLabel(),
                ActionType.Click.getLabel(),
                "Carte TP - envoi");

        // load pdf file
        File file = FileUtils.getTpCardFile(getContext(), true);

        // set content provider uri
        Uri outputFileUri = FileProvider.getUriForFile(getContext(), ((BaseHennerActivity) getContext()).getProviderAuthorityPrefix() + ".provider", file);
        // The content URI is built before this existence check; a missing file shows a long toast
        // instead of the chooser.
        if (file.exists()) {
            // share email content and title
            String username = UserPrefs.getPreviousPrenomConcatene() + " " + UserPrefs.getPreviousNomConcatene();

            // create email intent
            final Intent intent = new Intent(Intent.ACTION_SEND);
            // The type is set to text/plain even though the PDF also travels as EXTRA_STREAM.
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_card_content, username));

            // personalize the title with the user name
            String subject = getString(R.string.email_card_title);
            // The subject is rewritten only when the resource text contains the literal
            // {namePlaceholder}; otherwise it is sent unchanged.
            if (subject.contains("{namePlaceholder}")) {
                subject = subject.replace("{namePlaceholder}", username);
            }

            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // These flags let the app picked in the chooser open the FileProvider URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.share_tp_card)));
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.no_tp_card_found_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Unlike sharing, a missing file here does nothing at all: no toast and no dialog.
     */
    private void onShowCardClick(View view) {
        File file = FileUtils.getTpCardFile(getContext(), true);
        if (file.exists()) {

            try {
                // The non-cancelable info dialog appears only when openFile returns a non-null
                // value. Any exception thrown while opening is logged and not shown to the user.
                if (FileOpener.openFile(requireContext(), file, "carte assuré", "application/pdf", "Carte assuré") != null) {
                    new AlertDialog.Builder(requireActivity()).setCancelable(false).setMessage(getString(R.string.gohv_dialog_online_insurance_card)).setPositiveButton(getString(R.string.gohv_close), InsuranceCardFragment::dismissDialog).show();
                }

            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Update host activity based on visibility state
     *
     * @param isVisible current state
     */
    private void updateHostState(boolean isVisible) {
        // The title and host styling are applied only when the fragment becomes visible.
        // Visibility is synced in both directions through getActivity(), so in MainActivity2 the
        // subtitle is set visible twice on resume and hidden on stop.
        if (isVisible) {
            if (getContext() instanceof MainActivity2) {
                // screen title
                ((MainActivity2) getContext()).setToolbarText(getString(R.string.message_insurance_card));

                ((MainActivity2) getContext()).setScreenOverTabs(true);

                // show subtitle
                ((MainActivity2) getContext()).setHeaderSubtitleVisible(true);
            }
            else if (getContext() instanceof AuthentActivity) {
                // screen title
                ((AuthentActivity) getContext()).setToolbarText(getString(R.string.message_insurance_card));

                // style toolbar label
                ((BaseHennerActivity) getContext()).styleToolbarLabel();

                // apply default theme
                ((AuthentActivity) getContext()).applyDefaultTheme();

                // show bottom text
                ((AuthentActivity) getContext()).setBottomTextVisible(true);
            }
        }

        // update header subtitle and bottom button visibility
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setHeaderSubtitleVisible(isVisible);
        } else if (getActivity() instanceof AuthentActivity) {
            ((AuthentActivity) requireContext()).setBottomTextVisible(isVisible);
        }
    }

    /**
     * Shows the card from getTpCardFile with false as its second argument, while sharing and
     * external opening pass true. It scrolls vertically from page 0 with no password and no scroll
     * handle.
     */
    private void loadPdf() {
        pdfView.fromFile(FileUtils.getTpCardFile(getContext(), false))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gohv_pdf_viewer, container, false);
        pdfView = view.findViewById(R.id.pdfview_tpcard);
        showCardButton = view.findViewById(R.id.btn_show_card);

        setUpListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onStop so that the host's subtitle or bottom text is visible only while this
        // screen is started.
        updateHostState(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        updateHostState(false);
    }

    /**
     * Dismiss dialog
     *
     * @param dialog dialog to dismiss
     * @param button clicked button id
     */
    private static void dismissDialog(DialogInterface dialog, int button) {
        // Static, with the DialogInterface.OnClickListener signature, so it can be passed as the
        // method reference InsuranceCardFragment::dismissDialog.
        dialog.dismiss();
    }
}
