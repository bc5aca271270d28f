package app.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import javax.crypto.Cipher;

import app.core.settings.FingerprintManager;
import app.fingerprint.FingerprintAuth;
import app.resources.ResourceIds2;

/**
 * Asks for a finger on the sensor to unlock the cipher given to setup. The result goes to the
 * target fragment: a DialogListener (log-in form) or a Listener (change password). Rejected
 * fingers are counted from the count given to setup and reported to a target that is also a
 * FingerprintManager.FingerprintCallback or FingerprintManager.Listener. The negative button
 * means "use the password instead" (dialog action 1).
 */
public class FingerprintDialog extends DialogFragment implements FingerprintAuth.Callback {

    /** Dialog action: the member chose the password instead of the finger. */
    public static final int ACTION_USE_PASSWORD = 1;

    /**
     * Target of a dialog opened from the log-in form.
     */
    public interface DialogListener {
        void onFingerprintAuthenticated(int purpose, FingerprintAuth.Result result);

        void onDialogAction(int action);
    }

    /**
     * Target of a dialog opened from the change-password screen.
     */
    public interface Listener {
        void onFingerprintAuthenticated(int mode, FingerprintAuth.ResultWithData result);

        void onFingerprintUsePassword(int mode);
    }

    private int purpose;
    private Cipher cipher;
    private int failedAttempts;
    private FingerprintAuth fingerprintAuth;
    private AlertDialog alertDialog;

    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    /**
     * Must be called before show: the purpose is given back with the result, the cipher is the one
     * the finger unlocks, failedAttempts is the count already reached.
     */
    public void setup(int purpose, Cipher cipher, int failedAttempts) {
        this.purpose = purpose;
        this.cipher = cipher;
        this.failedAttempts = failedAttempts;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        alertDialog = new AlertDialog.Builder(requireContext())
                .setTitle(ResourceIds2.title_fingerprint)
                .setMessage(ResourceIds2.fingerprintDefaultMessage)
                .setNegativeButton(ResourceIds2.cancel, this::onUsePasswordClick)
                .create();
        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cipher does not survive a recreation of the dialog: without it there is nothing to
        // unlock.
        if (cipher == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dismissDialog();
            return;
        }
        if (fingerprintAuth == null) {
            fingerprintAuth = new FingerprintAuth(requireContext(), this);
        }
        fingerprintAuth.start(cipher);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fingerprintAuth != null) {
            fingerprintAuth.stop();
        }
    }

    public void dismissDialog() {
        if (fingerprintAuth != null) {
            fingerprintAuth.stop();
        }
        dismissAllowingStateLoss();
    }

    private void onUsePasswordClick(DialogInterface dialog, int which) {
        dismissDialog();
        usePassword();
    }

    private void usePassword() {
        Fragment target = getTargetFragment();
        if (target instanceof DialogListener) {
            ((DialogListener) target).onDialogAction(ACTION_USE_PASSWORD);
        }
        if (target instanceof Listener) {
            ((Listener) target).onFingerprintUsePassword(purpose);
        }
    }

    @Override
    public void onAuthenticated(FingerprintAuth.ResultWithData result) {
        dismissDialog();
        Fragment target = getTargetFragment();
        if (target instanceof DialogListener) {
            ((DialogListener) target).onFingerprintAuthenticated(purpose, result);
        }
        if (target instanceof Listener) {
            ((Listener) target).onFingerprintAuthenticated(purpose, result);
        }
    }

    @Override
    public void onFailed() {
        failedAttempts++;
        if (alertDialog != null && getContext() != null) {
            alertDialog.setMessage(getString(ResourceIds2.fingerprintErrorMessage));
        }
        Fragment target = getTargetFragment();
        if (target instanceof FingerprintManager.FingerprintCallback) {
            ((FingerprintManager.FingerprintCallback) target).onFingerprintStateChanged(failedAttempts, FingerprintManager.CAPABILITY_AVAILABLE);
        }
        if (target instanceof FingerprintManager.Listener) {
            ((FingerprintManager.Listener) target).onFingerprintProgress(purpose, failedAttempts);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onError(int errorCode, CharSequence message) {
        switch (errorCode) {
            case android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                // Our own stop (pause, dismiss): nothing to report.
                return;
            case android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                // The sensor gave up waiting: it listens again while the dialog is shown.
                if (isResumed() && fingerprintAuth != null) {
                    fingerprintAuth.start(cipher);
                }
                return;
            default:
                break;
        }

        Fragment target = getTargetFragment();
        if (target instanceof FingerprintManager.FingerprintCallback) {
            FingerprintManager.FingerprintCallback callback = (FingerprintManager.FingerprintCallback) target;
            boolean lockout = errorCode == android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                    || errorCode == 9; // FINGERPRINT_ERROR_LOCKOUT_PERMANENT (API 26)
            if (lockout) {
                // Too many rejected fingers: reported as the fifth failed attempt unless it
                // already was.
                if (failedAttempts < 5) {
                    failedAttempts = 5;
                    callback.onFingerprintStateChanged(failedAttempts, FingerprintManager.CAPABILITY_AVAILABLE);
                }
            } else {
                callback.onFingerprintStateChanged(failedAttempts, FingerprintManager.CAPABILITY_UNAVAILABLE);
            }
            dismissDialog();
        } else {
            // Without the sensor the change-password flow goes on with the password only.
            dismissDialog();
            usePassword();
        }
    }
}
