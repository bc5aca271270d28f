/*
 * Pairs a public key and optional expiry with the key's hash.
 */
package dallera.loglist

import java.security.PublicKey

import crypto.PublicKeyHasher

data class LogServer(
    val key: PublicKey,
    val validUntil: Long?
) {
    val keyHash: ByteArray = PublicKeyHasher.hash(key)

    companion object
}
