/*
 * Holds a system configuration with an optional, mutable list of ad slots.
 */
package app.model

data class AdvertiseBean(
    var system_config: SysConfigBean,
    var advs: MutableList<AdSlot>?)
