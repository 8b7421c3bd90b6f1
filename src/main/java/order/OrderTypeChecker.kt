package order

import com.welreno.uikit.api.NimUIKit

/**
 * Which side an order card in the chat is read from. Cards of a standard order (one with a
 * standardOrderType) carry the client's uid; when that is the logged-in account the card is read
 * by the client and shows the client's titles and links, otherwise the counsellor's.
 */
object OrderTypeChecker {
    @JvmStatic
    fun isStandardOrder(uid: String?, standardOrderType: String?): Boolean =
        !standardOrderType.isNullOrEmpty() && !uid.isNullOrEmpty() && uid == NimUIKit.getAccount()
}
