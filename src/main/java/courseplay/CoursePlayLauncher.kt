package courseplay

import android.content.Intent
import app.util3.ActivityStack
import com.blankj.utilcode.util.Utils
import com.welreno.zj.android.course.coursePlay.CoursePlayActivity

/**
 * Opens the course play page of a course, from the top activity or, with none, from the
 * application in a new task.
 */
object CoursePlayLauncher {
    fun launch(courseId: Int, newTask: Boolean) {
        val context = ActivityStack.getTopActivityOrNull() ?: Utils.getApp()
        val intent = Intent(context, CoursePlayActivity::class.java).putExtra("course_id", courseId)
        if (newTask || context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
