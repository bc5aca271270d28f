package crypto

import java.security.MessageDigest
import java.security.PublicKey

/**
 * Hashes a log server's public key: the SHA-256 digest of its encoded form, the log's id.
 */
object PublicKeyHasher {
    fun hash(key: PublicKey): ByteArray = MessageDigest.getInstance("SHA-256").digest(key.encoded)
}
