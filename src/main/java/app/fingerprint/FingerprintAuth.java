package app.fingerprint;

import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.RequiresApi;

import javax.crypto.Cipher;

/**
 * One fingerprint authentication on the platform sensor. The cipher given to start is unlocked by
 * the finger and handed back in the result, ready to encrypt or decrypt the stored password.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
@SuppressWarnings("deprecation")
public class FingerprintAuth {

    /**
     * Outcome of the sensor: recognised finger, rejected finger (the sensor keeps listening) or
     * an error that stopped the sensor (platform FINGERPRINT_ERROR_* code).
     */
    public interface Callback {
        void onAuthenticated(ResultWithData result);

        void onFailed();

        void onError(int errorCode, CharSequence message);
    }

    /**
     * The cipher unlocked by the authentication.
     */
    public static class Result {
        private final Cipher cipher;

        public Result(Cipher cipher) {
            this.cipher = cipher;
        }

        public Cipher getCipher() {
            return cipher;
        }
    }

    /**
     * A result whose data is the unlocked cipher, for the callers that encrypt with it.
     */
    public static class ResultWithData extends Result {

        public ResultWithData(Cipher cipher) {
            super(cipher);
        }

        public Cipher getData() {
            return getCipher();
        }
    }

    private final Context context;
    private final Callback callback;
    private CancellationSignal cancellationSignal;

    public FingerprintAuth(Context context, Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /**
     * Starts listening on the sensor for this cipher. A previous listening is cancelled first.
     */
    public void start(Cipher cipher) {
        stop();
        android.hardware.fingerprint.FingerprintManager manager = context.getSystemService(android.hardware.fingerprint.FingerprintManager.class);
        if (manager == null) {
            callback.onError(android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, null);
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        manager.authenticate(new android.hardware.fingerprint.FingerprintManager.CryptoObject(cipher), signal, 0,
                new android.hardware.fingerprint.FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(android.hardware.fingerprint.FingerprintManager.AuthenticationResult result) {
                        release(signal);
                        android.hardware.fingerprint.FingerprintManager.CryptoObject cryptoObject = result.getCryptoObject();
                        callback.onAuthenticated(new ResultWithData(cryptoObject != null ? cryptoObject.getCipher() : cipher));
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        callback.onFailed();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        release(signal);
                        callback.onError(errorCode, errString);
                    }
                }, null);
    }

    private void release(CancellationSignal signal) {
        // A newer start may already have replaced the signal; only the current one is dropped.
        if (cancellationSignal == signal) {
            cancellationSignal = null;
        }
    }

    /**
     * Stops listening; the platform then reports FINGERPRINT_ERROR_CANCELED.
     */
    public void stop() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
