package courseplay

import android.content.Intent
import app.util3.ActivityStack
import com.blankj.utilcode.util.Utils
import com.welreno.zj.android.course.coursePlay.CoursePlayActivity

/**
 * Opens the course play page of a course, from the top activity or, with none, from the
 * application in a new task. A course page's item also gives its course type and play type.
 */
object CoursePlayLauncher {
    fun launch(courseId: Int, newTask: Boolean, courseType: Int = 0, playType: Int = 0) {
        val context = ActivityStack.getTopActivityOrNull() ?: Utils.getApp()
        val intent = Intent(context, CoursePlayActivity::class.java).putExtra("course_id", courseId)
                .putExtra("course_type", courseType).putExtra("play_type", playType)
        if (newTask || context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
