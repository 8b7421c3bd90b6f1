@file:JvmName("ScopeUtils")

package app.scope

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * Keeps the non-null scopes that are not MemberScope.Empty.INSTANCE.
 */
fun filterValidScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    val result = SmartList<MemberScope>()
    for (scope in scopes) {
        // Identity check: only that exact instance is dropped, not an equal one.
        if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
            result.add(scope)
        }
    }
    return result
}

/**
 * Adds [collection] to [collection1]; a LinkedHashSet is extended in place, anything else is copied.
 */
fun <T> union(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // Nothing to add returns collection1 unchanged, even when it is null.
    if (collection.isEmpty()) {
        return collection1
    }
    if (collection1 == null) {
        return collection
    }
    return if (collection1 is LinkedHashSet<*>) {
        (collection1 as LinkedHashSet<T>).addAll(collection)
        collection1
    } else {
        val set: MutableSet<T> = LinkedHashSet(collection1)
        set.addAll(collection)
        set
    }
}
