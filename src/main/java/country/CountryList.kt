package country

import com.selvivan.henner.core.models.referenceTable.Country

/**
 * The countries of the reference table (referenceTable.pays), copied once when the list is made.
 * A missing table gives an empty list.
 */
class CountryList(countries: List<Country>?) : List<Country> by countries.orEmpty().toList()
