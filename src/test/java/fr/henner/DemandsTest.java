package fr.henner;

import static fr.henner.EclaimsTest.clickText;
import static fr.henner.EclaimsTest.loggedIn;
import static fr.henner.EclaimsTest.server;
import static fr.henner.EclaimsTest.settle;
import static fr.henner.EclaimsTest.texts;
import static fr.henner.EclaimsTest.top;
import static fr.henner.EclaimsTest.view;
import static fr.henner.LogInTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.resources.ViewIds;

import com.selvivan.henner.fr.activities.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "My demands" and the messages with the insurer, as a logged-in member runs them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandsTest {

    /** The dashboard's "demands" tile opens My demands. */
    static Fragment myDemands(FragmentActivity activity) throws Exception {
        View tile = (View) view(activity, ViewIds.messagesCountText).getParent();
        tile.performClick();
        until("My demands", () -> top(activity) != null);
        settle();
        return top(activity);
    }

    /** Opens a category of My demands, then (when given) one of its entries: the screen on top. */
    static Fragment open(FragmentActivity activity, String... labels) throws Exception {
        for (String label : labels) {
            Fragment before = top(activity);
            clickText(activity, label);
            until(label, () -> top(activity) != before);
            settle();
        }
        return top(activity);
    }

    /** Fills the form on top as a member does: the first choice of each list, a text in each empty field. */
    static void fill(FragmentActivity activity, String text) {
        fill(top(activity).requireView().findViewById(ViewIds.form_container), text);
    }

    static void fill(View view, String text) {
        if (view instanceof com.weiwangcn.betterspinner.library.BetterSpinner) {
            if (view.isShown() && ((android.widget.TextView) view).getText().length() == 0) {
                // a tap opens the drop-down, then its first choice is tapped
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
                pick(org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView(), 0);
            }
        } else if (view instanceof formwidgets.SelectSpinner) {
            formwidgets.SelectSpinner spinner = (formwidgets.SelectSpinner) view;
            if (spinner.getSelectedItemPosition() == 0 && spinner.getCount() > 1) {
                // a tap opens its list (AppCompatSpinner keeps that popup package-private); position 0 is the label
                spinner.performClick();
                try {
                    java.lang.reflect.Method popup = androidx.appcompat.widget.AppCompatSpinner.class.getDeclaredMethod("getInternalPopup");
                    popup.setAccessible(true);
                    pick(((androidx.appcompat.widget.ListPopupWindow) popup.invoke(spinner)).getListView(), 1);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        } else if (view instanceof android.widget.EditText && view.isShown()
                && ((android.widget.EditText) view).getText().length() == 0) {
            if (((android.widget.EditText) view).getInputType() == android.text.InputType.TYPE_NULL) {
                // a date: the tap opens the picker, set to 8 February 2027 and confirmed
                view.performClick();
                android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
                picker.updateDate(2027, 1, 8);
                picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            } else {
                ((android.widget.EditText) view).setText(text);
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                fill(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Taps the first row from that position of an open drop-down's list that shows a choice (not a blank one). */
    static void pick(android.widget.ListView list, int position) {
        while (String.valueOf(list.getItemAtPosition(position)).isBlank()) {
            position++;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    /** "Envoyer", then the form closes on the server's answer. */
    static void sendForm(FragmentActivity activity) throws Exception {
        Fragment form = top(activity);
        clickText(activity, "Envoyer");
        until("the form to close after sending (toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")",
                () -> top(activity) != form);
    }

    /** My demands > new message: a free request (messagerie/envoyer-message), then it is a conversation on the server. */
    @Test
    public void freeRequestIsSentAndBecomesAConversation() throws Exception {
        MainActivity activity = loggedIn();
        myDemands(activity);
        Fragment form = open(activity, "Nouveau message");
        // the form covers My demands: drawn in front of it, opaque
        android.view.ViewGroup frame = (android.view.ViewGroup) activity.findViewById(fr.henner.R.id.fragment).getParent();
        assertTrue(frame.indexOfChild((View) form.requireView().getParent()) > frame.indexOfChild(activity.findViewById(fr.henner.R.id.fragment))
                && form.requireView().getBackground() != null);
        fill(activity, "Question sur ma garantie optique");
        sendForm(activity);
        // My demands, resumed under the form all along, lists it first once the send's broadcast reloads it
        until("the request listed", () -> ((android.widget.TextView) view(activity, ViewIds.conversation_title_text))
                .getText().toString().equals("Question sur ma garantie optique"));
        assertEquals("Mes demandes", ((android.widget.TextView) view(activity, ViewIds.toolbar_title)).getText().toString());
        String conversations = server("messagerie/recuperer-conversations");
        assertTrue(conversations, conversations.contains("Question sur ma garantie optique"));
    }

    /** My demands, then the insurer's message opened. */
    static Fragment openMessage(FragmentActivity activity) throws Exception {
        myDemands(activity);
        return open(activity, "Votre demande de remboursement");
    }

    /** The message shows, and opening it marks it read on the server (messagerie/recuperer-conversations, messagerie/marquer-message-lu). */
    @Test
    public void readingAConversationShowsItsMessageAndMarksItRead() throws Exception {
        MainActivity activity = loggedIn();
        assertTrue(openMessage(activity) instanceof app.model.demands.MessagingFragment);
        assertTrue(texts(activity).containsAll(List.of("Service client", "1 pièce jointe",
                "Bonjour, nous avons bien reçu votre facture d'optique. Merci de nous transmettre la prescription.")));
        until("read on the server", () -> serverQuietly("messagerie/recuperer-conversations").contains("\"read\": true"));
    }

    /** "Write an e-mail" on the message: the reply form (messagerie/envoyer-message) adds a message to the same conversation. */
    @Test
    public void replyGoesIntoTheConversation() throws Exception {
        MainActivity activity = loggedIn();
        openMessage(activity);
        open(activity, "Écrire un e-mail");
        fill(activity, "Voici la prescription demandée");
        sendForm(activity);
        String conversations = server("messagerie/recuperer-conversations");
        assertTrue(conversations, conversations.contains("Voici la prescription demandée"));
        org.json.JSONArray all = new org.json.JSONObject(conversations).getJSONArray("donnees");
        assertEquals(conversations, 1, all.length());
        assertEquals(2, all.getJSONObject(0).getJSONArray("messages").length());
    }

    /** The message's attachments: the file is fetched (messagerie/recuperer-piece-jointe) and handed to a viewer. */
    @Test
    public void anAttachmentOfAMessageOpensInAViewer() throws Exception {
        MainActivity activity = loggedIn();
        openMessage(activity);
        open(activity, "1 pièce jointe");
        clickText(activity, "liste-pieces");
        until("a viewer", () -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        android.content.Intent viewer = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }

    /** "Call" on the message opens the dialer on the service in charge. */
    @Test
    public void callOpensTheDialer() throws Exception {
        MainActivity activity = loggedIn();
        openMessage(activity);
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        clickText(activity, "Appeler");
        settle();
        android.content.Intent dial = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    /** "Delete" on a conversation row removes it on the server (messagerie/supprimer-message). */
    @Test
    public void deletingAConversationRemovesIt() throws Exception {
        MainActivity activity = loggedIn();
        myDemands(activity);
        // the delete button lies behind the row (its date shows): a swipe to the left on the row uncovers it
        View root = activity.getWindow().getDecorView();
        View row = Member.reach((View) LogInTest.withText(view(activity, android.R.id.content), "Votre demande de remboursement").getParent());
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() * 0.8f, y = at[1] + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x - x * i / 10, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, 0, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        clickText(activity, "Supprimer");
        until("deleted on the server", () -> serverQuietly("messagerie/recuperer-conversations").contains("\"donnees\": []"));
    }

    static String serverQuietly(String route) {
        try {
            return server(route);
        } catch (Exception e) {
            return e.toString();
        }
    }

    /** A form with its mandatory fields empty is not sent: the member is told, the server gets nothing. */
    @Test
    public void formWithEmptyMandatoryFieldsIsNotSent() throws Exception {
        MainActivity activity = loggedIn();
        myDemands(activity);
        Fragment form = open(activity, "Nouveau message");
        String before = server("messagerie/recuperer-conversations");
        clickText(activity, "Envoyer");
        settle();
        assertEquals("Des champs obligatoires sont vides", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(form, top(activity));
        assertEquals(before, server("messagerie/recuperer-conversations"));
    }

    /** Every form file a demand type names is in the assets and loads into the app's form model. */
    @Test
    public void everyDemandFormTheCodeNamesLoads() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        java.util.List<String> broken = new java.util.ArrayList<>();
        for (app.model.demands.DemandType type : app.model.demands.DemandType.values()) {
            String file = type.getFormFile();
            if (file.endsWith(".json") && app.core.settings.JsonAssetReader.read(
                    com.selvivan.henner.core.models.forms.FormRoot.class, "forms/" + file) == null) {
                broken.add(file);
            }
        }
        assertEquals(List.of(), broken);
    }


    /** Opens My demands > the entries given, fills the form with the text, sends it; the server keeps it. */
    static String sendDemand(String text, String... entries) throws Exception {
        MainActivity activity = loggedIn();
        myDemands(activity);
        open(activity, entries);
        fill(activity, text);
        sendForm(activity);
        // the category list (or My demands) in front again shows its own title
        assertEquals(entries.length > 1 ? entries[0] : "Mes demandes", ((android.widget.TextView) view(activity, ViewIds.toolbar_title)).getText().toString());
        String conversations = server("messagerie/recuperer-conversations");
        assertTrue(conversations, conversations.contains(text));
        return conversations;
    }

    /** The tile opens My demands with its request types; a type opens its list of requests. */
    @Test
    public void myDemandsListsTheRequestTypes() throws Exception {
        MainActivity activity = loggedIn();
        myDemands(activity);
        assertTrue(texts(activity).containsAll(List.of("Gérer mon contrat", "Devis", "Aide à l'hospitalisation",
                "Autres demandes", "Nouveau message")));
        assertTrue(open(activity, "Gérer mon contrat") instanceof app.model.demands.DemandListFragment);
        assertTrue(texts(activity).containsAll(List.of("Demande de télétransmission", "Ajouter un bénéficiaire",
                "Modifier un bénéficiaire")));
    }

    @Test
    public void contractManagementRequestIsSent() throws Exception {
        sendDemand("Changement de nom après mariage", "Gérer mon contrat", "Modifier un bénéficiaire");
    }

    /** The stand-in's members do not have it on (state not "O"): the form is headed by the activation it sends. */
    @Test
    public void teletransmissionActivationIsRequested() throws Exception {
        MainActivity activity = loggedIn();
        myDemands(activity);
        open(activity, "Gérer mon contrat", "Demande de télétransmission");
        assertTrue(texts(activity).toString(), texts(activity).contains("Activer la télétransmission"));
        fill(activity, "Pour mes décomptes");
        sendForm(activity);
        assertTrue(server("messagerie/recuperer-conversations").contains("Pour mes décomptes"));
    }

    /** The dates picked stay once a file is attached (the form is built again from the session's last form). */
    @Test
    public void addBeneficiaryIsRequested() throws Exception {
        MainActivity activity = loggedIn();
        myDemands(activity);
        Fragment form = open(activity, "Gérer mon contrat", "Ajouter un bénéficiaire");
        fill(activity, "Dupont");
        attachFile(activity, form, "livret");
        sendForm(activity);
        String conversations = server("messagerie/recuperer-conversations");
        assertTrue(conversations, conversations.contains("\"dateDeNaissance\": \"08/02/2027\""));
    }

    @Test
    public void careQuoteIsRequested() throws Exception {
        sendDemand("Devis pour une couronne", "Devis", "Devis vierge");
    }

    @Test
    public void hospitalCoverageIsRequested() throws Exception {
        sendDemand("Hospitalisation prévue", "Aide à l'hospitalisation");
    }

    /** "Joindre un fichier" on the form: a PDF picked from the device (the picker's answer given to the attachment screen), named, then the back key to the form. */
    static void attachFile(MainActivity activity, Fragment form, String name) throws Exception {
        open(activity, "Joindre un fichier");
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        assertTrue(((android.widget.ImageView) view(activity, ViewIds.add_attachment_button)).getDrawable() != null); // the add icon
        Member.reach(view(activity, ViewIds.add_attachment_button)).performClick();
        settle();
        EclaimsTest.answerChooser(activity, name + ".pdf");
        assertTrue(texts(activity).contains("Supprimer"));
        android.widget.EditText label = EclaimsTest.first(view(activity, ViewIds.attachment_list), android.widget.EditText.class);
        Member.reach(label);
        assertEquals("Nom du fichier", String.valueOf(label.getHint()));
        label.setText(name);
        // the row's handle shows, and a tap on it slides the row open on its buttons
        android.widget.ImageView handle = (android.widget.ImageView) Member.reach(view(activity, ViewIds.swipeIcon));
        assertTrue(handle.getDrawable() != null);
        handle.performClick();
        settle();
        Member.reach(view(activity, ViewIds.deleteButton));
        activity.onBackPressed();
        until("the form", () -> top(activity) == form);
    }

    /** The colour a button is drawn in, left of its text. */
    static int colourAtStart(View button) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(button.getWidth(), button.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        button.draw(new android.graphics.Canvas(drawn));
        return drawn.getPixel(button.getPaddingLeft() / 2 + 1, button.getHeight() / 2);
    }

    /** A RIB with its file picked from the device; the PDF removed, a photo of it picked instead can be cropped ("Modifier"). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the buttons drawn as on a device
    public void supportingDocumentIsSent() throws Exception {
        MainActivity activity = loggedIn();
        myDemands(activity);
        Fragment form = open(activity, "Autres demandes", "Relevé d'identité bancaire");
        attachFile(activity, form, "rib");
        open(activity, "Joindre un fichier");
        Member.reach(view(activity, ViewIds.swipeIcon)).performClick();
        settle();
        Member.reach(view(activity, ViewIds.deleteButton)).performClick();
        settle();
        Member.reach(view(activity, ViewIds.add_attachment_button)).performClick();
        settle();
        EclaimsTest.answerChooser(activity, "rib.jpg");
        ((android.widget.EditText) Member.reach(EclaimsTest.first(view(activity, ViewIds.attachment_list), android.widget.EditText.class))).setText("rib");
        Member.reach(view(activity, ViewIds.swipeIcon)).performClick();
        settle();
        View edit = Member.reach(view(activity, ViewIds.editButton));
        assertTrue(edit.isClickable()); // drawn as "Supprimer" beside it, not greyed as the PDF's was
        assertEquals(colourAtStart(view(activity, ViewIds.deleteButton)), colourAtStart(edit));
        activity.onBackPressed();
        until("the form", () -> top(activity) == form);
        fill(activity, "Mon nouveau RIB");
        sendForm(activity);
        String conversations = server("messagerie/recuperer-conversations");
        assertTrue(conversations, conversations.contains("\"content\": \"Mon nouveau RIB\"")
                && conversations.contains("\"fileName\": \"rib.jpg\""));
    }

    @Test
    public void documentIsAskedFor() throws Exception {
        sendDemand("Certificat pour mon nouvel employeur", "Autres demandes", "Certificat de radiation");
    }

    @Test
    public void complaintIsSent() throws Exception {
        sendDemand("Remboursement trop faible", "Autres demandes", "Réclamation");
    }

    /** The beneficiary picked from its drop-down and the date from its picker arrive as chosen; the toast gives the delay. */
    @Test
    public void lifeEventIsReported() throws Exception {
        String conversations = sendDemand("Recompter mes remboursements de mai", "Autres demandes", "Nombre de remboursements");
        assertTrue(conversations, conversations.contains("\"beneficiaire\": \"MARTIN Jean\"")
                && conversations.contains("\"dateSoins\": \"08/02/2027\""));
        assertEquals("Demande envoyée : traitement sous 7 jours", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tpCardReturnIsRequested() throws Exception {
        sendDemand("Pharmacie du centre", "Autres demandes", "Retour de la carte de tiers payant");
    }

    /** Ask documents > affiliation certificate: languages (referentiel/recuperer-langues-certificats-affiliation), a language picked, the certificate (affilie/editer-certificat-affiliation) to a viewer. */
    @Test
    public void affiliationCertificateOpensInAViewer() throws Exception {
        MainActivity activity = loggedIn();
        myDemands(activity);
        open(activity, "Autres demandes");
        clickText(activity, "Télécharger une attestation d'affiliation");
        until("the language choice", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        androidx.appcompat.app.AlertDialog languages = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        languages.getListView().performItemClick(null, 0, 0);
        until("a viewer", () -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        android.content.Intent viewer = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }

    /** Ask documents > membership form: the PDF is handed to the download manager. */
    @Test
    public void membershipFormIsDownloaded() throws Exception {
        MainActivity activity = loggedIn();
        myDemands(activity);
        open(activity, "Autres demandes");
        clickText(activity, "Télécharger un bulletin d'adhésion");
        settle();
        android.app.DownloadManager downloads = (android.app.DownloadManager)
                activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, org.robolectric.Shadows.shadowOf(downloads).getRequestCount());
        assertEquals("https://www.insurer.example/documents/fr/membership.pdf",
                org.robolectric.Shadows.shadowOf(org.robolectric.Shadows.shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    /** nav:openChildProofs (no FR dashboard tile calls it): a child's school certificate, picked and sent (gestion-piece-justificatif/envoyer-certificats-scolarite). */
    @Test
    public void schoolCertificateIsSent() throws Exception {
        MainActivity activity = loggedIn();
        Member.navigator(activity).openChildProofs();
        settle();
        Fragment school = top(activity);
        assertTrue(texts(activity).contains("Léa MARTIN"));
        open(activity, "Justificatif principal");
        EclaimsTest.answerChooser(activity, "certificat.pdf");
        EclaimsTest.first(view(activity, ViewIds.attachmentRecyclerView), android.widget.EditText.class).setText("Certificat");
        view(activity, ViewIds.addAttachment).performClick();
        until("the certificates screen", () -> top(activity) == school);
        settle();
        view(activity, ViewIds.sendButton).performClick();
        until("stored on the server", () -> serverQuietly("affilie/recuperer-informations").contains("Certificat.pdf"));
    }
}
