/*
 * Holds one name; lists of these are passed to setFeatureTags.
 */
package com.welreno.zj.android.activity.personal

data class PersonFlagBean(
    val name: String
)
