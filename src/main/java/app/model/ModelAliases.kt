package app.model

/** Names some screens import for beans of this package. */
typealias CourseTab = CourseTabBean
typealias GoodManageConfig = GoodManageConfigBean
