/*
 * Drives the account tab of the main screen under Robolectric the way a member reaches it, against
 * a server started once for the class and reset after it. Static helpers share the work: layout
 * measures and lays out the window after running pending work, tap finds a view by its text and
 * clicks it or its list row, until pumps the main looper while network answers arrive on other
 * threads, and front finds the fragment covering the tabs. Each test first reaches a screen
 * through accountTab, profile or contractDetails, all of which log in anew. It then acts on that
 * screen and checks what is shown, and often what the server reads back.
 */
package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import app.resources.ViewIds;
import androidx.appcompat.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import settings.UserProfileFragment;
import app.core.settings.UserPrefs;
import app.health.InsuranceCardFragment;
import org.robolectric.RuntimeEnvironment;
import app.contract.termination.ContractTerminationFragment;
import android.content.Intent;
import java.util.Arrays;
import app.contract.termination.RefundsFragment;
import app.contract.termination.BeneficiariesFragment;
import app.contract.termination.MyDocumentsFragment;
import app.contract.termination.ContractDetailsFragment;
import app.contactpreference.ContactPreferenceFragment;
import app.contract.termination.ManageAlertFragment;

import com.selvivan.henner.fr.activities.MainActivity;

import java.util.List;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Account tab (tab 4) jobs, run as a member reaches them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AccountJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test; each test still logs in again through loggedIn.
        Member.startServer();
    }

    /** These tests change the member's details, modes and contract on the server: the next classes get fresh data. */
    @AfterClass
    public static void freshServer() throws Exception {
        // Runs after the last test of the class, so tests within this class see each other's
        // changes to the server.
        Member.resetServer();
    }

    /** Member 1234567890 logged in, the main screen started (the lead's fixture). */
    static MainActivity loggedIn() throws Exception {
        MainActivity activity = Member.logIn();
        // Laid out before returning, so list rows are bound and can be found by their text.
        layout(activity);
        return activity;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lays the window out on a phone-sized screen (lists bind their rows at layout), after pending work. */
    static void layout(MainActivity activity) {
        idle();
        // Commits pending fragment transactions so that the views of newly added fragments are in
        // the hierarchy before measuring.
        activity.getSupportFragmentManager().executePendingTransactions();
        View root = activity.getWindow().getDecorView();
        // Fixed width of 1080 px and a height of four screens (1920 * 4 = 7680 px), so rows far
        // down a long page are bound too and can be found by text.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920 * 4);
        // Runs work that the layout pass itself posted.
        idle();
    }

    /** Clicks the text (or the first clickable view holding it), as a user taps it. */
    static void tap(MainActivity activity, String text) {
        layout(activity);
        // The assert message lists every text on screen, so a missing label shows what was there
        // instead.
        View view = LogInTest.withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' on screen: " + texts(activity), view);
        // The view found by text is kept, because the list position is computed from it rather
        // than from the ancestor the walk stops at.
        View row = view;
        // Climbs to the nearest clickable ancestor but stops at a direct child of an AdapterView,
        // because list rows are usually not clickable and only the list dispatches their taps.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            // A row of a ListView: the list reports the tap to its item listener.
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            // If no ancestor is clickable and there is no list, the walk ends at the top of the
            // hierarchy and performClick is called on that view anyway.
            view.performClick();
        }
        // Laid out again so the screen the tap opened is in place for the next lookup.
        layout(activity);
    }

    /** Runs the looper (network answers come on OkHttp threads) until the check passes, 10 s at most. */
    static void until(MainActivity activity, java.util.function.BooleanSupplier check) throws InterruptedException {
        // At most 200 rounds of 50 ms (about 10 s). Each round runs posted main-thread work,
        // commits fragment transactions and sleeps, so that callbacks from network threads get
        // delivered.
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            activity.getSupportFragmentManager().executePendingTransactions();
            Thread.sleep(50);
        }
        // The check runs once more after the loop, so a timeout fails with a message instead of
        // passing silently.
        assertTrue("condition not reached", check.getAsBoolean());
    }

    /** The screen in front: the last visible fragment put into one of the activity's screen containers. */
    static Fragment front(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        // Scans from the end of the manager's list, so the most recently listed fragment that
        // qualifies wins.
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            // A fragment's id is the id of the container it was added to, so fragments hosted in
            // any other view are skipped.
            int container = f.getId();
            if (f.isVisible() && (container == ViewIds.fragment_container || container == ViewIds.fragmentContainer
                    || container == fr.henner.R.id.fragment)) {
                return f;
            }
        }
        // Null means no screen covers the tabs; tests wait for this to detect a return to the
        // account tab.
        return null;
    }

    static List<String> texts(MainActivity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }

    /** Tab 4, the account, in front. */
    static MainActivity accountTab() throws Exception {
        MainActivity activity = loggedIn();
        activity.getViewPager().setCurrentItem(4);
        // Laid out after switching so that the rows of the tab's list are bound.
        layout(activity);
        return activity;
    }

    /** The text in a field of the screen in front. */
    static String field(MainActivity activity, int id) {
        // Call only when front returns a fragment that holds this id; in the until conditions
        // below, the instanceof test comes first and keeps this from running too early.
        return ((TextView) front(activity).getView().findViewById(id)).getText().toString();
    }

    /** The profile (affilie/recuperer-coordonnees read) with the session's contact details, as the header's "edit my profile" opens it. */
    static MainActivity profile(boolean edit) throws Exception {
        MainActivity activity = accountTab();
        if (edit) {
            // The first-access prompt of the Account tab opens it so when confirmed; the prompt only shows
            // when the session's primary id (the log-in) is the selected beneficiary's id: Jean's.
            until(activity, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            // Without edit, the header link opens the same profile directly.
            tap(activity, "Modifier mon profil");
        }
        // The profile counts as ready only once its e-mail field is filled, that is, once the
        // contact details read has been applied to the form.
        until(activity, () -> front(activity) instanceof UserProfileFragment
                && !field(activity, ViewIds.userProfileEmailField).isEmpty());
        layout(activity);
        return activity;
    }

    @Test
    public void profileShowsTheMembersContactDetails() throws Exception {
        MainActivity activity = profile(false);
        assertEquals("Jean", field(activity, ViewIds.userProfileFirstNameField));
        // Only the start of the address is fixed, so the ending of its domain is left free.
        assertTrue(field(activity, ViewIds.userProfileEmailField).startsWith("jean.martin@example."));
        // The landline is checked through its hint, not its text.
        assertEquals("Téléphone fixe", String.valueOf(((TextView) front(activity).getView().findViewById(ViewIds.userProfilePhoneField)).getHint()));
        assertEquals("12 rue de la Paix", field(activity, ViewIds.address_line_one));
        assertEquals("75002", field(activity, ViewIds.address_zip));
        assertEquals("France", field(activity, ViewIds.bank_spinner));
        tap(activity, "Adresse postale"); // the title opens its section
        assertTrue(texts(activity).toString(), texts(activity).contains("Enregistrer l'adresse"));
    }

    static BeneficiaryDetailsResponse serverDetails() throws Exception {
        // Reads the details straight from the server API, not from the session, so the test proves
        // what was stored. The assert shows the call's message when no result came back.
        HennerNetApiTest.Outcome<BeneficiaryDetailsResponse> back =
                HennerNetApiTest.call(cb -> HennerNetApiTest.api().getBeneficiaryDetails(cb));
        assertNotNull(back.message, back.result);
        return back.result;
    }

    @Test
    public void editedContactDetailsAreStoredOnTheServerAndReadBack() throws Exception {
        // Goes through the first-access prompt rather than the header link.
        MainActivity activity = profile(true);
        View form = front(activity).getView();
        // The mobile field stays hidden until the contact section is opened.
        assertTrue(!form.findViewById(ViewIds.userProfileMobileField).isShown());
        form.findViewById(ViewIds.agencyToggleButton).performClick(); // "Afficher" beside "Coordonnées"
        // Opening the contact section shows the mobile field and hides the postal zip field.
        assertTrue(form.findViewById(ViewIds.userProfileMobileField).isShown() && !form.findViewById(ViewIds.address_zip).isShown());
        ((TextView) form.findViewById(ViewIds.userProfileMobileField)).setText("0611223344");
        form.findViewById(ViewIds.submitContactDetailsButton).performClick();
        // Saved (affilie/enregistrer-coordonnees), the member information reloaded (affilie/recuperer-informations), then back to the account tab.
        until(activity, () -> front(activity) == null);
        // Checked both on the server and in the session's selected beneficiary, which is refreshed
        // by the reload that follows the save.
        assertEquals("0611223344", serverDetails().getPostalAndMobileDetails().getMobilePhone());
        assertEquals("0611223344", AppSession.getInstance().getSelectedBeneficiary().getPostalAndMobileDetails().getMobilePhone());
    }

    /** The bank field whose hint is this label, in the bank section. */
    static TextView bankField(View form, String hint) {
        // Only direct children of the bank container are scanned; a field nested deeper is not
        // found, and the error then lists the container's texts.
        android.view.ViewGroup details = form.findViewById(ViewIds.bankDetailsContainer);
        for (int i = 0; i < details.getChildCount(); i++) {
            if (details.getChildAt(i) instanceof android.widget.EditText && hint.contentEquals(((TextView) details.getChildAt(i)).getHint())) {
                return (TextView) details.getChildAt(i);
            }
        }
        throw new AssertionError("no field " + hint + " in " + StartApp.texts(details));
    }

    @Test
    public void postalCountryAndBankDetailsAreStoredAndReadBackAfterANewLogInWithAnalyticsAccepted() throws Exception {
        MainActivity activity = profile(true);
        View form = front(activity).getView();
        // Opens the postal address section so that its country field can be used.
        tap(activity, "Adresse postale");
        CareNetworkTest.pickSuggestion(form.findViewById(ViewIds.select_bank_spinner), "Belgique");
        form.findViewById(ViewIds.submitAgencyDetailsButton).performClick();
        // The save returns to the account tab once it is done.
        until(activity, () -> front(activity) == null);
        tap(activity, "Modifier mon profil");
        until(activity, () -> front(activity) instanceof UserProfileFragment && !field(activity, ViewIds.bank_spinner).isEmpty());
        // The reopened profile is a new fragment with a new view, so the form is fetched again.
        form = front(activity).getView();
        form.findViewById(ViewIds.accountToggleButton).performClick();
        AutoCompleteTextView bankCountry = form.findViewById(ViewIds.bank_spinner);
        CareNetworkTest.pickSuggestion(bankCountry, "Royaume-Uni");
        until(activity, () -> "GBP".equals(field(activity, ViewIds.countrySpinner))); // the UK's fields, emptied
        // Joining the screen texts checks their order as well: the country label and value, then
        // the currency label and value, then the IBAN label.
        assertTrue(texts(activity).toString(), String.join("|", texts(activity)).contains("Pays|Royaume-Uni|Devise|GBP|IBAN*"));
        // The IBAN field is emptied when the bank country changes.
        assertEquals("", bankField(form, "IBAN*").getText().toString());
        bankField(form, "IBAN*").setText("GB29NWBK60161331926819");
        form.findViewById(ViewIds.submitAccountDetailsButton).performClick();
        until(activity, () -> front(activity) == null);
        tap(activity, "Tout accepter"); // the cookie banner: the next log-in saves the analytics profile
        // Log out from the settings, then log in again through the form.
        com.selvivan.henner.fr.activities.AuthentActivity authent = SessionSettingsTest.logOut(SessionSettingsTest.settings(activity));
        // Logs in through the form with the test member's credentials, not through the helper.
        LogInTest.send(authent, HennerNetApiTest.MEMBER, HennerNetApiTest.PASSWORD);
        MainActivity again = LogInTest.mainScreen(authent);
        again.getViewPager().setCurrentItem(4);
        tap(again, "Modifier mon profil");
        until(again, () -> front(again) instanceof UserProfileFragment && !field(again, ViewIds.bank_spinner).isEmpty());
        // Both countries come back after a fresh log-in, so they were read from the server and not
        // kept in memory.
        assertEquals("Royaume-Uni", field(again, ViewIds.bank_spinner));
        assertEquals("Belgique", field(again, ViewIds.select_bank_spinner));
        front(again).getView().findViewById(ViewIds.accountToggleButton).performClick();
        layout(again);
        TextView iban = bankField(front(again).getView(), "IBAN*");
        assertEquals("GB29NWBK60161331926819", iban.getText().toString());
        assertTrue(iban.getWidth() > 0); // the field row is drawn under its label
    }

    @Test
    public void anIbanTheServerRejectsShowsItsMessageAndStaysOnTheForm() throws Exception {
        MainActivity activity = profile(true);
        View form = front(activity).getView();
        form.findViewById(ViewIds.accountToggleButton).performClick();
        layout(activity);
        // The current IBAN is taken from the session, both to find its field by its text and to
        // compare with the server afterwards.
        String iban = AppSession.getInstance().getSelectedBeneficiary().getBankAccountDetails().getIban();
        ((TextView) LogInTest.withText(form, iban)).setText("FR12");
        form.findViewById(ViewIds.submitAccountDetailsButton).performClick();
        // The server's rejection message is shown as a toast.
        until(activity, () -> "IBAN invalide.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(front(activity) instanceof UserProfileFragment);
        // The server still holds the old IBAN.
        assertEquals(iban, serverDetails().getBankAccountDetails().getIban());
    }

    @Test
    public void refundStatementsSwitchedToPostAreStored() throws Exception {
        MainActivity activity = accountTab();
        tap(activity, "Relevés de remboursement");
        // Shown once the member's mode (affilie/recuperer-coordonnees) and the offered modes (affilie/recuperer-modes-transmission-decomptes) are in: the switches then follow the mode.
        until(activity, () -> front(activity) instanceof ManageAlertFragment
                && ((CompoundButton) front(activity).getView().findViewById(ViewIds.switchEmail)).isChecked());
        // Shown once both reads have arrived; the e-mail switch being checked means the e-mail
        // mode was applied.
        View screen = front(activity).getView();
        LogInTest.withText(screen, "Envoi par courrier").performClick();
        layout(activity);
        // Once post is chosen, the e-mail save button is gone.
        assertNull(LogInTest.withText(screen, "Enregistrer l'e-mail"));
        assertEquals("France", field(activity, ViewIds.countrySpinner));
        // The postal country is changed before saving, and both mode and country are then checked
        // on the server.
        CareNetworkTest.pickSuggestion(screen.findViewById(ViewIds.countrySpinner), "Belgique");
        screen.findViewById(ViewIds.addressSaveButton).performClick();
        until(activity, () -> "Mode de transmission enregistré.".equals(ShadowToast.getTextOfLatestToast()));
        // The server is read twice, once for the mode code and once for the country code.
        assertEquals("CR", serverDetails().getCountTransmissionMode().getCode());
        assertEquals("BE", serverDetails().getPostalAndMobileDetails().getCountryCode());
    }

    @Test
    public void insuranceCardSentByEmailIsStored() throws Exception {
        MainActivity activity = accountTab();
        tap(activity, "Carte de tiers payant");
        // Waits until the screen has applied the stored mode, which checks the download switch.
        until(activity, () -> front(activity) instanceof ContactPreferenceFragment
                && ((CompoundButton) front(activity).getView().findViewById(R.id.switchDownloadCard)).isChecked());
        View screen = front(activity).getView();
        LogInTest.withText(screen, "Envoi par e-mail").performClick();
        layout(activity);
        // Once e-mail is chosen, the postal save button is gone.
        assertNull(LogInTest.withText(screen, "Enregistrer le courrier"));
        screen.findViewById(R.id.btnSaveEmail).performClick();
        // The server is polled inside until, because the save completes asynchronously; a failed
        // read counts as not stored yet.
        until(activity, () -> {
            try {
                return "AE".equals(serverDetails().getReceptionCarteTiersPayant().getMode());
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Tab 4, then the contract row under the profile header: the contract's details in front. */
    static MainActivity contractDetails() throws Exception {
        MainActivity activity = accountTab();
        // Page 4 of the pager adapter is the account fragment; its list holds the profile header
        // at position 0.
        androidx.recyclerview.widget.RecyclerView list = ((services.ServicesPagerAdapter) activity.getViewPager().getAdapter())
                .getItem(4).getView().findViewById(ViewIds.recycler_view);
        list.scrollToPosition(1); // scrolled down to the row below the profile header
        Member.layOut(activity.getWindow().getDecorView());
        // A view holder exists only for a row that has been laid out, hence the scroll and layout
        // first.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        layout(activity);
        assertTrue(String.valueOf(front(activity)), front(activity) instanceof ContractDetailsFragment);
        return activity;
    }

    @Test
    public void contractDetailsShowProductContributionStatusAndBeneficiaries() throws Exception {
        MainActivity activity = contractDetails();
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("Santé Plus", "Cotisations à jour")));
        android.widget.GridView beneficiaries = front(activity).getView().findViewById(ViewIds.grid_beneficiaries);
        // Two beneficiaries in the grid, and a height above zero shows the grid was really laid
        // out inside the page.
        assertEquals(2, beneficiaries.getCount());
        assertTrue(beneficiaries.getHeight() > 0);
        // The termination entry is offered for this contract.
        assertEquals(View.VISIBLE, front(activity).getView().findViewById(ViewIds.contract_termination).getVisibility());
    }

    @Test
    public void contributionCallsAreListedByYear() throws Exception {
        MainActivity activity = contractDetails();
        // The contribution calls open from the contract details.
        front(activity).getView().findViewById(ViewIds.bills_link).performClick();
        layout(activity);
        assertTrue(String.valueOf(front(activity)), front(activity) instanceof RefundsFragment);
        // Calls are grouped under a year header with their dates below it.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("Année 2024", "05/04/2024", "05/01/2024")));
    }

    @Test
    public void beneficiariesOfTheContractAreListed() throws Exception {
        MainActivity activity = contractDetails();
        tap(activity, "Mes bénéficiaires");
        assertTrue(String.valueOf(front(activity)), front(activity) instanceof BeneficiariesFragment);
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("Jean MARTIN", "12/05/1980",
                "Léa MARTIN", "03/09/2012", "N° de sécurité sociale : 212097512345612", "SANTE-PLUS")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void contractDocumentIsDownloadedAndOpened() throws Exception {
        MainActivity activity = contractDetails();
        Member.acceptCookies(activity);
        tap(activity, "Mes documents");
        assertTrue(String.valueOf(front(activity)), front(activity) instanceof MyDocumentsFragment);
        tap(activity, "Notice d'information - 01/01/2024 - PDF");
        // The download runs off the main thread, so the test waits for the viewer to be started.
        until(activity, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());
        // The document is expected in the cache's documents folder, named after its id.
        java.io.File written = new java.io.File(new java.io.File(activity.getCacheDir(), "documents"), "DOC-2.pdf");
        // The viewer gets a content URI for that cached file rather than a file path.
        assertEquals("content://fr.henner.provider/cache/documents/DOC-2.pdf", String.valueOf(viewer.getData()));
        // Read as ISO-8859-1 so that each byte maps to one character and the PDF header can be
        // compared as text.
        assertTrue(new String(java.nio.file.Files.readAllBytes(written.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1)
                .startsWith("%PDF"));
        // the guarantees card below the documents opens the guarantees form
        Member.reach(front(activity).getView().findViewById(ViewIds.guaranteesCard)).performClick();
        until(activity, () -> front(activity) instanceof app.model.demands.DemandFormFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void contractTerminationIsSentAndRecorded() throws Exception {
        MainActivity activity = contractDetails();
        Member.acceptCookies(activity);
        tap(activity, "Résiliation");
        tap(activity, "Résilier ce contrat en ligne"); // the message bar opens the termination form
        assertTrue(String.valueOf(front(activity)), front(activity) instanceof ContractTerminationFragment);
        View form = front(activity).getView();
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("Numéro de contrat", "100200", "Risque couvert", "Motif de résiliation")));
        // The first entry of each list is picked.
        HealthBookJobsTest.pick(activity, form.findViewById(ViewIds.covered_risk_spinner), 0);
        HealthBookJobsTest.pickDate(activity, form.findViewById(ViewIds.termination_date_text), 2027, 1, 1);
        HealthBookJobsTest.pick(activity, form.findViewById(ViewIds.termination_reason_spinner), 0);
        HealthBookJobsTest.type(form, ViewIds.email_input, "jean.perso@example.fr");
        Member.reach(form.findViewById(ViewIds.submit_button)).performClick();
        layout(activity);
        // back from the summary to the form: the e-mail the member typed is still there
        activity.onBackPressed();
        // Laid out again after going back so the form's fields are in place.
        layout(activity);
        assertEquals("jean.perso@example.fr", field(activity, ViewIds.email_input));
        // Submitting again leads to the summary once more.
        Member.reach(front(activity).getView().findViewById(ViewIds.submit_button)).performClick();
        layout(activity);
        assertTrue(texts(activity).toString(), texts(activity).containsAll(Arrays.asList("Numéro de contrat", "100200",
                "Date de résiliation", "01/01/2027", "jean.perso@example.fr")));
        View summary = front(activity).getView();
        assertTrue(summary.getBackground() != null && summary.isClickable()); // opaque over the contract details
        // The summary's own button sends the request to the server.
        Member.reach(summary.findViewById(ViewIds.termination_submit_button)).performClick();
        until(activity, () -> "Demande de résiliation enregistrée.".equals(ShadowToast.getTextOfLatestToast()));
        // The member information is read from the server to confirm the request was recorded on
        // the contract.
        HennerNetApiTest.Outcome<com.selvivan.henner.core.network.response.MemberInformationsResponse> info =
                HennerNetApiTest.call(cb -> HennerNetApiTest.api().getMemberInformations(cb));
        assertEquals("Résiliation demandée au 01/01/2027", info.result.getContracts().get(0).getTerminationMessage());
    }

    @Test
    public void thirdPartyPaymentCardIsDownloadedShownAndOpened() throws Exception {
        MainActivity activity = accountTab();
        // Storage permissions are granted before the tap so the card download does not stop to ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity, "Ma carte de tiers payant");
        until(activity, () -> front(activity) instanceof InsuranceCardFragment);
        // Both card files must exist in the app's files folder and start with the PDF header.
        for (String name : new String[] {"carte_tiers_payant_envoi.pdf", "carte_tiers_payant.pdf"}) {
            java.io.File card = new java.io.File(activity.getFilesDir(), name);
            assertTrue(name, card.exists() && new String(java.nio.file.Files.readAllBytes(card.toPath()),
                    java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        }
        front(activity).getView().findViewById(R.id.btn_show_card).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The card opens through a chooser that wraps a PDF viewer intent.
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
        Intent viewer = opened.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the photo decoded and drawn as on a device
    public void profilePhotoTakenIsKeptAndShownAgain() throws Exception {
        MainActivity activity = profile(false);
        Member.acceptCookies(activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Member.reach((View) front(activity).getView().findViewById(ViewIds.bankDetailsPhotoView).getParent()).performClick(); // the photo's container takes the tap
        layout(activity);
        // The tap starts a chooser for a result; the test answers it below instead of a real app.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera, offered in the chooser, writes the picture where the app asked.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // The photo file is specific to the selected beneficiary.
        java.io.File photo = app.core.settings.FileUtils.getProfilePhotoFile(activity, AppSession.getInstance().getSelectedBeneficiaryId());
        // The camera's output URI is the content URI of that same file, served from the provider's
        // profile path.
        assertEquals("content://fr.henner.provider/files/profile/" + photo.getName(),
                String.valueOf(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)));
        // The test writes a 48×36 red JPEG into the file itself, as the camera would.
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(48, 36, android.graphics.Bitmap.Config.ARGB_8888);
            picture.eraseColor(android.graphics.Color.RED);
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An OK result from the chooser with no data makes the app open the crop screen on the
        // file.
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK, null);
        layout(activity);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        android.net.Uri cropped = crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        // The crop screen's answer carries back the same output URI the app asked for.
        shadowOf(activity).receiveResult(crop, android.app.Activity.RESULT_OK,
                new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, cropped));
        // the photo shows, with its edit icon; the help icon beside it opens the photo help
        View form = front(activity).getView();
        Member.showsPhoto(form.findViewById(ViewIds.bankDetailsPhotoView), 80, android.graphics.Color.RED);
        android.widget.ImageView editIcon = form.findViewById(ViewIds.bankDetailsPhotoEditIconView);
        assertTrue(editIcon.isShown() && editIcon.getDrawable() != null && editIcon.getContentDescription() != null);
        assertNotNull(((android.widget.ImageView) Member.reach(form.findViewById(ViewIds.bankDetailsPhotoHelpView))).getDrawable());
        form.findViewById(ViewIds.bankDetailsPhotoHelpView).performClick();
        // The latest dialog is the photo help the icon opened.
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartApp.texts(help.getWindow().getDecorView()).contains("Photographiez le document à plat et bien éclairé."));
        help.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving the profile stores the cropped photo's path.
        front(activity).getView().findViewById(ViewIds.submitContactDetailsButton).performClick();
        until(activity, () -> "Photo enregistrée".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(cropped.toString(), UserPrefs.getPicturePath()); // what the profile and the account header load
        // the account page shows it on coming back to its tab
        until(activity, () -> front(activity) == null);
        // Leaving the account tab and returning rebuilds its header, which then loads the stored
        // photo.
        tap(activity, "Accueil");
        tap(activity, "Compte");
        // The avatar appears only once the account page is bound again.
        until(activity, () -> activity.findViewById(ViewIds.profileAvatar) != null);
        Member.showsPhoto(activity.findViewById(ViewIds.profileAvatar), 40, android.graphics.Color.RED);
        // logged out, then in again: the profile shows the photo again
        shadowOf(activity).clearNextStartedActivities(); // the chooser and crop screens, answered above
        SessionSettingsTest.logOut(SessionSettingsTest.settings(activity));
        // profile logs in again through loggedIn, so the photo must come from what was stored, not
        // from the screen that was left.
        MainActivity again = profile(false);
        Member.showsPhoto(front(again).getView().findViewById(ViewIds.bankDetailsPhotoView), 80, android.graphics.Color.RED);
    }
}
