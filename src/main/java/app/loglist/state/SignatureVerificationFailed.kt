package app.loglist.state

import app.loglist.state.k_2
import dallera.loglist.b_2

/**
 * Extends b_2.a_2 rather than e_2.a_2 and keeps the k_2.a_2 result privately.
 */
data class SignatureVerificationFailed(private val signatureResult: k_2.a_2) : b_2.a_2()
