/*
 * Reads a builtins package fragment: first a version header, then a protobuf fragment that is
 * parsed only when that version is compatible.
 */
package app.metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readBuiltinsPackageFragment(): Pair<ProtoBuf.PackageFragment?, BuiltinsVersion> =
        use { stream ->
            val version = BuiltinsVersion.readFrom(stream)
            // An incompatible version gives a null fragment but still returns the version. use
            // closes the stream in both cases.
            val fragment = if (version.isCompatible()) {
                val registry = ExtensionRegistryLite.newInstance()
                // Extensions are registered before parsing so that builtins extension fields are
                // recognized in the fragment.
                BuiltinsProtoBuf.registerAllExtensions(registry)
                ProtoBuf.PackageFragment.parseFrom(stream, registry)
            }
            else null
            fragment to version
        }
