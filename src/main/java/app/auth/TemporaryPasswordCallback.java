/*
 * Handles the reply to a temporary-password request and goes on to the request that picks how the
 * password is sent. On success it saves the title as the previous login and logs analytics. With
 * exactly one contact method it sends that one at once; otherwise it shows a dialog whose confirm
 * button sends the chosen method. selectedContact is the state shared by the dialog's list and its
 * confirm button, and both reply paths stop the loader first.
 */
package app.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.api.Callback;
import app.api.HennerNetApi;
import app.core.settings.DimenUtils;
import app.core.settings.UserPrefs;
import app.resources.ColorRes;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds2;
import app.resources.ThemeRes;

import com.selvivan.henner.core.models.user.ContactMethod;
import com.selvivan.henner.core.network.response.AskTemporaryPasswordResponse;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import java.util.Map;

public abstract class TemporaryPasswordCallback implements Callback<AskTemporaryPasswordResponse> {

    protected final Activity activity;

    /**
     * Serves as the user identifier: it is saved as the previous login and sent with the
     * transmission request.
     */
    private final String title;
    private final LoaderButton loaderButton;
    private final String trackingLabel;
    private final boolean forgotPassword;
    private final String channel;

    /**
     * Stays null until a row in the contact dialog is picked.
     */
    private ContactMethod selectedContact;

    public TemporaryPasswordCallback(Activity activity, final LoaderButton loaderButton, String title, String trackingLabel, boolean forgotPassword, String channel) {
        this.activity = activity;
        this.loaderButton = loaderButton;
        this.title = title;
        this.trackingLabel = trackingLabel;
        this.forgotPassword = forgotPassword;
        this.channel = channel;
    }

    /**
     * Builds names in the same order as the choices, so dialog index i maps back to
     * contactChoices[i]; a method with no name in the map gives a null entry.
     */
    private String[] namesFor(final ContactMethod[] contactChoices, final Map<ContactMethod, String> contactMap) {
        final String[] contactNames = new String[contactChoices.length];
        int i = 0;
        for (ContactMethod contactChoice : contactChoices) {
            contactNames[i++] = contactMap.get(contactChoice);
        }
        return contactNames;
    }

    /**
     * Turns the loader on before the call; the anonymous subclass keeps all of
     * TransmissionModeCallback's handling.
     */
    private void requestTemporaryPassword(final String user, final ContactMethod contactMethod, final String channel) {
        loaderButton.setLoading(true);
        HennerNetApi.getInstance(activity).transmissionChoice(user, contactMethod, forgotPassword, channel, new TransmissionModeCallback(activity, loaderButton) {
        });
    }

    @Override
    public void onError(final int code, final String message) {
        loaderButton.setLoading(false);
        // With no activity, only the loader is stopped.
        if (activity != null) {
            AnalyticsTracker.logEvent(activity, forgotPassword ? ScreenType.ForgotPwd.getLabel() : ScreenType.Authent.getLabel(), ActionType.ValidateFail.getLabel(), trackingLabel);
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    public void showContactChoice(String user, Map<ContactMethod, String> contactMap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeRes.alertDialogTheme);

        CustomFontTextView title = new CustomFontTextView(activity);
        title.setText(activity.getString(ResourceIds2.contactChoiceTitle));
        title.setTextColor(ContextCompat.getColor(activity, ColorRes.primaryTextColor));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);

        // 24 dp is converted to pixels and applied to every side except the bottom.
        int margin = DimenUtils.toPixels(activity, 24.0F);
        title.setPadding(margin, margin, margin, 0);
        title.setTextStyle(LayoutResourceIds.dialogTitleTextStyle);
        title.setLayoutParams(layoutParams);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        builder.setCustomTitle(title);
        
        // With an empty map, the dialog only shows a message and has no confirm button, so no
        // request can be sent from it.
        if (contactMap.isEmpty()) {
            builder.setMessage(activity.getString(ResourceIds2.noContactMessage));
        } else {
            // The key array fixes one order for both the displayed names and the index lookup in
            // the listener.
            final ContactMethod[] contactChoices = contactMap.keySet().toArray(new ContactMethod[0]);
            // Initial selection -1 means no row starts checked.
            builder.setSingleChoiceItems(namesFor(contactChoices, contactMap), -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    selectedContact = contactChoices[which];
                }
            });
            builder.setPositiveButton(ResourceIds2.confirmLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming before any row is picked passes the still-null selectedContact.
                    requestTemporaryPassword(user, selectedContact, channel);
                }
            });
        }
        builder.create().show();
    }

    @Override
    public void onResult(final AskTemporaryPasswordResponse response, final String message) {
        loaderButton.setLoading(false);
        if (activity != null) {
            UserPrefs.setPreviousLogin(title);
            AnalyticsTracker.logEvent(activity, forgotPassword ? ScreenType.ForgotPwd.getLabel() : ScreenType.Authent.getLabel(), ActionType.ValidateSuccess.getLabel(), trackingLabel);

            final Map<ContactMethod, String> contactMap = response.getContacts();
            // Exactly one method skips the dialog; zero or several show it, and zero shows only
            // the no-contact message.
            if (contactMap.size() == 1) {
                requestTemporaryPassword(title, contactMap.keySet().iterator().next(), channel);
            } else {
                showContactChoice(title, contactMap);
            }
        }
    }
}
