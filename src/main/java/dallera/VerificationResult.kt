package dallera

/**
 * What checking the signed certificate timestamps of one certificate chain gave.
 */
sealed class VerificationResult

/**
 * What checking one signed certificate timestamp against its log gave.
 */
sealed class SctVerificationResult
