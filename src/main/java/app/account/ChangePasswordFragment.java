/*
 * Lets the user choose a new password, shows live checks against five password rules, and submits
 * the change through the API. It runs in one of two modes, chosen by the
 * "changePasswordFromAccount" argument. onCreateView reads that flag before initViews binds the
 * views, so the layout branch sees the right mode. Text watchers enable the submit button only
 * while both new-password fields match and meet every rule. Leaving the new-password field asks
 * the server to verify it, and validateAndSubmit goes ahead only after that check succeeds. When
 * the session holds no reference table, ReferenceTableTask and the two country callbacks load that
 * data first and then call submitPasswordChange.
 */
package app.account;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.google.android.material.textfield.TextInputLayout;

import app.attachment.BaseRefundFragment;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;

import app.api.HennerNetApi;
import app.api.Callback;

import app.fingerprint.FingerprintAuth;

import javax.inject.Inject;

import app.reference.SpecialityLoader;

import app.core.settings.AuthPrefs;
import app.core.settings.FingerprintManager;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import javax.crypto.Cipher;

import app.widgets.EditorActionListener;

/**
 * Implements both listener interfaces so that the fingerprint dialog and the key helper report
 * their results back to this fragment.
 */
public class ChangePasswordFragment extends BaseRefundFragment implements FingerprintDialog.Listener, FingerprintManager.Listener {

    private View rootView;

    private CustomEditText currentPasswordField;
    private CustomEditText newPasswordField;
    private CustomEditText confirmPasswordField;
    private LoaderButton submitButton;

    /**
     * Last error message from the server password check, kept so validateAndSubmit can show it
     * again when submission is blocked.
     */
    private String serverError;
    /**
     * Set to true only by a successful verifyPassword callback and to false by a failed one.
     * validateAndSubmit never calls changePassword while this is false.
     */
    private boolean passwordAvailable = false;
    /**
     * Read from the arguments in onCreateView. It decides whether the current-password field is
     * shown, how labels are coloured, which analytics screen is logged and where onPasswordChanged
     * sends the user.
     */
    private boolean fromAccount = false;

    public CustomFontTextView ruleLengthLabel;

    public CustomFontTextView ruleLowercaseLabel;

    public CustomFontTextView ruleUppercaseLabel;

    public CustomFontTextView ruleDigitLabel;

    public CustomFontTextView ruleSymbolLabel;

    public ImageView lengthRuleIcon;

    public ImageView lowercaseRuleIcon;

    public ImageView uppercaseRuleIcon;

    public ImageView digitRuleIcon;

    public ImageView symbolRuleIcon;

    /**
     * Created only on API 23 and above. submitPasswordChange repeats that version check before it
     * touches this field.
     */
    private FingerprintManager fingerprintHelper;

