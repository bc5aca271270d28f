package app.core.settings;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import app.account.FingerprintDialog;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Fingerprint login: a key of the Android key store that only a recognised finger unlocks
 * encrypts the member's password after a password login (purpose 1) and decrypts it for a
 * fingerprint login (purpose 2). The encrypted password is kept in AuthPrefs as
 * "iv:ciphertext" (Base64). A cipher ready for the sensor is handed to the screen, which shows
 * the fingerprint dialog; the cipher unlocked by the finger comes back to saveCredentials,
 * encryptPassword or decrypt. The instance methods need API 23 (M); the static checks answer
 * false below it.
 */
@SuppressWarnings("deprecation")
public class FingerprintManager {

    private static final String TAG = "FingerprintManager";

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_NAME = "fingerprintLoginKey";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;
    private static final String SEPARATOR = ":";

    /** Purpose of a cipher: encrypt and store the password. */
    public static final int PURPOSE_ENCRYPT = 1;
    /** Purpose of a cipher: decrypt the stored password. */
    public static final int PURPOSE_DECRYPT = 2;

    /** State reported while the sensor is still usable: the count is the failed attempts. */
    public static final int CAPABILITY_AVAILABLE = 2;
    /** State reported when the sensor stopped with an error: fingerprint login can't go on. */
    public static final int CAPABILITY_UNAVAILABLE = 0;

    public enum ErrorType {
        /** The fingerprints changed since the password was stored: the key can't be used any more. */
        INVALIDATED_KEY,
        /** No password is stored for fingerprint login. */
        NO_CREDENTIALS,
        /** The key store or the cipher failed. */
        CRYPTO_ERROR
    }

    public interface ErrorCallback {
        void onError(ErrorType errorType);
    }

    /**
     * Screens driving a fingerprint login (log-in form).
     */
    public interface FingerprintCallback {
        /** A cipher for the given purpose waits for the finger. */
        void onCryptoReady(Cipher cipher, int purpose);

        /**
         * The sensor rejected a finger (capabilities CAPABILITY_AVAILABLE, with the count of failed
         * attempts) or stopped with an error (any other capabilities value).
         */
        void onFingerprintStateChanged(int failedAttempts, int capabilities);
    }

    /**
     * Screens storing a new password for fingerprint login (change password).
     */
    public interface Listener {
        /** A cipher for the given mode waits for the finger. */
        void onCipherReady(Cipher cipher, int mode);

        /** The sensor rejected a finger; progress is the count of failed attempts. */
        void onFingerprintProgress(int mode, int progress);
    }

    private final FingerprintCallback callback;
    private final Listener listener;

    public FingerprintManager(FingerprintCallback callback) {
        this.callback = callback;
        this.listener = null;
    }

    public FingerprintManager(Listener listener) {
        this.callback = null;
        this.listener = listener;
    }

    // ---------------------------------------------------------------------------------------------
    // Device checks
    // ---------------------------------------------------------------------------------------------

    private static android.hardware.fingerprint.FingerprintManager getPlatformManager(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return context.getSystemService(android.hardware.fingerprint.FingerprintManager.class);
    }

    /**
     * The device has a fingerprint sensor.
     */
    public static boolean isFingerprintHardwareAvailable(Context context) {
        android.hardware.fingerprint.FingerprintManager manager = getPlatformManager(context);
        return manager != null && manager.isHardwareDetected();
    }

    /**
     * The device has a sensor and at least one enrolled finger.
     */
    public static boolean isAvailable(Context context) {
        android.hardware.fingerprint.FingerprintManager manager = getPlatformManager(context);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    /**
     * Fingerprint login can be offered: enrolled finger and a secure lock screen, which the key
     * store requires for a key bound to the user's authentication.
     */
    public static boolean isSupported(Context context) {
        if (!isAvailable(context)) {
            return false;
        }
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    // ---------------------------------------------------------------------------------------------
    // Key
    // ---------------------------------------------------------------------------------------------

    private static KeyStore loadKeyStore() throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        return keyStore;
    }

    /**
     * Makes sure the fingerprint key exists, creating it when needed. False when the key store
     * can't provide it.
     */
    public boolean prepareKey() {
        try {
            KeyStore keyStore = loadKeyStore();
            if (keyStore.containsAlias(KEY_NAME)) {
                return true;
            }
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(true);
            }
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
            return true;
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException e) {
            Log.e(TAG, "Fingerprint key unavailable", e);
            return false;
        }
    }

    private static SecretKey getKey() throws GeneralSecurityException, java.io.IOException {
        return (SecretKey) loadKeyStore().getKey(KEY_NAME, null);
    }

