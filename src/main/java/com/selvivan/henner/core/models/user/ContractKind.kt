/*
 * Two fixed contract kinds, with no data or behaviour attached.
 */
package com.selvivan.henner.core.models.user

enum class ContractKind {
    AE, CR
}
