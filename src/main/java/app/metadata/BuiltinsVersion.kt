/*
 * Builtins binary version that can be read from a stream, and counts as compatible when it is
 * compatible with INSTANCE, 1.0.7.
 */
package app.metadata

import version.BinaryVersion
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class BuiltinsVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    override fun isCompatible(): Boolean {
        return isCompatibleTo(INSTANCE)
    }

    companion object {
        @JvmField
        val INSTANCE = BuiltinsVersion(1, 0, 7)
        @JvmField
        val INVALID_VERSION = BuiltinsVersion()

        @Throws(IOException::class)
        fun readFrom(stream: InputStream): BuiltinsVersion {
            val input = DataInputStream(stream)
            // The format is a big-endian int count followed by that many big-endian ints. A count
            // of zero or less gives an empty version, because 1..size is then empty. A stream that
            // ends early throws.
            val size = input.readInt()
            val newData = (1..size).map { input.readInt() }
            return BuiltinsVersion(*newData.toIntArray())
        }
    }
}
