package app.annotation

import kotlin.reflect.jvm.internal.impl.descriptors.t0_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.r_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.n_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

object RepeatableAnnotations {
    val annotationClassIds: Set<ClassId> = run {
        val classIds = listOf(
            JvmAnnotationNames.a,
            JvmAnnotationNames.k,
            JvmAnnotationNames.l,
            JvmAnnotationNames.d,
            JvmAnnotationNames.f,
            JvmAnnotationNames.i,
        )
        // LinkedHashSet keeps the listed order and drops any duplicate class ids.
        val result = LinkedHashSet<ClassId>()
        for (classId in classIds) {
            result.add(ClassId.topLevel(classId))
        }
        result
    }

    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun hasRepeatableAnnotation(klass: n_2): Boolean {
        // Becomes true on the first matching class id the visitor sees and never turns back to
        // false.
        var found = false
        klass.e(object : n_2.c_2 {
            override fun b(classId: ClassId, source: t0_2): n_2.a_2? {
                if (classId == r_2.a.a()) {
                    found = true
                }
                return null
            }

            override fun visitEnd() = Unit
        }, null)
        return found
    }
}
