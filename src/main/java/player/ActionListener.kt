/*
 * Declares a single no-argument callback, run, that returns nothing.
 */
package player

interface ActionListener {
    fun run()
}
