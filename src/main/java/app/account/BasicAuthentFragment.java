/*
 * Runs a sign-in screen with a numeric login and a password. When the form is submitted, it checks
 * both fields, loads the reference table, countries and residence countries into AppSession if the
 * table is not there yet, then calls authenticate and routes some failure codes to other
 * authentication screens. A pre-authentication mode offers fingerprint sign-in when the hardware,
 * the saved preferences and the stored credentials allow it. FingerprintManager prepares a cipher,
 * the dialog reads the finger, and onFingerprintAuthenticated saves or decrypts the password. A
 * connectivity receiver starts a service-availability check that enables the form or greys it out
 * with an error panel, where any tap retries. A bottom sheet holds the service menu.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.MenuSection;
import com.selvivan.henner.core.models.MenuItem2;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.network.receiver.NetworkSignalReceiver;
import com.selvivan.henner.core.network.response.AppWSAvailabilityResponse;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;

import javax.inject.Inject;

import app.ixvilia.AnalyticsScreen;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.Callback;
import app.api.HennerNetApi;
import app.attachment.BaseRefundFragment;
import app.adapters.ServiceAdapter;
import app.auth.AuthenticateCallback;
import app.callbacks.InAppTagController;
import app.core.settings.AuthPrefs;
import app.core.settings.DimenUtils;
import app.core.settings.FingerprintManager;
import app.core.settings.LocaleUtils;
import app.core.settings.UserPrefs;
import app.reference.ReferenceTableLoader;
import app.reference.SpecialityLoader;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.ui.holders.CircleAvatarHolder;

import app.fingerprint.FingerprintAuth;
import app.network.NetworkUtils;
import app.util.StringUtils;
import app.widgets.EditorActionListener;

/**
 * Serves as the callback target for its fingerprint dialog, for FingerprintManager and for the
 * network receiver. Its protected methods (login, createLoginCallback, onLoginFailed,
 * onLoginSuccess, populateMenu, openForgottenPassword) let subclasses change the sign-in result
 * and the menu.
 */
