/*
 * Builds class ids for a fixed group of JVM annotation names and checks a compiled Kotlin class
 * for the repeatable-container meta-annotation. hasRepeatableAnnotation reads its flag right after
 * loadClassAnnotations returns, so it relies on the visits happening during that call.
 */
package app.annotation

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

object RepeatableAnnotations {
    val annotationClassIds: Set<ClassId> = run {
        val classIds = listOf(
            JvmAnnotationNames.METADATA_FQ_NAME,
            JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
            JvmAnnotationNames.TARGET_ANNOTATION,
            JvmAnnotationNames.RETENTION_ANNOTATION,
            JvmAnnotationNames.DOCUMENTED_ANNOTATION,
        )
        // LinkedHashSet keeps the listed order and drops duplicates; each name becomes a top-level
        // ClassId.
        val result = LinkedHashSet<ClassId>()
        for (classId in classIds) {
            result.add(ClassId.topLevel(classId))
        }
        result
    }

    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun hasRepeatableAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        var found = false
        klass.loadClassAnnotations(object : KotlinJvmBinaryClass.AnnotationVisitor {
            override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                // Only JvmAbi's container meta-annotation counts; once set, found stays true for
                // the remaining visits.
                if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                    found = true
                }
                // Returning null skips the annotation's arguments.
                return null
            }

            override fun visitEnd() = Unit
        }, null)
        return found
    }
}
