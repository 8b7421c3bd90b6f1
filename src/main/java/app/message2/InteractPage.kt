package app.message2

/**
 * One page of interactions (chat/v2/getInteractiveMessageList); hasNextPage keeps load-more on.
 */
data class InteractPage(
    val hasNextPage: Boolean,
    val list: ArrayList<InteractItem>?
)
