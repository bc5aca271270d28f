/*
 * Holds refund search filters: the option lists are fixed, while the selections, the optional date
 * range and the count id stay mutable.
 */
package app.refund.search

import org.joda.time.LocalDate

class SearchCriteria (
        var isReimbursementSearchSelected: Boolean,
        var startDate: LocalDate?,
        var endDate: LocalDate?,
        val healthCareTypeList: List<String>,
        var healthCareTypeSelected: String,
        val beneficiaryList: List<String>,
        var beneficiarySelected: String?,
        var refundCountId: Int?
)
