/*
 * Holds a list of countries, each with a code and two name strings.
 */
package com.welreno.zj.android.bean

data class CountryResponse(
    val countryList: List<Country>
) {
    data class Country(
        val code: String,
        val en_name: String,
        val name: String
    )
}
