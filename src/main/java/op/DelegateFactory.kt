package op

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/** Property delegates: create() is a non-null property that must be set before it is read. */
object DelegateFactory {
    fun <T : Any> create(): ReadWriteProperty<Any?, T> = Delegates.notNull()
}
