package config

/**
 * Which businesses the doctor may run, as last read from the server's service switches.
 */
object PermissionConfig {
    private var hasConfide = false

    fun setHasConfidePermission(hasConfidePermission: Boolean) {
        hasConfide = hasConfidePermission
    }
}