public class BasicAuthentFragment extends BaseRefundFragment implements
        FingerprintDialog.DialogListener,
        FingerprintManager.FingerprintCallback,
        NetworkSignalReceiver.NetworkStateListener {

    /***************************************************************************
     *  Strips whitespace typed into the password field.
     **************************************************************************/
    private final InputFilter whitespaceFilter = (source, start, end, dest, dstart, dend) -> stripWhitespace(source, start, end, dest, dstart, dend);

    /***************************************************************************
     *  Bound views.
     **************************************************************************/
    private RelativeLayout basicContainer;
    /**
     * Takes digits only, through the key listener set in setupInputs, and isValidNumber checks it
     * again on submit.
     */
    protected CustomEditText loginField;
    private CustomEditText passwordField;
    private LoaderButton connectButton;
    private CustomFontTextView helpText;
    private ImageView fingerprintIcon;
    /**
     * Visible only while the form is disabled; fetchCustomerInfo writes the reason into its
     * message view.
     */
    private View errorPanel;
    /**
     * Shown in place of basicContainer in pre-authentication mode; setPreAuthMode keeps exactly
     * one of the two visible.
     */
    private RelativeLayout preAuthContainer;
    private LoaderButton classicConnectButton;
    private ImageView fingerprintButton;
    private LinearLayout bottomSheetLayout;
    private ImageView sheetArrow;
    private RecyclerView menuRecycler;

    // menu
    protected List<MenuItem2> menuItems;
    /**
     * Kept so that a tap on the care network entry can be forwarded to the adapter in
     * onPelviFenClick.
     */
    private ServiceAdapter menuAdapter;

    /***************************************************************************
     *  Components and state.
     **************************************************************************/
    private final View.OnClickListener clickListener = this::onFieldClick;
    /**
     * Held in a field so that the same instance added in onCreateView is the one removed in
     * onDestroyView; removal needs the identical listener object.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = this::onBackStackChanged;
    /**
     * Last known expanded state of the sheet, used while it is dragging or settling to choose the
     * arrow icon before the final state arrives.
     */
    private boolean sheetExpanded;
    private BottomSheetBehavior bottomSheetBehavior;
    private View rootView;
    @Inject SpecialityLoader referenceLoader;
    @Inject private InAppTagController analyticsTracker;
    private NetworkSignalReceiver networkReceiver;
    /**
     * Hardware-only flag set in bindViews; canUseFingerprint combines it with the stored
     * preferences.
     */
    private boolean fingerprintEnabled;
    private FingerprintManager fingerprintManager;
    /**
     * Set only by showFingerprintDialog; onFingerprintStateChanged uses it to dismiss the dialog.
     */
    private FingerprintDialog fingerprintDialog;
    /**
     * Failure count last reported with capabilities 2. It is passed to each new dialog and
     * compared with 5 in showFingerprintInfo.
     */
    private int failedAttempts = 0;

    /***************************************************************************
     *  Lifecycle.
     **************************************************************************/

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(LayoutIds.basicAuthentLayout, container, false);
        // The views must be bound before anything else here. bindViews also creates the
        // fingerprint manager and registers the network receiver, so each new view gets one fresh
        // registration.
        bindViews();
        // Registered on the parent manager because that is the stack where this fragment and the
        // screens opened over it are pushed.
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The receiver registered in bindViews is released with the view, so a recreated view does
        // not add a second registration for the old one.
        super.onDestroyView();
        unregisterNetworkReceiver();
        getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onResume() {
        // Runs each time the form returns to the foreground.
        super.onResume();
        if (getActivity() instanceof AuthentActivity) {
            AuthentActivity activity = (AuthentActivity) getActivity();
            showHeader(activity);

            // Clears the password so a previous entry does not remain in the field. The null check
            // covers a resume before the views are bound.
            if (passwordField != null) {
                passwordField.setText(null);
            }
        }

        // Recomputed on every resume, because the fingerprint preferences and stored credentials
        // can change while other screens are shown.
        setPreAuthMode(canUseFingerprint());

        analyticsTracker.tagScreen(AnalyticsScreen.AUTHENTICATION.getScreenName());
    }

    /**
     * The form's header: no title, the quick-access and language circles, a transparent toolbar.
     */
    private void showHeader(AuthentActivity activity) {
        activity.setHeaderVisible(false);
        activity.setCookieViewsVisible(false);
        activity.setToolbarText(null);
        activity.setToolbarColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        activity.setToolbarTextColor(ContextCompat.getColor(getActivity(), ColorRes.textColorPrimary));
    }

    /**
     * Screens opened over the form (language list, legal documents, care network, health book)
     * leave it resumed, so onResume doesn't run when Back brings it on top again: its header is
     * put back here.
     */
    private void onBackStackChanged() {
        FragmentManager fragmentManager = getParentFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        // Acts only when this fragment's tag equals the name of the top back-stack entry. With an
        // empty stack (count 0) nothing happens.
        if (count > 0 && getTag().equals(fragmentManager.getBackStackEntryAt(count - 1).getName())) {
            showHeader((AuthentActivity) getActivity());
        }
    }

    /***************************************************************************
     *  Login flow.
     **************************************************************************/

    private void loginOrLoadTables() {
        // A missing reference table means the tables have not been loaded in this session.
        // loadReferenceTables then calls login itself at the end of its request chain, so login is
        // not called directly in that branch.
        if (AppSession.getInstance().getReferenceTable() == null) {
            loadReferenceTables();
            referenceLoader.load();
        } else {
            login(loginField, passwordField);
        }
    }

    /**
     * The text is read from the fragment's own fields (this.loginField, this.passwordField) when
     * the request is built. Nothing is sent unless the host is an AuthentActivity.
     */
    protected void login(CustomEditText loginField, CustomEditText passwordField) {
        if (getActivity() instanceof AuthentActivity) {
            ((AuthentActivity) getActivity()).showProgress(true);
            AnalyticsTracker.logEvent(getActivity(), ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Connexion");
            // The request carries the current locale code, the login, the password and null as its
            // fourth argument; the result goes to the callback from createLoginCallback.
            HennerNetApi
                    .getInstance(getActivity())
                    .authenticate(LocaleUtils.getLocaleCode(getActivity()), this.loginField.getText().toString(), this.passwordField.getText().toString(), null,
                            createLoginCallback(getActivity()));
        }
    }

    protected Callback<AuthenticateResponse> createLoginCallback(Activity activity) {
        // The password text is captured when the callback is built, just before the request is
        // sent. The base callback receives the button and fingerprint manager along with it.
        return new AuthenticateCallback(activity, connectButton, fingerprintManager, passwordField.getText().toString()) {
            @Override
            public void onResult(AuthenticateResponse authenticateResponse, String message) {
                // The base handling runs first. The user is then stored in AppSession before
                // onLoginSuccess, so an override of the hook can read it.
                super.onResult(authenticateResponse, message);
                AppSession.getInstance().setUser(authenticateResponse.getUser());
                onLoginSuccess(authenticateResponse, message);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                onLoginFailed(errorCode, errorMessage);
            }
        };
    }

    /**
     * Error code -110 clears the password field. Codes -130 and -120 open firstConnectionFragment
     * and forgottenPasswordFragment, passing the typed login. For every code, the session is
     * marked invalid, the button stops loading and the message is shown as a toast while the
     * fragment is attached.
     */
    protected void onLoginFailed(int errorCode, String errorMessage) {
        if (getActivity() instanceof AuthentActivity) {
            AuthentActivity activity = (AuthentActivity) getActivity();

            if (errorCode == -110) {
                passwordField.setText(null);
            } else if (errorCode == -130) {
                activity.showAuthentFragment("firstConnectionFragment", loginField.getText().toString());
            } else if (errorCode == -120) {
                activity.showAuthentFragment("forgottenPasswordFragment", loginField.getText().toString());
            }
        }

        AuthPrefs.setSessionValid(false);
        connectButton.setLoading(false);

        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hook for subclasses; here a successful sign-in adds nothing beyond the callback's base
     * handling and storing the user.
     */
    protected void onLoginSuccess(AuthenticateResponse authenticateResponse, String message) {
        // do nothing
    }

    /***************************************************************************
     *  Reference tables.
     **************************************************************************/

    private void loadReferenceTables() {
        // Chains the reference table, the countries and the residence countries one after another,
        // and only at the end calls login. Progress is shown for the whole chain.
        if (getActivity() instanceof AuthentActivity) {
            final AuthentActivity activity = (AuthentActivity) getActivity();

            activity.showProgress(true);

            ReferenceTableLoader referenceTableLoader = new ReferenceTableLoader(getActivity()) {

                @Override
                public void onResult(ReferenceTable referenceTable, String message) {
                    // A null table is not stored, but the chain still goes on to the countries
                    // request.
                    if (referenceTable != null) {
                        AppSession.getInstance().setReferenceTable(referenceTable);
                    }

                    HennerNetApi.getInstance(BasicAuthentFragment.this.getActivity()).getCountries(new Callback<List<Country>>() {
                        @Override
                        public void onResult(List<Country> countries, String message) {
                            // With a null country list the chain stops here: no cities request and
                            // no login follow.
                            if (countries != null) {
                                AppSession.getInstance().setCountries(countries);

                                HennerNetApi.getInstance(BasicAuthentFragment.this.getActivity()).getCitiesByCountry(new Callback<List<Country>>() {
                                    @Override
                                    public void onResult(List<Country> cities, String message) {
                                        // The cities list is stored as received, then sign-in
                                        // proceeds with the current field values.
                                        AppSession.getInstance().setResidenceCountries(cities);
                                        login(loginField, passwordField);
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        showErrorDialog();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            showErrorDialog();
                        }
                    });
                }

                @Override
                public void onDialogConfirmed() {
                    // Confirming the loader's dialog only hides the progress indicator; no login
                    // is attempted.
                    if (BasicAuthentFragment.this.getActivity() instanceof AuthentActivity) {
                        ((AuthentActivity) BasicAuthentFragment.this.getActivity()).showProgress(false);
                    }
                }
            };

            referenceTableLoader.register();
        }
    }

    /***************************************************************************
     *  Fingerprint.
     **************************************************************************/

    private boolean canUseFingerprint() {
        // Every condition must hold: API 23 or higher, an attached context, fingerprint hardware,
        // the fingerprint preference on, stored credentials, and the hardware flag from bindViews.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getContext() != null
                && FingerprintManager.isFingerprintHardwareAvailable(getContext().getApplicationContext())
                && AuthPrefs.isFingerprintEnabled()
                && AuthPrefs.getFingerprintCredentials() != null
                && fingerprintEnabled;
    }

    @Override
    public void onFingerprintAuthenticated(int purpose, FingerprintAuth.Result result) {
        // Purpose 1 stores the current password encrypted with the cipher. Purpose 2 decrypts the
        // stored password with it.
        switch (purpose) {
            case 1:
                // Only when saving succeeds is the session marked valid and fingerprint turned on.
                // resetLoginButton then hands the connect button to the host's beneficiary
                // loading.
                boolean saveResult = fingerprintManager.saveCredentials(passwordField.getText().toString(), result.getCipher());
                if (saveResult) {
                    resetLoginButton();
                    AuthPrefs.setSessionValid(true);
                    AuthPrefs.setFingerprintEnabled(true);
                }
                break;

            case 2:
                // A decrypted password is put into the field and sign-in goes straight to
                // loginOrLoadTables, so the field checks in validateAndLogin are not run on this
                // path.
                String password = fingerprintManager.decrypt(result.getCipher(), createDecryptCallback());
                if (password != null) {
                    passwordField.setText(password);
                    loginOrLoadTables();
                } else {
                    Toast.makeText(getContext(), "error decrypt", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                // Any purpose other than 1 or 2 throws.
                throw new IllegalArgumentException("Unknown purpose value:" + purpose);
        }
    }

    private FingerprintManager.ErrorCallback createDecryptCallback() {
        return this::onFingerprintError;
    }

    private void onFingerprintError(FingerprintManager.ErrorType errorType) {
        // Only an invalidated key produces a dialog; other error types are ignored here.
        if (errorType == FingerprintManager.ErrorType.INVALIDATED_KEY) {
            showErrorDialog(getString(ResourceIds2.invalidatedKeyMessage), null);
        }
    }

    @Override
    public void onCryptoReady(Cipher cipher, int purpose) {
        // The manager calls this once the cipher for the given purpose is ready, and the dialog
        // that reads the finger is opened with it.
        showFingerprintDialog(cipher, purpose);
    }

    @Override
    public void onFingerprintStateChanged(int failedAttempts, int capabilities) {
        // With capabilities 2, only the counts 3 and 5 act: at 3 the form returns to classic mode
        // and the dialog closes; at 5 an error dialog is shown as well. Any other count, for
        // example 4, is only stored. Any other capabilities value closes the dialog, shows an
        // error whose OK reloads via resetLoginButton, and clears the stored fingerprint
        // association.
        if (capabilities == 2) {
            this.failedAttempts = failedAttempts;

            switch (failedAttempts) {
                case 3:
                    setPreAuthMode(false);

                    // Dismissal is attempted only while the dialog is attached to a fragment
                    // manager.
                    if (!fingerprintDialog.isDetached() && fingerprintDialog.isAdded()) {
                        fingerprintDialog.dismissDialog();
                    }
                    break;

                case 5:
                    if (!fingerprintDialog.isDetached() && fingerprintDialog.isAdded()) {
                        fingerprintDialog.dismissDialog();
                    }

                    setPreAuthMode(false);
                    showErrorDialog(getString(ResourceIds2.fingerprintTooManyAttemptsMessage), null);
                    break;

                default:
                    break;
            }
        } else {
            if (!fingerprintDialog.isDetached() && fingerprintDialog.isAdded()) {
                fingerprintDialog.dismissDialog();
            }

            showErrorDialog(getString(ResourceIds2.fingerprintErrorMessage), this::onErrorDialogOk);

            // Cancel previous associations between login / password / fingerprint
            AuthPrefs.setSessionValid(true);
            AuthPrefs.setFingerprintEnabled(false);
            AuthPrefs.setFingerprintCredentials(null);
        }
    }

    private void showFingerprintDialog(Cipher cipher, int purpose) {
        // The tag lookup keeps a second fingerprint dialog from being stacked while one is already
        // shown.
        if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("FingerprintDialog") == null) {
            fingerprintDialog = FingerprintDialog.newInstance();
            // The dialog receives the purpose, the cipher and the failures counted so far.
            fingerprintDialog.setup(purpose, cipher, failedAttempts);
            // Setting the target fragment lets the dialog report back through this fragment's
            // DialogListener methods.
            fingerprintDialog.setTargetFragment(BasicAuthentFragment.this, 0);
            fingerprintDialog.show(getFragmentManager(), "FingerprintDialog");
        }
    }

    private void showFingerprintInfo() {
        // Fingerprint enabled without stored credentials shows one message. With credentials and
        // fewer than 5 failures (for example 3), showCryptoError runs and no analytics event is
        // logged. At 5 or more failures the too-many-attempts message is shown. When fingerprint
        // is off but available, or in any other case, a matching message is shown.
        boolean logEvent = true;

        if (AuthPrefs.isFingerprintEnabled()) {
            if (AuthPrefs.getFingerprintCredentials() == null) {
                showErrorDialog(getString(ResourceIds2.fingerprintNoCredentialsMessage), null);
            } else if (failedAttempts < 5) {
                showCryptoError();
                logEvent = false;
            } else {
                showErrorDialog(getString(ResourceIds2.fingerprintTooManyAttemptsMessage), null);
            }
        } else if (!AuthPrefs.isFingerprintEnabled() && AuthPrefs.isFingerprintAvailable()) {
            showErrorDialog(getString(ResourceIds2.fingerprintDisabledMessage), null);
        } else {
            showErrorDialog(getString(ResourceIds2.fingerprintDefaultMessage), null);
        }

        if (logEvent) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Empreinte - affichage popup information");
        }
    }

    private void showCryptoError() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks the manager to decrypt without a cipher; a null result shows a short toast. The
            // call runs only on API 23 or higher.
            if (fingerprintManager.decrypt(null, createDecryptCallback()) == null) {
                Toast.makeText(getContext(), "error", Toast.LENGTH_LONG).show();
            }
        }
    }

    /***************************************************************************
     *  UI.
     **************************************************************************/

    private void bindViews() {
        basicContainer = rootView.findViewById(ViewIds.basicContainerId);
        loginField = rootView.findViewById(ViewIds.loginFieldId);
        passwordField = rootView.findViewById(ViewIds.passwordFieldId);
        connectButton = rootView.findViewById(ViewIds.connectButtonId);
        helpText = rootView.findViewById(ViewIds.helpTextId);
        fingerprintIcon = rootView.findViewById(ViewIds.fingerprintIconId);
        errorPanel = rootView.findViewById(ViewIds.errorPanelId);
        // Reset first, so fingerprint counts as unavailable unless the check below succeeds.
        fingerprintEnabled = false;

        if (getContext() != null) {
            Context context = getContext();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The manager exists only from API 23; below that, fingerprintManager stays null.
                fingerprintManager = new FingerprintManager(this);
                fingerprintEnabled = FingerprintManager.isFingerprintHardwareAvailable(context.getApplicationContext());
            }

            // The fingerprint icon is hidden when there is no usable hardware.
            fingerprintIcon.setVisibility(fingerprintEnabled ? View.VISIBLE : View.GONE);

            // Sets the start and end icons of the login field; the top and bottom slots stay
            // empty.
            loginField.setDrawables(
                    ContextCompat.getDrawable(context, ResourceIds.loginFieldStartIcon), null,
                    ContextCompat.getDrawable(context, ResourceIds.loginFieldEndIcon), null
            );
        }

        // Adds underlining to the flags the help text already has, instead of replacing them.
        helpText.setPaintFlags(helpText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        preAuthContainer = rootView.findViewById(ViewIds.preAuthContainerId);
        classicConnectButton = rootView.findViewById(ViewIds.classicConnectButtonId);
        fingerprintButton = rootView.findViewById(ViewIds.fingerprintButtonId);

        // setupBottomSheet must run before setupMenuRecycler, because the recycler is looked up
        // inside bottomSheetLayout. setupInputs needs the buttons bound above.
        setupBottomSheet();
        setupMenuRecycler();
        setupInputs();

        // Observe connectivity changes.
        networkReceiver = new NetworkSignalReceiver();
        // The listener is set before registration so that any broadcast received after registering
        // reaches onNetworkStateChanged.
        networkReceiver.setListener(this);
        registerNetworkReceiver();
    }

    private void setPreAuthMode(boolean preAuthMode) {
        // Switches between the two containers so exactly one is visible, and logs the matching
        // screen label.
        basicContainer.setVisibility(preAuthMode ? View.GONE : View.VISIBLE);
        preAuthContainer.setVisibility(preAuthMode ? View.VISIBLE : View.GONE);

        AnalyticsTracker.logScreen(getActivity(), preAuthMode ? ScreenLabel.PreAuthent.getLabel() : ScreenLabel.BasicAuthent.getLabel());
    }

    private static void logMaintenanceDismiss(Context context, DialogInterface dialog, int which) {
        // Logs the click that closes the scheduled-maintenance dialog.
        AnalyticsTracker.logEvent(context, ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Maintenance programmée");
    }

    private void onSheetToggleClick(View view) {
        // A collapsed sheet expands; any other state (expanded, dragging, settling) is told to
        // collapse.
        int nextState = (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED;
        bottomSheetBehavior.setState(nextState);
    }

    /**
     * Posted from setupBottomSheet so that it runs after the sheet has been laid out.
     */
    private void onSheetLaidOut() {
        if (getContext() != null) {
            // The peek height is 200 dp converted to pixels, skipped when detached.
            bottomSheetBehavior.setPeekHeight(DimenUtils.dpToPx(getContext(), 200));
        }

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Not hideable, so a swipe can only collapse the sheet, never remove it.
        bottomSheetBehavior.setHideable(false);
        sheetExpanded = true;
    }

    private void setupBottomSheet() {
        bottomSheetLayout = rootView.findViewById(ViewIds.bottomSheetId);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        sheetArrow = bottomSheetLayout.findViewById(ViewIds.sheetArrowId);
        sheetArrow.setOnClickListener(this::onSheetToggleClick);

        bottomSheetLayout.post(this::onSheetLaidOut);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Ignores state changes after the fragment is detached, since the arrow drawables
                // need a context.
                if (getContext() == null) {
                    return;
                }

                // Dragging and settling flip the flag and show the other arrow in advance, and
                // expanded and collapsed then set the final value. Example: from expanded (true),
                // DRAGGING shows the collapsed arrow and sets false, SETTLING sets true again, and
                // COLLAPSED ends on the collapsed arrow with false.
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        sheetExpanded = true;
                        sheetArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), ResourceIds.sheetExpandedArrow));
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        sheetExpanded = false;
                        sheetArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), ResourceIds.sheetCollapsedArrow));
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                    case BottomSheetBehavior.STATE_SETTLING:
                        if (sheetExpanded) {
                            sheetArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), ResourceIds.sheetCollapsedArrow));
                        } else {
                            sheetArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), ResourceIds.sheetExpandedArrow));
                        }

                        sheetExpanded = !sheetExpanded;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // NOP
            }
        });

        // The handler is created on the main thread. Two seconds after setup the sheet, first
        // expanded after layout, collapses.
        new Handler().postDelayed(this::collapseSheet, 2000);
    }

    /**
     * Also called again from setFormEnabled(true) to put back the real listeners that the disabled
     * state replaced.
     */
    private void setupInputs() {
        loginField.setClearButton(true);
        loginField.applyTenCharLimit();
        // Only the ten ASCII digits are accepted and the keyboard is numeric; applyTenCharLimit
        // restricts the length.
        loginField.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });

        passwordField.applyMode(false, true);
        // setFilters replaces the field's whole filter array, so after this call the whitespace
        // filter is the only filter on the password field.
        passwordField.setFilters(new InputFilter[]{whitespaceFilter});
        passwordField.setOnEditorActionListener(new EditorActionListener() {
            @Override
            public void onEditorAction() {
                // The keyboard's action key submits the form just like the connect button.
                validateAndLogin(loginField, passwordField);
            }
        });

        // Only the help text passes an action name, so only its clicks log an extra analytics
        // event in onButtonClick.
        connectButton.setOnClickListener(createClickListener(null));
        helpText.setOnClickListener(createClickListener("Picto aide"));
        classicConnectButton.setOnClickListener(createClickListener(null));
        fingerprintButton.setOnClickListener(createClickListener(null));
        fingerprintIcon.setOnClickListener(createClickListener(null));
    }

    private View.OnClickListener createClickListener(@Nullable final String action) {
        return view -> onButtonClick(action, view);
    }

    /**
     * Dispatches on the clicked view's id, and logs the optional action afterwards. Clicks are
     * ignored unless the host is an AuthentActivity.
     */
    private void onButtonClick(@Nullable final String action, @NonNull View view) {
        if (getActivity() instanceof AuthentActivity) {
            if (view.getId() == ViewIds.helpTextId) {
                openForgottenPassword();
            } else if (view.getId() == ViewIds.connectButtonId) {
                validateAndLogin(loginField, passwordField);
            } else if (view.getId() == ViewIds.classicConnectButtonId) {
                AnalyticsTracker.logEvent(getContext(), ScreenType.Preauthent.getLabel(), ActionType.Click.getLabel(), "Connexion classique");
                setPreAuthMode(false);
            } else if (view.getId() == ViewIds.fingerprintIconId) {
                showFingerprintInfo();
            } else if (view.getId() == ViewIds.fingerprintButtonId) {
                AnalyticsTracker.logEvent(getContext(), ScreenType.Preauthent.getLabel(), ActionType.Click.getLabel(), "Connexion empreinte");
                showFingerprintInfo();
            } else {
                // An id without a branch is only logged.
                Log.e("basicAuthentFragment", "No click listener implemented for this view id : " + view.getId());
            }

            if (action != null) {
                AnalyticsTracker.logEvent(getContext(), ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), action);
            }
        }
    }

    private void registerNetworkReceiver() {
        if (getActivity() != null) {
            // Listens for the platform connectivity broadcast on the host activity. The matching
            // unregister happens in onDestroyView.
            getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void unregisterNetworkReceiver() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public void onNetworkStateChanged(boolean networkAvailable) {
        fetchCustomerInfo(false);
    }

    private void setupMenuRecycler() {
        if (getContext() != null) {
            menuRecycler = bottomSheetLayout.findViewById(ViewIds.menuRecyclerId);
            // Nested scrolling lets the list scroll inside the bottom sheet, and the size is not
            // fixed because the item count comes from the menu.
            menuRecycler.setHasFixedSize(false);
            menuRecycler.setNestedScrollingEnabled(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(menuRecycler.getContext(), layoutManager.getOrientation());
            Drawable drawable = ContextCompat.getDrawable(getContext(), ResourceIds.menuDivider);
            // Fails at once if the divider drawable cannot be loaded, instead of passing null to
            // the decoration.
            Objects.requireNonNull(drawable);
            dividerItemDecoration.setDrawable(drawable);
            menuRecycler.addItemDecoration(dividerItemDecoration);

            menuRecycler.setLayoutManager(layoutManager);
            populateMenu(menuRecycler);
        }
    }

    protected void populateMenu(@NonNull RecyclerView menuRecycler) {
        // HENNER_PASS and LOGIN are removed from the full menu. The result is kept in menuItems,
        // where indexOfMenuItem later looks up the care network entry.
        List<MenuItem2> disabledItems = new ArrayList<MenuItem2>();
        disabledItems.add(MenuItem2.HENNER_PASS);
        disabledItems.add(MenuItem2.LOGIN);

        menuItems = MenuSection.MENU.excludeItems(disabledItems);

        menuRecycler.setAdapter(menuAdapter = new ServiceAdapter(getContext(), menuItems) {
        });
    }

    protected void openForgottenPassword() {
        if (getContext() != null && getActivity() instanceof AuthentActivity) {
            ((AuthentActivity) getActivity()).showAuthentFragment("firstConnectionForgottenPasswordFragment", loginField.getText().toString());
            AnalyticsTracker.logEvent(getContext(), ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Première connexion / mot de passe oublié ?");
        }
    }

    /**
     * When offline, the form is disabled, and the message is written only when dismiss is true,
     * which happens on a tap on the disabled form. When online, the activity is marked ready
     * during the availability check and unmarked on both outcomes. An error greys out the form
     * with the server's message or a default one, and success enables it and prefills the saved
     * login.
     */
    public void fetchCustomerInfo(boolean dismiss) {
        if (getContext() != null) {
            Context context = getContext();

            AuthentActivity activity = getHostActivity();
            if (activity == null) {
                return;
            }

            DialogInterface.OnClickListener maintenanceOrForceUpdateListener = (dialogInterface, i) -> logMaintenanceDismiss(context, dialogInterface, i);

            if (!NetworkUtils.isNetworkAvailable(context)) {
                setFormEnabled(false);
                if (dismiss) {
                    TextView error = errorPanel.findViewById(ViewIds.errorMessageId);
                    error.setText(getString(ResourceIds2.noNetworkMessage));
                }
            } else {
                activity.setAuthentReady(true);

                // getContext() is the host activity, which getHostActivity has just confirmed to
                // be an AuthentActivity; its app version is sent with the check.
                HennerNetApi.getInstance(getContext()).checkWsAvailability(((AuthentActivity)context).getAppVersion(), new Callback<AppWSAvailabilityResponse>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getActivity() != null) {
                            ((AuthentActivity) getActivity()).setAuthentReady(false);
                            // A null or empty server message falls back to the default error text.
                            if (errorMessage == null || "".equals(errorMessage)) {
                                TextView error = errorPanel.findViewById(ViewIds.errorMessageId);
                                error.setText(getString(ResourceIds2.defaultErrorMessage));
                            } else {
                                TextView error = errorPanel.findViewById(ViewIds.errorMessageId);
                                error.setText(errorMessage);
                            }
                            setFormEnabled(false);
                        }
                    }

                    @Override
                    public void onResult(AppWSAvailabilityResponse result, String message) {
                        if (getActivity() != null) {
                            ((AuthentActivity) getActivity()).setAuthentReady(false);
                        }

                        setFormEnabled(true);

                        fillSavedLogin();
                    }
                });
            }
        }
    }

    private void fillSavedLogin() {
        String value;

        // A saved employee code takes precedence over the saved login. Example: code null and
        // login "1234" puts "1234" in the field; an empty value leaves the field unchanged.
        if (UserPrefs.getPreviousEmployeeCode() == null) {
            value = UserPrefs.getPreviousLogin();
        } else {
            value = UserPrefs.getPreviousEmployeeCode();
        }

        if (StringUtils.isNotEmpty(value) && loginField != null) {
            loginField.setText(value);
        }
    }

    private void setFormEnabled(boolean enabled) {
        // When disabled, every tap on the panel action, the fields, the buttons or the care
        // network entry goes to clickListener, which retries fetchCustomerInfo(true). When
        // enabled, the panel hides and setupInputs puts the normal listeners back.
        errorPanel.setVisibility(enabled ? View.GONE : View.VISIBLE);
        errorPanel.findViewById(ViewIds.errorPanelActionId).setOnClickListener(enabled ? null : clickListener);
        if (getHostActivity() != null) {
            getHostActivity().setCookieOverlayAlpha(enabled);
        }

        preAuthContainer.setAlpha(enabled ? 1 : 0.5f);
        basicContainer.setAlpha(enabled ? 1 : 0.5f);

        // Both focus flags are switched so a disabled field can take neither keyboard nor touch
        // focus, and the taps reach the click listener instead.
        loginField.setFocusable(enabled);
        passwordField.setFocusable(enabled);
        passwordField.setFocusableInTouchMode(enabled);
        loginField.setFocusableInTouchMode(enabled);
        loginField.setOnClickListener(enabled ? null : clickListener);
        passwordField.setOnClickListener(enabled ? null : clickListener);

        if (enabled) {
            setupInputs();
        } else {
            connectButton.setOnClickListener(clickListener);
            helpText.setOnClickListener(clickListener);
            classicConnectButton.setOnClickListener(clickListener);
            fingerprintButton.setOnClickListener(clickListener);
        }

        // Only a row that is currently laid out has a holder; findViewHolderForAdapterPosition
        // returns null otherwise, and that row is then left as it is.
        int index = indexOfMenuItem(MenuItem2.NETWORK_CARE);
        if (index != -1) {
            // The cast relies on the care network row using a CircleAvatarHolder.
            CircleAvatarHolder circleAvatarHolder = (CircleAvatarHolder) menuRecycler.findViewHolderForAdapterPosition(index);

            if (circleAvatarHolder != null) {
                if (circleAvatarHolder.getHeaderLayout() != null) {
                    circleAvatarHolder.getHeaderLayout().setAlpha(enabled ? 1 : 0.3f);
                }

                if (enabled) {
                    circleAvatarHolder.itemView.setOnClickListener(this::onPelviFenClick);
                } else {
                    circleAvatarHolder.itemView.setOnClickListener(clickListener);
                }
            }
        }

        // After every change between enabled and disabled, the host is asked to handle any pending
        // deep link.
        if (getActivity() instanceof AuthentActivity) {
            ((AuthentActivity) getActivity()).handlePendingDeepLink();
        }
    }

    /**
     * Both fields are checked and errors are shown on each. The login check runs last, so its
     * focus wins. Example: both empty puts errors on both fields and focuses the login field, and
     * "12345678901" fails isValidNumber. Only a form that passes goes on to loginOrLoadTables.
     */
    private void validateAndLogin(final CustomEditText loginField, final CustomEditText passwordField) {
        if (getActivity() instanceof BaseHennerActivity) {
            loginField.setError(null);
            passwordField.setError(null);
            ((BaseHennerActivity) getActivity()).hideKeyboard();

            String email = loginField.getText().toString();
            String password = passwordField.getText().toString();
            boolean cancel = false;
            CustomEditText focusView = null;

            if (TextUtils.isEmpty(password)) {
                passwordField.setError(getString(ResourceIds2.passwordRequiredMessage));
                focusView = passwordField;
                cancel = true;
            }

            if (TextUtils.isEmpty(email)) {
                loginField.setError(getString(ResourceIds2.loginRequiredMessage));
                cancel = true;
                focusView = loginField;
            } else if (!isValidNumber(email)) {
                loginField.setError(getString(ResourceIds2.loginInvalidMessage));
                cancel = true;
                focusView = loginField;
            }

            if (cancel) {
                // focusView is set in every branch that sets cancel, so it is not null here.
                focusView.requestFocus();
            } else {
                // Retrieve reference tables before authentication.
                loginOrLoadTables();
            }
        }
    }

    private AuthentActivity getHostActivity() {
        // Returns null when the fragment is detached or hosted by another activity type.
        return (getActivity() instanceof AuthentActivity) ? (AuthentActivity) getActivity() : null;
    }

    private int indexOfMenuItem(MenuItem2 item) {
        for (int index = 0; index < menuItems.size(); index++)  {
            // Compares by reference and returns -1 when the item is absent.
            if (menuItems.get(index) == item) {
                return index;
            }
        }
        return -1;
    }

    // The login must be a number of at most ten digits.
    private boolean isValidNumber(String number) {
        try {
            // The allowed range is on the parsed value, not on the text length. Long.parseLong
            // accepts a leading sign, so "-5" parses and fails the range check. Leading zeros are
            // dropped, so "00000000001" gives 1 and passes. Text out of long range throws and
            // gives false.
            long value = Long.parseLong(number);
            return value >= 0L && value <= 9_999_999_999L;
        } catch (NumberFormatException exception) {
            // nop
        }
        return false;
    }

    private void resetLoginButton() {
        if (getActivity() instanceof AuthentActivity) {
            AuthentActivity activity = (AuthentActivity) getActivity();
            // Hands the connect button to the host's beneficiary loading.
            activity.loadBeneficiaries(connectButton);
        }
    }

    /**
     * A reference list needed before login (countries, cities) could not be loaded: the progress
     * stops and the service is reported unavailable.
     */
    private void showLoadError() {
        if (getActivity() instanceof AuthentActivity) {
            ((AuthentActivity) getActivity()).showProgress(false);
        }
        if (getContext() != null) {
            showErrorDialog(getString(ResourceIds2.error_unavailable_service), null);
        }
    }

    private void showErrorDialog(String message, DialogInterface.OnClickListener okListener) {
        // Not cancelable, so only the OK button closes the dialog. With a null listener, OK just
        // dismisses it.
        if (getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(message);
            builder.setPositiveButton(getString(ResourceIds2.okButton), okListener);
            builder.setCancelable(false);
            builder.show();
        }
    }

    private void onErrorDialogOk(DialogInterface dialogInterface, int i) {
            // OK on the fingerprint error dialog continues with beneficiary loading, like a
            // successful credential save.
            resetLoginButton();
    }

    @Override
    public void onDialogAction(int action) {
        // Action 1 clears the stored fingerprint association the same way a non-2 capabilities
        // change does; as fingerprint turned off in the settings, it is not proposed again until
        // it is turned on there.
        if ((1 == action)) {
            resetLoginButton();
            AuthPrefs.setSessionValid(true);
            AuthPrefs.setFingerprintEnabled(false);
            AuthPrefs.setFingerprintCredentials(null);
            AuthPrefs.setFingerprintProposalPending(true);
        }
    }

    private void collapseSheet() {
        // Runs from the delayed post in setupBottomSheet.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Used as an InputFilter: returns the inserted range without whitespace characters, which
     * replaces what was typed. Example: pasting "ab c" inserts "abc", and typing a single space
     * inserts nothing.
     */
    private static CharSequence stripWhitespace(
            CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {

        StringBuilder result = new StringBuilder();

        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (!Character.isWhitespace(ch)) {
                result.append(ch);
            }
        }

        return result.toString();
    }

    private void onPelviFenClick(View view) {
        // Reads the field once, then forwards the tap to the adapter as a care network selection
        // when the adapter exists.
        ServiceAdapter adapter = menuAdapter;
        if (adapter != null) {
            adapter.onServiceClicked(MenuItem2.NETWORK_CARE);
        }
    }

    private void onFieldClick(View view) {
        // A tap anywhere on the disabled form reruns the availability check and shows the offline
        // message when there is still no network.
        fetchCustomerInfo(true);
    }
}
