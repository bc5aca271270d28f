package country

import com.selvivan.henner.core.models.referenceTable.Country

/**
 * Looks countries up in the reference-table country list.
 */
class CountryProvider(private val countryList: CountryList) {

    val countries: List<Country>
        get() = countryList

    /**
     * The country with this code, or null when there is none (or the code is null).
     */
    fun getCountryByCode(code: String?): Country? = countryList.firstOrNull { it.code == code }
}
