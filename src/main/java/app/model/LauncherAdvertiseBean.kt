/*
 * Wraps a nullable list of LauncherAd items, so a null list and an empty list are distinct values.
 */
package app.model

data class LauncherAdvertiseBean(
    var advs: List<LauncherAd>?
)
