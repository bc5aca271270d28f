/*
 * Maps a five-letter care code to the resource id of its category, with several codes sharing one
 * category.
 */
package app.obradex.category

import app.resources.ResourceIds

object CategoryMapper {

    fun categoryOf(code: String): Int {
        // Matching is exact and case-sensitive, so "CONSU" and "MEDGN" both give the consultation
        // id, while "consu" or any unlisted code gives the default id.
        return when (code) {
            "AUXME" -> ResourceIds.categoryMedicalAuxiliary
            "MEDGN" -> ResourceIds.categoryConsultation
            "PHARM" -> ResourceIds.categoryPharmacy
            "MEDSP" -> ResourceIds.categorySpecialist
            "CONSU" -> ResourceIds.categoryConsultation
            "HOSPI" -> ResourceIds.categoryHospital
            "DENTA" -> ResourceIds.categoryDental
            "OPTIQ" -> ResourceIds.categoryOptical
            "ACDEN" -> ResourceIds.categoryDental
            "ANRAD" -> ResourceIds.categoryAnalysisRadiology
            else -> ResourceIds.categoryDefault
        }
    }

}
