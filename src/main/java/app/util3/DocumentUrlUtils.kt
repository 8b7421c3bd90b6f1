package app.util3

object DocumentUrlUtils {
    private val documentTypes = listOf(".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt")

    /** A link straight to a document file, with no query string. */
    fun isDocumentUrlWithoutQuery(url: String?): Boolean =
        url != null && !url.contains("?") && documentTypes.any { url.lowercase().endsWith(it) }
}
