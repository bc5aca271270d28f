package app.loglist.state

import dallera.loglist.LogServersResult

/**
 * Extends LogServersResult.Invalid rather than RawLogListResult.Failure and keeps the
 * SignatureResult.Invalid result privately.
 */
data class SignatureVerificationFailed(private val signatureResult: SignatureResult.Invalid) : LogServersResult.Invalid()
