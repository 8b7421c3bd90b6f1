/*
 * Fetches a course's catalog by passing its numeric course id to CourseService as a string.
 */
package course

import app.course.CourseService
import com.welreno.zj.android.course.bean.CourseCatalogBean
import rx.Observable
import net.ApiResponse

class CourseCatalogModelImpl : CourseContract.CourseModel {
    override fun getCourseCatalogList(courseId: Int): Observable<ApiResponse<List<CourseCatalogBean>>> {
        return CourseService.getCatalog(courseId.toString())
    }
}
