/*
 * Enumerates sub-question input kinds, each tied to the string used in JSON, which the nested
 * LoganSquare converter translates both ways.
 */
package com.selvivan.henner.core.models.obradex

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

enum class ObradexSubQuestionType(val value: String) {
    SWITCH("OUI_NON"),
    DATE("DATE"),
    TEXT_AREA("TEXTAREA"),
    FILE("FILE");

    companion object

    class ObradexSubQuestionTypeConverter : StringBasedTypeConverter<ObradexSubQuestionType>() {

        override fun getFromString(string: String?): ObradexSubQuestionType? {
            // Unknown or null strings match no entry and give null.
            return values().firstOrNull { it.value == string }
        }

        override fun convertToString(`object`: ObradexSubQuestionType?): String? {
            return `object`?.value
        }
    }
}
