package app.homepage3

import call.CallContract

/**
 * CallContract.CallModel 的空实现。
 */
class EmptyCallModel : CallContract.CallModel
