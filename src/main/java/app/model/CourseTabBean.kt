package app.model

//课堂
data class CourseTabBean(
        val category: List<CourseTabItemBean>,
        val study: StudyBean,
        val searchUrl: String,//搜索
        val recordUrl: String)//学习记录
