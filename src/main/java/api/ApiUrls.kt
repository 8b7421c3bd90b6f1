package api

/** The H5 page hosts, as ApiClient sets them from the environment setting. */
object ApiUrls {
    val h5BaseUrl: String get() = ApiClient.H5_BASE_URL
    val mBaseUrl: String get() = ApiClient.mBaseUrl
}
