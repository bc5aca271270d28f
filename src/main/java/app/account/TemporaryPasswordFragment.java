/*
 * Drives a screen where the user enters a login and a birth date to ask for a temporary password,
 * in either forgot-password or first-connection mode. The mode lives in the forgotPassword field:
 * onCreateView reads it from the fragment arguments, and the request callback later flips it. It
 * picks the title, the analytics labels and the category strings. Touching the date text opens a
 * date picker, and both a date change and a button click run validateAndSubmit. That checks the
 * login, then the date, before calling submitRequest, whose callback from createCallback sends a
 * second request through sendPasswordRequest with the flag set by the outcome.
 */
package app.account;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.Callback;
import app.api.HennerNetApi;
import app.attachment.BaseRefundFragment;
import app.auth.TemporaryPasswordCallback;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.network.response.AskTemporaryPasswordResponse;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import app.util.StringUtils;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TemporaryPasswordFragment extends BaseRefundFragment {

    private CustomEditText loginInput;
    private CustomFontTextView dateTextView;
    private LoaderButton submitButton;
    /**
     * Mode flag shared by the view setup, the analytics calls and every request; it defaults to
     * false, which is first connection.
     */
    private boolean forgotPassword;
    /**
     * Kept so a later touch can tell whether a picker is already showing.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Logs a "Valider" click under the ForgotPwd or Authent screen type, then asks the API again
     * using the current flag and the reformatted date text. Its callback is a plain
     * TemporaryPasswordCallback with a null birth date, so the -130 retry and the success step of
     * createCallback do not apply to it.
     */
    private void sendPasswordRequest(String login, String category) {
        AnalyticsTracker.logEvent(getContext(), forgotPassword ? ScreenType.ForgotPwd.getLabel() : ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Valider");
        HennerNetApi.getInstance(getContext()).askTemporaryPassword(login, reformatDate(dateTextView.getText().toString()), forgotPassword, new TemporaryPasswordCallback(getActivity(), submitButton, login, category, forgotPassword, null) {
        });
    }

    private void initViews(View view) {
        if (forgotPassword) {
            CustomFontTextView titleTextView = view.findViewById(ViewIds.titleText);
            titleTextView.setText(getString(StringIds.forgotPasswordTitle));
        }
        loginInput = view.findViewById(ViewIds.loginInput);
        dateTextView = view.findViewById(ViewIds.birthDateText);
        submitButton = view.findViewById(ViewIds.submitButton);
        loginInput.setDrawables(ContextCompat.getDrawable(getContext(), DrawableIds.loginIcon), null, null, null);
        loginInput.setClearButton(Boolean.TRUE);
        loginInput.setSingleLine();
        loginInput.applyTenCharLimit();


        // Returning true consumes every touch event, so the view gets no default touch handling.
        // The dialog check stops the down, move and up events of one gesture from stacking a
        // second picker while one is showing.
        dateTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (datePickerDialog == null || !datePickerDialog.isShowing()) {
                    loginInput.clearFocus();

                    // Text that does not match this pattern makes parseLocalDate throw an
                    // IllegalArgumentException.
                    DateTimeFormatter dtf = DateTimeFormat.forPattern(getString(StringIds.datePattern));
                    // When StringUtils.isNotEmpty accepts the current text, it is parsed with datePattern.
                    // Otherwise the picker opens 35 years before today.
                    LocalDate birthDate = StringUtils.isNotEmpty(dateTextView
                            .getText().toString()) ? dtf.parseLocalDate(dateTextView
                            .getText().toString()) : LocalDateTime.now().minusYears(35).toLocalDate();

                    datePickerDialog = createDatePickerDialog(dateTextView, getString(StringIds.datePattern), birthDate, true);
                    datePickerDialog.show();
                }
                return true;
            }
        });

        // Any change to the date text, such as a date written in by the picker, runs the same path
        // as the button, so a chosen date sends the request at once when the login is filled.
        dateTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateAndSubmit();
            }
        });

        // This setText touches only the login field, so it does not trigger the date watcher's
        // auto-submit.
        String login = getArguments().getString("preFilledLogin", null);
        if (login != null) {
            loginInput.setText(login);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });

    }

    /**
     * An empty text, as judged by StringUtils.isNotEmpty, shows the birth-date error; otherwise
     * any earlier error is cleared.
     */
    private boolean validateBirthDate() {
        boolean isValid = true;

        if (!StringUtils.isNotEmpty(dateTextView.getText().toString())) {
            dateTextView.setError(getActivity().getString(StringIds.birthDateError));
            isValid = false;
        } else {
            dateTextView.setError(null);
        }

        return isValid;
    }

    /**
     * Only a zero-length text fails, so a login of spaces passes and is sent as typed.
     */
    private boolean validateLogin() {
        boolean isValid = true;

        if (loginInput.getText().toString().isEmpty()) {
            loginInput.setError(getActivity().getString(StringIds.loginError));
            isValid = false;
        } else {
            loginInput.setError(null);
        }

        return isValid;
    }

    private void validateAndSubmit() {
        // The && short-circuits: with an empty login the date check never runs, so an old date
        // error stays on screen until the login is filled.
        if (validateLogin() && validateBirthDate()) {
            // Loading starts here, and the callbacks from createCallback clear it on both error
            // and result.
            submitButton.setLoading(true);
            submitRequest(loginInput.getText().toString(), forgotPassword ? "Oubli Mot de Passe" : "Premi\u00e8re Connexion");
        }
    }

    /**
     * Sends with the forgot-password flag fixed to true and the callback category fixed to "Oubli
     * Mot de Passe", whatever the category argument holds. The reformatted birth date is passed to
     * the callback.
     */
    protected void submitRequest(String login, String category) {
        String birthDate = reformatDate(getDateTextView().getText().toString());
        HennerNetApi.getInstance(getContext()).askTemporaryPassword(login, birthDate, true, createCallback(getSubmitButton(), login, "Oubli Mot de Passe", birthDate));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentTemporaryPassword, container, false);

        Bundle args = this.getArguments();
        if (args != null) {
            // A missing bundle or key leaves the flag false, so the screen opens in
            // first-connection mode.
            forgotPassword = args.getBoolean("isForgottentPassword", false);
        }

        AnalyticsTracker.logScreen(getActivity(), forgotPassword ? ScreenLabel.ForgotPassword.getLabel() : ScreenLabel.FirstConnection.getLabel());
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AuthentActivity) getActivity()).setCookieViewsVisible(true);
    }

    private Callback<AskTemporaryPasswordResponse> createCallback(final LoaderButton submitButton, final String login, final String category, final String birthDate) {
        return new TemporaryPasswordCallback(getActivity(), submitButton, login, category, isForgotPassword(), birthDate) {

            @Override
            public void onError(int errorCode, String message) {
                submitButton.setLoading(false);
                // For -130 the flag goes to false before sendPasswordRequest runs, so the
                // follow-up request and its analytics label use first-connection mode.
                if (errorCode == -130) {
                    // Retry the request as a first connection
                    setForgotPassword(false);
                    sendPasswordRequest(login, category);
                } else {
                    // With no activity the error message is dropped silently.
                    if (activity != null) {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onResult(AskTemporaryPasswordResponse response, String message) {
                submitButton.setLoading(false);
                // On success the flag is set to true, and a second request goes out in
                // forgot-password mode through sendPasswordRequest.
                setForgotPassword(true);
                sendPasswordRequest(login, category);
            }
        };
    }

    public CustomFontTextView getDateTextView() {
        return dateTextView;
    }

    public LoaderButton getSubmitButton() {
        return submitButton;
    }

    public boolean isForgotPassword() {
        return forgotPassword;
    }

    /**
     * Changing the flag affects only later calls, such as the next sendPasswordRequest; the title
     * set in initViews is not updated.
     */
    public void setForgotPassword(boolean forgotPassword) {
        this.forgotPassword = forgotPassword;
    }
}
