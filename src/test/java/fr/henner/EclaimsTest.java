package fr.henner;

import static fr.henner.HennerNetApiTest.api;
import static fr.henner.HennerNetApiTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.settings.UserPrefs;
import app.obradex.session.SessionMapper;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;
import com.selvivan.henner.fr.activities.MainActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * E-claims (online reimbursement requests) as a logged-in member runs them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class EclaimsTest {

    static MainActivity loggedIn() throws Exception {
        // each test starts from the data file
        Member.resetServer();
        MainActivity activity = Member.logIn();
        settle();
        Member.acceptCookies(activity);
        return activity;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
    }

    static Fragment top(FragmentActivity activity) {
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        fm.executePendingTransactions();
        // the last screen put on the back stack, in either of the main screen's two containers
        int entries = fm.getBackStackEntryCount();
        Fragment byTag = entries == 0 ? null : fm.findFragmentByTag(fm.getBackStackEntryAt(entries - 1).getName());
        if (byTag != null) {
            return byTag;
        }
        Fragment inOne = fm.findFragmentById(ViewIds.fragmentContainer);
        return inOne != null ? inOne : fm.findFragmentById(ViewIds.fragment_container);
    }

    /** The view with that id, after laying the window out tall (the screen's width), so that every list binds its rows. */
    static android.view.View view(FragmentActivity activity, int id) {
        android.view.View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, 6000);
        return root.findViewById(id);
    }

    /** What the stand-in server answers on a route for the logged-in member (to check what it stored). */
    static String server(String route) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:8765/api/" + route).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write(("{\"cleAuthentification\":\"" + AppSession.getInstance().getMemberNumber() + "\"}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    static androidx.fragment.app.DialogFragment dialog(FragmentActivity activity, Class<?> type) {
        return (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null);
    }

    static List<String> texts(FragmentActivity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }

    /** Opens the next screen by a click and waits until it is on top. */
    static Fragment clickTo(FragmentActivity activity, int id) throws InterruptedException {
        return clickTo(activity, view(activity, id));
    }

    static Fragment clickTo(FragmentActivity activity, android.view.View view) throws InterruptedException {
        Fragment before = top(activity);
        view.performClick();
        LogInTest.until("a new screen after a click on " + view, () -> top(activity) != before);
        settle();
        return top(activity);
    }

    /** The view with that id in the given invoice's row (the rows repeat their ids), the window laid out tall. */
    static android.view.View inInvoice(FragmentActivity activity, int id, int invoice) {
        view(activity, id);
        List<android.view.View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found.get(invoice);
    }

    private static void collect(android.view.View root, int id, List<android.view.View> found) {
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                collect(((android.view.ViewGroup) root).getChildAt(i), id, found);
            }
        }
    }

    /** Clicks the row that shows this text (the text view or its first clickable parent). */
    static void clickText(FragmentActivity activity, String text) {
        // a member taps once what moves on the screen (a fading progress veil) has settled
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        view(activity, android.R.id.content);
        android.view.View found = LogInTest.withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, found);
        while (!found.isClickable() && found.getParent() instanceof android.view.View) {
            found = (android.view.View) found.getParent();
        }
        Member.reach(found).performClick();
    }

    /** Refunds tab -> the claim titled so -> its details, which show its reference. */
    static void openClaim(MainActivity activity, String title, String reference) throws Exception {
        activity.getViewPager().setCurrentItem(1, false);
        LogInTest.until("the claim in the refunds tab", () -> view(activity, android.R.id.content) != null
                && texts(activity).contains(title));
        clickText(activity, title);
        LogInTest.until("the claim's details", () -> texts(activity).contains(reference));
    }

    static <T extends android.view.View> T first(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the dashboard's create button to the invoice form (demandes-remboursement/initialiser-parcours; the e-mail step first when none is known: demandes-remboursement/mettre-a-jour-affilie). */
    static Fragment openClaimForm(FragmentActivity activity) throws Exception {
        Fragment first = clickTo(activity, ViewIds.btnCreateObraDex);
        if (!(first instanceof obradex.mail.MailStepFragment)) {
            return first;  // the session already knows the member's e-mail
        }
        ((android.widget.EditText) view(activity, fr.henner.R.id.email)).setText("jean.martin@example.org");
        return clickTo(activity, fr.henner.R.id.next_content);
    }

    /** Fills the first invoice as a member does: name, amount, beneficiary picker, a PDF from the file picker. */
    static void fillInvoice(FragmentActivity activity, Fragment form, String name, String amount) throws Exception {
        ((android.widget.EditText) view(activity, ViewIds.nameInput)).setText(name);
        fillInvoice(activity, form, 0, amount);
    }

    static void fillInvoice(FragmentActivity activity, Fragment form, int invoice, String amount) throws Exception {
        ((android.widget.EditText) inInvoice(activity, ViewIds.amountInput, invoice)).setText(amount);
        clickTo(activity, inInvoice(activity, ViewIds.beneficiaryNamesText, invoice));
        first(view(activity, fr.henner.R.id.adValueSmall), android.widget.CheckBox.class).performClick();
        view(activity, fr.henner.R.id.button).performClick();
        LogInTest.until("the form again", () -> top(activity) == form);
        attachProof(activity, form, invoice, "facture.pdf");
    }

    /** "Joindre un fichier": the attachment screen opens the device's file chooser; the file picked there is named and added. */
    static void attachProof(FragmentActivity activity, Fragment form, int invoice, String file) throws Exception {
        clickTo(activity, inInvoice(activity, ViewIds.fileAttachmentButton, invoice));
        answerChooser(activity, file);
        assertNotNull(((android.widget.ImageView) view(activity, ViewIds.fab_add_attachment)).getDrawable()); // the add icon
        android.widget.EditText label = first(view(activity, ViewIds.attachmentRecyclerView), android.widget.EditText.class);
        Member.reach(label);
        label.setText("Facture");
        Member.reach(view(activity, ViewIds.addAttachment)).performClick();
        LogInTest.until("the form again", () -> top(activity) == form);
        settle();
    }

    /** Answers the chooser the last tap started as the device's picker does: with the uri of a PDF (a JPEG for a .jpg) of that name. */
    static void answerChooser(FragmentActivity activity, String name) throws Exception {
        java.io.File file = new java.io.File(activity.getFilesDir(), name);
        byte[] content = ("%PDF-1.4 " + name).getBytes();
        if (name.endsWith(".jpg")) {
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            android.graphics.Bitmap.createBitmap(40, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
            content = jpeg.toByteArray();
        }
        java.nio.file.Files.write(file.toPath(), content);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertNotNull("no chooser was started", chooser);
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadow.receiveResult(chooser.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        settle();
    }

    /** The activity's lifecycle, as the system drives it when the member leaves the app and comes back. */
    @SuppressWarnings("unchecked")
    static org.robolectric.android.controller.ActivityController<MainActivity> lifecycle(MainActivity activity) throws Exception {
        java.lang.reflect.Constructor<?> controller = org.robolectric.android.controller.ActivityController.class
                .getDeclaredConstructor(android.app.Activity.class, android.content.Intent.class);
        controller.setAccessible(true);
        return (org.robolectric.android.controller.ActivityController<MainActivity>) controller.newInstance(activity, activity.getIntent());
    }

    /** Next, the questions step, terms accepted, send (demandes-remboursement/enregistrer-demande-remboursement). */
    static void send(FragmentActivity activity) throws Exception {
        clickTo(activity, Member.reach(view(activity, ViewIds.btn_obradex_form)));
        Member.reach(view(activity, ViewIds.cb_obradex_form_terms)).performClick();
        settle();
        Member.reach(view(activity, ViewIds.btn_obradex_form)).performClick();
    }

    @Test
    public void submitAClaimUnderTheThresholdEndsWithTheEndDialogAndListsIt() throws Exception {
        MainActivity activity = loggedIn();
        Fragment form = openClaimForm(activity);
        assertTrue(texts(activity).contains("EUR"));
        assertEquals("Montant de la facture", ((android.widget.EditText) view(activity, ViewIds.amountInput)).getHint().toString());
        // the care country is off: no country line; the comment field shows once its button is tapped
        assertFalse(view(activity, ViewIds.countryOfCareText).isShown() || view(activity, ViewIds.commentInput).isShown());
        Member.reach(view(activity, ViewIds.addCommentButton)).performClick();
        settle();
        Member.reach(view(activity, ViewIds.commentInput));
        // the card headed by its number, with no ICD fields: no beneficiary needs them
        Member.reach(view(activity, ViewIds.amountInput));
        assertTrue(view(activity, ViewIds.invoiceNumberText).isShown() && view(activity, ViewIds.invoiceNumberText).getBottom() <= view(activity, ViewIds.amountInput).getTop());
        assertFalse(view(activity, ViewIds.icdCodeInput).isShown() || view(activity, ViewIds.icdSearchButton).isShown());
        // the ICD removal button shows its shape and says what it does
        android.widget.ImageView remove = (android.widget.ImageView) Member.reach(view(activity, ViewIds.countryButton));
        assertTrue(remove.getDrawable() != null && "Supprimer".contentEquals(remove.getContentDescription()));
        fillInvoice(activity, form, "Pharmacie juin", "55,50");
        send(activity);
        LogInTest.until("the end dialog", () -> dialog(activity, obradex.dialog.ObradexEndDialogFragment.class) != null);
        assertEquals("Votre demande a bien été envoyée. Voulez-vous faire une autre demande de remboursement ?", StartApp.texts(dialog(activity, obradex.dialog.ObradexEndDialogFragment.class).getDialog().getWindow().getDecorView()).get(0));
        // "no other claim": back to the tabs; the server lists the claim (demandes-remboursement/obtenir-liste-demandes-remboursement)
        ((android.app.AlertDialog) dialog(activity, obradex.dialog.ObradexEndDialogFragment.class).getDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        String claims = server("demandes-remboursement/obtenir-liste-demandes-remboursement");
        assertTrue(claims, claims.contains("\"nomDemande\": \"Pharmacie juin\"") && claims.contains("TRANSMISE")
                && claims.contains("\"montantTotal\": 55.5"));
    }

    /** Two invoices, one over the threshold: the confirmation counts that one, to be posted. */
    @Test
    public void aClaimWithAnInvoiceOverTheThresholdEndsOnTheConfirmation() throws Exception {
        MainActivity activity = loggedIn();
        Fragment form = openClaimForm(activity);
        fillInvoice(activity, form, "Hospitalisation mars", "120");
        view(activity, ViewIds.addInvoiceButton).performClick();
        settle();
        fillInvoice(activity, form, 1, "1600");
        send(activity);
        LogInTest.until("the confirmation", () -> top(activity)
                instanceof com.selvivan.henner.core.ui.obradex.create.confirmation.ObradexConfirmationFragment
                && texts(activity).contains("Référence")); // the claim's reference has its label
        assertTrue(texts(activity).toString(), texts(activity).stream().anyMatch(t -> t.startsWith("1 facture dépasse le plafond")));
    }

    /** An amount over the threshold typed with a decimal comma: the invoice shows the threshold warning. */
    @Test
    public void aDecimalAmountOverTheThresholdShowsTheWarning() throws Exception {
        MainActivity activity = loggedIn();
        openClaimForm(activity);
        ((android.widget.EditText) view(activity, ViewIds.amountInput)).setText("1600,50");
        settle();
        assertTrue(texts(activity).toString(), texts(activity).stream().anyMatch(t -> t.replaceAll("\\h", " ").equals("Attention, seuil de 1 500,00 €")));
    }

    /** The proof attached, then removed in the attachment list: back on the form, Next says the proof is missing. */
    @Test
    public void aProofRemovedInTheAttachmentListIsMissingAgain() throws Exception {
        MainActivity activity = loggedIn();
        Fragment form = openClaimForm(activity);
        fillInvoice(activity, form, "Pharmacie juin", "55,50");
        clickTo(activity, inInvoice(activity, ViewIds.fileAttachmentButton, 0));
        Member.reach(view(activity, ViewIds.iv_swipe_toggle)).performClick();
        RefundsJourneyTest.await("the row slid open on its remove button", () -> {
            try {
                return Member.reach(view(activity, ViewIds.btn_remove)) != null;
            } catch (AssertionError covered) {
                return false;
            }
        });
        Member.reach(view(activity, ViewIds.btn_remove)).performClick();
        LogInTest.until("the proof's row removed", () -> first(view(activity, ViewIds.attachmentRecyclerView), android.widget.EditText.class) == null);
        Member.reach(view(activity, ViewIds.addAttachment)).performClick();
        LogInTest.until("the form again", () -> top(activity) == form);
        settle();
        Member.reach(view(activity, ViewIds.btn_obradex_form)).performClick();
        settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no message, the form went on to " + top(activity), dialog != null && dialog.isShowing());
        String message = String.join("|", StartApp.texts(dialog.getWindow().getDecorView()));
        assertTrue(message, message.contains("Joignez un justificatif à chaque facture"));
        assertEquals(form, top(activity));
    }

    /** An invoice without its proof, its amount written with two separators, cannot go on: the form says so and nothing is sent. */
    @Test
    public void invoiceWithoutAttachmentIsRefused() throws Exception {
        MainActivity activity = loggedIn();
        Fragment form = openClaimForm(activity);
        ((android.widget.EditText) view(activity, ViewIds.amountInput)).setText("1.250,50");
        clickTo(activity, ViewIds.beneficiaryNamesText);
        first(view(activity, fr.henner.R.id.adValueSmall), android.widget.CheckBox.class).performClick();
        view(activity, fr.henner.R.id.button).performClick();
        LogInTest.until("the form again", () -> top(activity) == form);
        settle();
        view(activity, ViewIds.btn_obradex_form).performClick();
        settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        String message = String.join("|", StartApp.texts(dialog.getWindow().getDecorView()));
        assertTrue(message, message.contains("Renseignez le montant, la devise et le bénéficiaire de chaque facture")
                && message.contains("Joignez un justificatif à chaque facture"));
        assertEquals(form, top(activity));
        assertEquals(3, new org.json.JSONObject(server("demandes-remboursement/obtenir-liste-demandes-remboursement"))
                .getJSONObject("donnees").getJSONArray("refundDemands").length());
    }

    /**
     * Léa has no e-mail: My demands' "Tiers payant" asks hers first (demandes-remboursement/mettre-a-jour-affilie), on a
     * screen that covers My demands, then the invoice form opens; Back twice returns to My demands.
     */
    @Test
    public void aBeneficiaryWithoutAnEmailGivesOneBeforeTheForm() throws Exception {
        MainActivity activity = loggedIn();
        RefundsJourneyTest.switchTo(activity, "Léa MARTIN");
        LogInTest.until("Léa's home screen", () -> view(activity, ViewIds.btnCreateObraDex) != null
                && !activity.findViewById(fr.henner.R.id.loading_layout).isShown());
        Fragment demands = DemandsTest.myDemands(activity);
        Fragment step = DemandsTest.open(activity, "Tiers payant");
        // nothing of My demands shows through or answers a tap: a tap on the step reaches the step
        android.graphics.drawable.Drawable background = Member.reach(step.requireView()).getBackground();
        assertTrue(background != null && background.getOpacity() == android.graphics.PixelFormat.OPAQUE);
        android.widget.EditText email = (android.widget.EditText) Member.reach(view(activity, fr.henner.R.id.email));
        android.view.View next = view(activity, fr.henner.R.id.next_content);
        assertTrue(texts(activity).toString(), texts(activity).contains("Votre adresse e-mail") && "E-mail".contentEquals(email.getHint())
                && !next.isEnabled() && email.getBottom() <= next.getTop());
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, email.getInputType());
        // the direct-billing ad closes whole: its badge, its close button and its texts
        assertTrue(StartApp.texts(step.requireView()).containsAll(List.of("Nouveau", "Tiers payant")));
        android.widget.ImageView close = (android.widget.ImageView) Member.reach(view(activity, fr.henner.R.id.skip));
        assertTrue(close.getDrawable() != null && "Fermer".contentEquals(close.getContentDescription()));
        close.performClick();
        settle();
        assertFalse(close.isShown() || StartApp.texts(step.requireView()).contains("Nouveau") || StartApp.texts(step.requireView()).contains("Tiers payant"));
        // the member leaves the app and comes back: typing still turns Next on and off
        lifecycle(activity).pause().stop().restart().start().resume();
        settle();
        email.setText("lea.martin@example.org");
        assertTrue("Next off with an e-mail typed", next.isEnabled());
        email.setText(" ");
        assertFalse("Next on with no e-mail", next.isEnabled());
        email.setText("lea.martin@");
        Member.reach(next).performClick();
        settle();
        assertEquals("Adresse e-mail incorrecte", String.valueOf(email.getError()));
        assertEquals(step, top(activity));
        email.setText("lea.martin@example.org");
        assertTrue(clickTo(activity, Member.reach(next)) instanceof app.obradex.form.ObradexFormFragment);
        assertTrue(server("affilie/recuperer-informations").contains("lea.martin@example.org"));
        activity.onBackPressed();
        settle();
        activity.onBackPressed();
        LogInTest.until("My demands", () -> top(activity) == demands && "Mes demandes".contentEquals(((android.widget.TextView) view(activity, ViewIds.toolbar_title)).getText()));
    }

    /** The draft in the refunds tab -> its details (demandes-remboursement/recuperer-demande-remboursement, demandes-remboursement/initialiser-parcours), its summary PDF (demandes-remboursement/recuperer-document-recapitulatif), then delete (demandes-remboursement/supprimer-demande-remboursement). */
    @Test
    public void draftDetailsShowItsSummaryPdfAndDeleteRemovesIt() throws Exception {
        MainActivity activity = loggedIn();
        openClaim(activity, "Optique mai", "EC-302");
        LogInTest.until("the claim's details", () -> top(activity) instanceof app.obradex.detail.ObradexDetailFragment);
        assertTrue(texts(activity).containsAll(List.of("Optique mai", "O-2024-05", "Jean MARTIN")));
        assertTrue(StartApp.texts(view(activity, android.R.id.content)).containsAll(List.of("Facture 01", "N° de facture", "Afficher le récapitulatif"))); // labels and the summary button's text
        assertTrue(String.join("|", texts(activity)).contains("240,00"));
        view(activity, ViewIds.display_file_button).performClick();
        LogInTest.until("the PDF viewer", () -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        android.content.Intent viewer = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getClipData().getDescription().getMimeType(0));
        view(activity, ViewIds.cancel_obradex_button).performClick();
        LogInTest.until("back to the list", () -> !(top(activity) instanceof app.obradex.detail.ObradexDetailFragment));
        String claims = server("demandes-remboursement/obtenir-liste-demandes-remboursement");
        assertTrue(claims, claims.contains("EC-301") && !claims.contains("EC-302"));
        // back on the tabs, the claims in progress no longer show the draft
        LogInTest.until("the claims in progress, reloaded", () -> view(activity, android.R.id.content) != null
                && texts(activity).contains("Kinésithérapie avril") && !texts(activity).contains("Optique mai"));
        assertTrue(activity.findViewById(ViewIds.tab_layout).isShown());
    }

    /** "Edit" on a draft: demandes-remboursement/initialiser-parcours with its id, the form opens with the draft's invoice; sent with its proof, it keeps its beneficiary. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the picture decoded as on a device
    public void editADraftOpensTheFormWithItsInvoice() throws Exception {
        MainActivity activity = loggedIn();
        openClaim(activity, "Optique mai", "EC-302");
        view(activity, ViewIds.edit_obradex_btn).performClick();
        LogInTest.until("the form with the draft's invoice", () -> top(activity) instanceof app.obradex.form.ObradexFormFragment
                && texts(activity).containsAll(List.of("Optique mai", "240", "EUR", "Jean MARTIN")));
        // Léa added in the beneficiary picker, where Jean is ticked
        Fragment form = top(activity);
        clickTo(activity, inInvoice(activity, ViewIds.beneficiaryNamesText, 0));
        assertTrue(((android.widget.CheckBox) LogInTest.withText(view(activity, fr.henner.R.id.adValueSmall), "Jean MARTIN")).isChecked());
        Member.reach(LogInTest.withText(view(activity, fr.henner.R.id.adValueSmall), "Léa MARTIN")).performClick();
        view(activity, fr.henner.R.id.button).performClick();
        LogInTest.until("the form again", () -> top(activity) == form);
        attachProof(activity, top(activity), 0, "facture.jpg");
        send(activity);
        LogInTest.until("the end dialog", () -> dialog(activity, obradex.dialog.ObradexEndDialogFragment.class) != null);
        org.json.JSONArray claims = new org.json.JSONObject(server("demandes-remboursement/obtenir-liste-demandes-remboursement"))
                .getJSONObject("donnees").getJSONArray("refundDemands");
        org.json.JSONObject sent = null;
        for (int i = 0; i < claims.length(); i++) {
            sent = claims.getJSONObject(i).getInt("id") == 302 ? claims.getJSONObject(i) : sent;
        }
        assertEquals("TRANSMISE", sent.getString("codeStatut")); // listed, and sent: no longer the draft
        org.json.JSONArray beneficiaries = sent.getJSONArray("factures").getJSONObject(0).getJSONArray("beneficiaires");
        assertEquals("1234567890", beneficiaries.getJSONObject(0).getString("identifiant"));
        assertEquals(2, beneficiaries.length()); // Léa added to the resumed draft
        assertEquals("Facture.jpg", sent.getJSONArray("attachments").getJSONObject(0).getString("nomFichier")); // the JPEG picked, sent
    }

    /** A sent claim (not editable) opens its pending details: none of its invoices is over the threshold. */
    @Test
    public void sentClaimDetailsCountTheInvoicesOverTheThreshold() throws Exception {
        MainActivity activity = loggedIn();
        openClaim(activity, "Kinésithérapie avril", "EC-301");
        assertTrue(texts(activity).toString(), texts(activity).contains("0 facture dépasse le plafond de 1500,00 €"));
        List<String> shown = StartApp.texts(view(activity, android.R.id.content)); // the label above the address
        assertTrue(shown.toString(), shown.get(shown.indexOf("Étapes d'envoi par courrier") + 1).startsWith("Centre de gestion santé"));
    }
}
