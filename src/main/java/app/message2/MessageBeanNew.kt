/*
 * Holds a page of MessageItemBean entries with the total count, the page number, the page size and
 * flags for adjacent pages.
 */
package app.message2

import com.welreno.zj.android.bean.MessageItemBean

data class MessageBeanNew(
    val total: Int,
    val pageNum: Int,
    val pageSize: Int,
    val hasPreviousPage: Boolean,
    val hasNextPage: Boolean,
    val list:List<MessageItemBean>
)