    private static void deleteKey() {
        try {
            loadKeyStore().deleteEntry(KEY_NAME);
        } catch (GeneralSecurityException | java.io.IOException e) {
            Log.e(TAG, "Fingerprint key not deleted", e);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Enrolment (encrypt)
    // ---------------------------------------------------------------------------------------------

    /**
     * The enrolment after a password login needs the fingerprint key; true when it is ready, so
     * the member can be asked for a finger. Without a key the log-in form goes on with the
     * password alone, as when the member declines the finger.
     */
    public boolean isPermissionRequired() {
        if (prepareKey()) {
            return true;
        }
        if (callback instanceof FingerprintDialog.DialogListener) {
            ((FingerprintDialog.DialogListener) callback).onDialogAction(FingerprintDialog.ACTION_USE_PASSWORD);
        }
        return false;
    }

    /**
     * Starts the enrolment of the password typed at login: with no cipher, a cipher for
     * encryption is handed to the screen, which asks for a finger; with the unlocked cipher, the
     * password is stored.
     */
    public boolean requestPermission(String password, Cipher cipher) {
        return encryptPassword(password, cipher);
    }

    /**
     * With a null cipher, prepares one for encryption and hands it to the screen (returns false:
     * nothing is stored yet). With the cipher unlocked by the finger, encrypts and stores the
     * password and returns true when it was stored.
     */
    public boolean encryptPassword(String password, Cipher cipher) {
        if (cipher != null) {
            return saveCredentials(password, cipher);
        }
        try {
            if (!prepareKey()) {
                return false;
            }
            Cipher encryptCipher = Cipher.getInstance(TRANSFORMATION);
            encryptCipher.init(Cipher.ENCRYPT_MODE, getKey());
            notifyCipherReady(encryptCipher, PURPOSE_ENCRYPT);
        } catch (KeyPermanentlyInvalidatedException e) {
            // New fingerprints were enrolled: a fresh key replaces the invalidated one.
            deleteKey();
            AuthPrefs.setFingerprintCredentials(null);
            if (prepareKey()) {
                return encryptPassword(password, null);
            }
        } catch (GeneralSecurityException | java.io.IOException e) {
            Log.e(TAG, "Encryption cipher not ready", e);
        }
        return false;
    }

    /**
     * Encrypts the password with the cipher unlocked by the finger and stores it in AuthPrefs.
     */
    public boolean saveCredentials(String password, Cipher cipher) {
        if (password == null || cipher == null) {
            return false;
        }
        try {
            byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            String credentials = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + SEPARATOR
                    + Base64.encodeToString(encrypted, Base64.NO_WRAP);
            AuthPrefs.setFingerprintCredentials(credentials);
            return true;
        } catch (GeneralSecurityException | RuntimeException e) {
            Log.e(TAG, "Password not encrypted", e);
            return false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Login (decrypt)
    // ---------------------------------------------------------------------------------------------

    /**
     * With a null cipher, prepares a cipher for the stored password and hands it to the screen,
     * which asks for a finger; returns "" (the password comes with the unlocked cipher) or null
     * when it can't be prepared. With the cipher unlocked by the finger, returns the stored
     * password, or null. Errors are also reported to errorCallback.
     */
    public String decrypt(Cipher cipher, ErrorCallback errorCallback) {
        String credentials = AuthPrefs.getFingerprintCredentials();
        String[] parts = credentials == null ? null : credentials.split(SEPARATOR);
        if (parts == null || parts.length != 2) {
            notifyError(errorCallback, ErrorType.NO_CREDENTIALS);
            return null;
        }

        try {
            if (cipher == null) {
                Cipher decryptCipher = Cipher.getInstance(TRANSFORMATION);
                decryptCipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(Base64.decode(parts[0], Base64.NO_WRAP)));
                notifyCipherReady(decryptCipher, PURPOSE_DECRYPT);
                return "";
            }
            byte[] decrypted = cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (KeyPermanentlyInvalidatedException e) {
            // The stored password can never be read again: key and credentials are dropped.
            deleteKey();
            AuthPrefs.setFingerprintCredentials(null);
            notifyError(errorCallback, ErrorType.INVALIDATED_KEY);
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException e) {
            Log.e(TAG, "Password not decrypted", e);
            notifyError(errorCallback, ErrorType.CRYPTO_ERROR);
        }
        return null;
    }

    private void notifyCipherReady(Cipher cipher, int purpose) {
        if (callback != null) {
            callback.onCryptoReady(cipher, purpose);
        }
        if (listener != null) {
            listener.onCipherReady(cipher, purpose);
        }
    }

    private static void notifyError(ErrorCallback errorCallback, ErrorType errorType) {
        if (errorCallback != null) {
            errorCallback.onError(errorType);
        }
    }
}
