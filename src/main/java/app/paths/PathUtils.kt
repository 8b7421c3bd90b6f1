/*
 * Computes a path relative to a base after normalizing both. It rejects bases that start with ".."
 * segments the path does not match. When the base normalizes to the empty path, the normalized
 * path itself is returned.
 */
package app.paths

import java.nio.file.Path
import java.nio.file.Paths
import kotlin.math.min

public object PathUtils {

    @JvmField
    public val emptyPath: Path = Paths.get("")

    @JvmField
    public val parentPath: Path = Paths.get("..")

    public fun relativize(path: Path, base: Path): Path {
        val normalizedBase = base.normalize()
        val normalizedPath = path.normalize()

        val relativePath = normalizedBase.relativize(normalizedPath)

        // Each leading ".." in the base must sit at the same position in the path; for example,
        // base "../a" with path "b" throws.
        val minElementsCount = min(normalizedBase.nameCount, normalizedPath.nameCount)
        for (i in 0 until minElementsCount) {
            if (normalizedBase.getName(i) != parentPath) break
            if (normalizedPath.getName(i) != parentPath) {
                throw IllegalArgumentException("Unable to compute relative path")
            }
        }

        // An empty base gives back the normalized path unchanged, so base "" with path "a/./b"
        // returns "a/b".
        val result = if (normalizedPath == normalizedBase || normalizedBase != emptyPath) {
            val relativeString = relativePath.toString()
            // Strip a trailing separator from the relative path
            if (relativeString.endsWith(relativePath.fileSystem.separator)) {
                relativePath.fileSystem.getPath(relativeString.dropLast(relativePath.fileSystem.separator.length))
            } else {
                relativePath
            }
        } else {
            normalizedPath
        }
        return result
    }
}
