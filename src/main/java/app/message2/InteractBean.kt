/*
 * Holds one page of InteractBeanItem records, with flags saying whether earlier or later pages
 * exist.
 */
package app.message2

import java.util.ArrayList

data class InteractBean (
    val hasPreviousPage: Boolean,
    val hasNextPage: Boolean,
    val list: ArrayList<InteractBeanItem>
)
