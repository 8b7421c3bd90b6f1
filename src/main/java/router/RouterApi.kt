/*
 * Defines one navigation entry per router method, each taking the raw params string. The names
 * follow the host_path form that HaoShiRouterParams builds, such as article_home.
 */
package router

/**
 * 路由的api接口
 */
interface RouterApi {
    fun h5(routerParam: String?)

    /**
     * 文章
     */
    fun article_home(routerParam: String?)

    /**
     * 测试
     */
    fun ceshi_home(routerParam: String?)

    /**
     * 测试列表页
     */
    fun ceshi_list(routerParam: String?)

    /**
     * 课程
     */
    fun course_home(routerParam: String?)

    /**
     * 电台列表
     */
    fun fm_list(routerParam: String?)

    /**
     * 留言
     */
    fun message_list(routerParam: String?)

    /**
     * 倾述
     */
    fun qingshu_home(routerParam: String?)


}