    /**
     * Returns the inserted text with every whitespace character removed. For example, pasting "ab
     * c" inserts "abc", and input made only of spaces inserts nothing, because an empty string
     * replaces the source.
     */
    private final InputFilter whitespaceStripper = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String result = "";
            for (int i = start; i < end; i++) {
                char ch = source.charAt(i);
                if (!Character.isWhitespace(ch)) {
                    result += ch;
                }
            }
            return result;
        }
    };

    /**
     * Injected loader. changePassword calls its load() right after starting ReferenceTableTask.
     */
    @Inject SpecialityLoader referenceLoader;

    /**
     * Resets all five icons to unchecked, then marks each rule the password meets, so icons never
     * keep a stale check. It returns true only when all five rules hold. For example,
     * "Abcdefghij1!" has 12 characters, lower and upper case, a digit and '!', so it returns true;
     * "abc" fails length, upper case, digit and symbol.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private boolean updateRuleIcons(String password) {
        lengthRuleIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ruleUnchecked));
        lowercaseRuleIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ruleUnchecked));
        uppercaseRuleIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ruleUnchecked));
        digitRuleIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ruleUnchecked));
        symbolRuleIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ruleUnchecked));

        // The length is inclusive at both ends: 12 and 50 characters pass, while 11 and 51 fail.
        boolean lengthValid = password.length() >= 12 && password.length() <= 50;
        boolean hasLowercase = password.matches(".*[a-z].*");
        boolean hasUppercase = password.matches(".*[A-Z].*");
        boolean hasDigit = password.matches(".*\\d.*");
        // Only the listed characters count as symbols; '#', for example, leaves this rule unmet.
        // The hyphen comes first in the class, so it is taken literally.
        boolean hasSymbol = password.matches(".*[-+;!?*$&@%_/].*");

        if (lengthValid) lengthRuleIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ruleChecked));
        if (hasLowercase) lowercaseRuleIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ruleChecked));
        if (hasUppercase) uppercaseRuleIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ruleChecked));
        if (hasDigit) digitRuleIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ruleChecked));
        if (hasSymbol) symbolRuleIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ruleChecked));

        return lengthValid && hasLowercase && hasUppercase && hasDigit && hasSymbol;
    }

    /**
     * Needs rootView to be inflated and fromAccount to be read first; onCreateView does both
     * before calling this.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void initViews() {
        ruleLengthLabel = rootView.findViewById(ViewIds.ruleLengthLabel);
        ruleLowercaseLabel = rootView.findViewById(ViewIds.ruleLowercaseLabel);
        ruleUppercaseLabel = rootView.findViewById(ViewIds.ruleUppercaseLabel);
        ruleDigitLabel = rootView.findViewById(ViewIds.ruleDigitLabel);
        ruleSymbolLabel = rootView.findViewById(ViewIds.ruleSymbolLabel);

        lengthRuleIcon = rootView.findViewById(ViewIds.ruleLengthIcon);
        lowercaseRuleIcon = rootView.findViewById(ViewIds.ruleLowercaseIcon);
        uppercaseRuleIcon = rootView.findViewById(ViewIds.ruleUppercaseIcon);
        digitRuleIcon = rootView.findViewById(ViewIds.ruleDigitIcon);
        symbolRuleIcon = rootView.findViewById(ViewIds.ruleSymbolIcon);

        currentPasswordField = rootView.findViewById(ViewIds.currentPasswordField);
        newPasswordField = rootView.findViewById(ViewIds.newPasswordField);
        confirmPasswordField = rootView.findViewById(ViewIds.confirmPasswordField);

        currentPasswordField.applyMode(false,true);
        newPasswordField.applyMode(false, true);
        confirmPasswordField.applyMode(false, true);

        // setFilters replaces any filters already on the field, so whitespace stripping is the
        // only filter on all three fields.
        currentPasswordField.setFilters(new InputFilter[]{whitespaceStripper});
        newPasswordField.setFilters(new InputFilter[]{whitespaceStripper});
        confirmPasswordField.setFilters(new InputFilter[]{whitespaceStripper});

        submitButton = rootView.findViewById(ViewIds.submitButton);
        // The button starts disabled until a text watcher finds two matching passwords that meet
        // every rule.
        submitButton.setEnabled(false);
        submitButton.setBackgroundColor(Color.GRAY);

        // In account mode the current password is typed by the user. In the other mode the field
        // and its layout are hidden, and getCurrentPassword takes the value from the arguments.
        if (fromAccount) {
            ((TextView) rootView.findViewById(ViewIds.rulesTitle)).setTextColor(ContextCompat.getColor(getContext(), ColorRes.accountText));
            ((TextView) rootView.findViewById(ViewIds.ruleLengthLabel)).setTextColor(ContextCompat.getColor(getContext(), ColorRes.accountText));
            ((TextView) rootView.findViewById(ViewIds.ruleLowercaseLabel)).setTextColor(ContextCompat.getColor(getContext(), ColorRes.accountText));
            ((TextView) rootView.findViewById(ViewIds.ruleUppercaseLabel)).setTextColor(ContextCompat.getColor(getContext(), ColorRes.accountText));
            ((TextView) rootView.findViewById(ViewIds.ruleDigitLabel)).setTextColor(ContextCompat.getColor(getContext(), ColorRes.accountText));
            ((TextView) rootView.findViewById(ViewIds.ruleSymbolLabel)).setTextColor(ContextCompat.getColor(getContext(), ColorRes.accountText));
            currentPasswordField.setHint(getString(ResourceIds2.currentPasswordHint));
        } else {
            TextInputLayout currentPasswordFieldRef = rootView.findViewById(ViewIds.currentPasswordLayout);
            currentPasswordField.setVisibility(View.GONE);
            currentPasswordFieldRef.setVisibility(View.GONE);

            LoaderButton submitBtn = rootView.findViewById(ViewIds.submitButton);
            submitBtn.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.authButton));
            submitBtn.setEnabled(false);
            submitButton.setBackgroundColor(Color.GRAY);
        }

        // onTextChanged refreshes the rule icons on every edit, and afterTextChanged then switches
        // the submit button on or off.
        newPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = newPasswordField.getText().toString();
                updateRuleIcons(password);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newPassword = newPasswordField.getText().toString();
                String confirmPassword = confirmPasswordField.getText().toString();

                // passwordsMatchAndValid also refreshes the rule icons through updateRuleIcons
                // when both fields match and are non-empty.
                if (passwordsMatchAndValid(newPassword, confirmPassword)) {
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundColor(getResources().getColor(ColorRes.buttonEnabled));
                } else if (!passwordsMatchAndValid(newPassword, confirmPassword)) {
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundColor(Color.GRAY);
                }
            }
        });

        // Typing in the confirmation field can complete or break a match, so it runs the same
        // button check as the new-password field.
        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String newPassword = newPasswordField.getText().toString();
                String confirmPassword = confirmPasswordField.getText().toString();

                if (passwordsMatchAndValid(newPassword, confirmPassword)) {
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundColor(getResources().getColor(ColorRes.buttonEnabled));
                } else if (!passwordsMatchAndValid(newPassword, confirmPassword)) {
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundColor(Color.GRAY);
                }
            }
        });

        // Losing focus triggers the server check. This is the only place that can set
        // passwordAvailable to true.
        newPasswordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkNewPasswordAvailability(newPasswordField.getText().toString());
                }
            }
        });

        // The keyboard's done action on the last field submits exactly as the button does.
        confirmPasswordField.setOnEditorActionListener(new EditorActionListener() {
            @Override
            public void onEditorActionDone() {
                validateAndSubmit();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });

        // Same version gate that submitPasswordChange uses before it calls the helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintHelper = new FingerprintManager(this);
        }
    }

    /**
     * The equality and empty checks short-circuit first, so updateRuleIcons runs only for matching
     * non-empty input. For example, "Abcdefghij1!" typed twice returns true, while "Abcdefghij1!"
     * and "Abcdefghij1" return false at the equality check.
     */
    private boolean passwordsMatchAndValid(String newPassword, String confirmPassword) {
        return newPassword.equals(confirmPassword) && !newPassword.isEmpty() && updateRuleIcons(newPassword);
    }

    private void setSubmitLoading(boolean loading) {
        submitButton.setLoading(loading);
    }

    /**
     * Asynchronous: the result arrives later and only updates passwordAvailable and serverError.
     * It does not submit anything.
     */
    private void checkNewPasswordAvailability(String newPassword) {
        HennerNetApi.getInstance(getContext()).verifyPassword(newPassword, new Callback<String>() {
            @Override
            public void onResult(String s, String i) {
                passwordAvailable = true;
            }

            @Override
            public void onError(int code, String error) {
                // If the fragment is already detached, the error is dropped and both fields keep
                // their previous values.
                if (getContext() != null) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                    serverError = error;
                    passwordAvailable = false;
                }
            }
        });
    }

    /**
     * Checks the current, new and confirmation fields in that nested order. Only the first empty
     * field is flagged, and later fields keep whatever error they already showed. It then submits
     * only when there are no errors and the server check has passed; otherwise it shows the stored
     * server error again, if there is one.
     */
    private void validateAndSubmit() {
        boolean hasErrors = false;

        String currentPassword = getCurrentPassword();
        String newPassword = newPasswordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();

        if (currentPassword.isEmpty()) {
            currentPasswordField.setError(getString(ResourceIds2.fieldRequired));
            hasErrors = true;
        } else {
            currentPasswordField.setError(null);

            if (newPassword.isEmpty()) {
                newPasswordField.setError(getString(ResourceIds2.fieldRequired));
                hasErrors = true;
            } else {
                newPasswordField.setError(null);

                if (confirmPassword.isEmpty()) {
                    confirmPasswordField.setError(getString(ResourceIds2.fieldRequired));
                    hasErrors = true;
                } else if (!confirmPassword.equals(newPassword)) {
                    hasErrors = true;
                    // The mismatch message is built from the format string with the two fields'
                    // hints filled in.
                    confirmPasswordField.setError(String.format(getString(ResourceIds2.fieldsMismatch), newPasswordField.getHint(), confirmPasswordField.getHint()));
                } else {
                    confirmPasswordField.setError(null);
                }
            }
        }

        if (!passwordAvailable || hasErrors) {
            if (getContext() != null && serverError != null && !serverError.isEmpty()) {
                Toast.makeText(getActivity(), serverError, Toast.LENGTH_LONG).show();
            }
        } else {
            changePassword(currentPassword, newPassword);
        }
    }

    /**
     * Either defers submission until the reference-table chain finishes, or submits right away
     * when the table is already in the session.
     */
    private void changePassword(String currentPassword, String newPassword) {
        // Load the reference tables first when none are in the session.
        if (AppSession.getInstance().getReferenceTable() == null) {
            loadReferenceTables(currentPassword, newPassword);
            referenceLoader.load();

        } else {
            submitPasswordChange(currentPassword, newPassword);
        }
    }

    /**
     * Package-private so that CountriesSaveCallback can finish the reference-table chain through
     * it. The API call takes the new password first and the current one second.
     */
    final void submitPasswordChange(final String currentPassword, final String newPassword) {
        // Shows the button's loader; both callbacks turn it off again when the fragment is still
        // attached.
        setSubmitLoading(true);

        HennerNetApi.getInstance(getContext()).changePassword(newPassword, currentPassword, new Callback<String>() {
            @Override
            public void onResult(String s, String i) {
                if (getContext() != null) {
                    AnalyticsTracker.logEvent(getContext(), (fromAccount ? ScreenType.Home : ScreenType.Authent).getLabel(), ActionType.ValidateSuccess.getLabel(), "Changement mot de passe");
                    setSubmitLoading(false);

                    // Offers fingerprint enrollment on API 23+ devices with fingerprint support
                    // when the prompt has never been shown or fingerprint is already enabled. For
                    // example, a user who declined earlier (prompt shown, not enabled) goes
                    // straight to onPasswordChanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerprintManager.isSupported(getContext().getApplicationContext())
                            && (!AuthPrefs.isFingerprintPromptShown() || AuthPrefs.isFingerprintEnabled())) {

                        // On this path, completion comes through onCipherReady, the dialog and
                        // onFingerprintAuthenticated. Without a key the change ends as it does
                        // without a finger.
                        if (fingerprintHelper.prepareKey()) {
                            fingerprintHelper.encryptPassword(newPassword, null);
                        } else {
                            onPasswordChanged();
                        }
                    } else {
                        onPasswordChanged();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                if (getContext() != null) {
                    AnalyticsTracker.logEvent(getContext(), (fromAccount ? ScreenType.Home : ScreenType.Authent).getLabel(), ActionType.ValidateFail.getLabel(), "Changement mot de passe");
                    setSubmitLoading(false);
                    Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Account mode shows a confirmation toast and switches MainActivity2 to tab 0. Sign-in mode
     * hands the button to AuthentActivity.loadBeneficiaries. Each cast assumes the matching host
     * activity.
     */
    public void onPasswordChanged() {
        if (fromAccount) {
            Toast.makeText(getContext(), getString(ResourceIds2.passwordChanged), Toast.LENGTH_LONG).show();
            ((MainActivity2) getActivity()).selectTab(0);
        } else {
            ((AuthentActivity) getActivity()).loadBeneficiaries(submitButton);
        }
    }

    /**
     * The tag lookup stops a second dialog from opening while one is already attached. Setting the
     * target fragment lets the dialog report back through FingerprintDialog.Listener.
     */
    public void showFingerprintDialog(Cipher cipher, int mode) {
        if (getFragmentManager().findFragmentByTag("FingerprintDialog") == null) {
            FingerprintDialog fingerprintDialog = FingerprintDialog.newInstance();
            fingerprintDialog.setup(mode, cipher, 0);
            fingerprintDialog.setTargetFragment(this, 0);
            fingerprintDialog.show(getFragmentManager(), "FingerprintDialog");
        }
    }

    /**
     * Called by the fingerprint helper once its cipher is initialised. It opens the dialog with
     * that cipher and mode.
     */
    @Override
    public void onCipherReady(Cipher cipher, int mode) {
        showFingerprintDialog(cipher, mode);
    }

    @Override
    public void onFingerprintProgress(int mode, int progress) {
    }

    /**
     * Only mode 1 is handled. The new password is encrypted again with the data from the
     * authentication result, and the fingerprint settings and onPasswordChanged are reached only
     * when that encryption returns true.
     */
    @Override
    public void onFingerprintAuthenticated(int mode, FingerprintAuth.ResultWithData result) {
        if (mode == 1) {

            if (fingerprintHelper.encryptPassword(newPasswordField.getText().toString(), result.getData())) {
                AuthPrefs.setFingerprintPromptShown(true);
                AuthPrefs.setFingerprintEnabled(true);

                onPasswordChanged();
            }
        }
    }

    /**
     * In mode 1, choosing the password instead records that the prompt was shown, disables
     * fingerprint, clears stored credentials, and still completes the change.
     */
    @Override
    public void onFingerprintUsePassword(int mode) {
        if (1 == mode) {
            AuthPrefs.setFingerprintPromptShown(true);
            AuthPrefs.setFingerprintEnabled(false);
            AuthPrefs.setStoredCredentials(null);

            onPasswordChanged();
        }
    }

    /**
     * Casts the context to AuthentActivity to show its progress indicator. The task's error-dialog
     * confirmation hides it again.
     */
    private void loadReferenceTables(String currentPassword, String newPassword) {

        ((AuthentActivity) getContext()).showProgress(true);
        new ReferenceTableTask(this, getActivity(), currentPassword, newPassword).register();
    }

    /**
     * Uses the typed field in account mode or when no "currentPassword" argument exists; otherwise
     * it uses the argument, which covers the sign-in mode where the field is hidden.
     */
    private String getCurrentPassword() {

        if (fromAccount || getArguments() == null || getArguments().getString("currentPassword") == null) {
            return currentPasswordField.getText().toString();
        } else {
            return getArguments().getString("currentPassword");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout first, then reads the mode flag, then calls initViews, which depends
        // on both.
        rootView = inflater.inflate(LayoutIds.fragmentChangePassword, container, false);

        if (getArguments() != null) {
            fromAccount = getArguments().getBoolean("changePasswordFromAccount", false);
        }

        this.initViews();
        return rootView;
    }

    /**
     * Logs the screen, shows the cookie views when hosted by AuthentActivity, and sets the toolbar
     * title when hosted by any BaseActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.ChangePassword.getLabel());

        if (getActivity() instanceof AuthentActivity) {
            ((AuthentActivity) getActivity()).setCookieViewsVisible(true);
        }

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarText(getString(ResourceIds2.changePasswordTitle));
        }
    }
}
