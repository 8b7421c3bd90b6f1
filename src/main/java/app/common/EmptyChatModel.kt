package app.common

import app.chat.contract.ChatContract

/**
 * The consult call's model: the presenter makes its requests itself, so the model holds nothing.
 */
class EmptyChatModel : ChatContract.ChatModel
