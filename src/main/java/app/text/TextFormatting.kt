package app.text

import androidx.core.text.HtmlCompat

/**
 * A text that may hold simple HTML markup (bold, italic, line breaks) made displayable; plain text
 * is shown as it is.
 */
fun formatText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
