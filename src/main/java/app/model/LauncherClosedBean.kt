/*
 * Holds one mutable Long field named stay, with no default value.
 */
package app.model

data class LauncherClosedBean(
    var stay: Long
)
