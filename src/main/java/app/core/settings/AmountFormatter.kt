package app.core.settings

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Amounts shown with their currency (ISO code from the server, e.g. "EUR"), in the device locale,
 * two decimals. An unknown or missing code leaves the amount with the code written after it.
 */
object AmountFormatter {

    /** A currency format for the given ISO code, two decimals. */
    @JvmStatic
    fun forCurrency(currencyCode: String?): NumberFormat {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        currencyOf(currencyCode)?.let { format.currency = it }
        format.minimumFractionDigits = 2
        format.maximumFractionDigits = 2
        return format
    }

    @JvmStatic
    fun format(amount: Number?, currencyCode: String?): String {
        val value = amount?.toDouble() ?: 0.0
        return if (currencyOf(currencyCode) != null) {
            forCurrency(currencyCode).format(value)
        } else {
            String.format(Locale.getDefault(), "%.2f", value).withCurrency(currencyCode)
        }
    }

    internal fun currencyOf(currencyCode: String?): Currency? =
        currencyCode?.takeIf { it.isNotBlank() }?.let { runCatching { Currency.getInstance(it.trim()) }.getOrNull() }

    /** The symbol of the currency in the device locale, or the code itself when it is unknown. */
    @JvmStatic
    fun symbolOf(currencyCode: String?): String =
        currencyOf(currencyCode)?.getSymbol(Locale.getDefault()) ?: currencyCode.orEmpty()
}

/** This (already formatted) amount followed by the currency symbol. */
fun String.withCurrency(currencyCode: String?): String {
    val symbol = AmountFormatter.symbolOf(currencyCode)
    return if (symbol.isEmpty()) this else "$this $symbol"
}

/** The amount with its currency, as AmountFormatter.format. */
fun Number?.formatAmount(currencyCode: String?): String = AmountFormatter.format(this, currencyCode)

fun Number?.formatWithCurrency(currencyCode: String?): String = AmountFormatter.format(this, currencyCode)

fun formatNumberWithCurrency(amount: Number?, currencyCode: String?): String = AmountFormatter.format(amount, currencyCode)

/** An amount already written as text (e.g. "%.2f"), followed by the currency symbol. */
fun formatNumberWithCurrency(amount: String, currencyCode: String?): String = amount.withCurrency(currencyCode)
