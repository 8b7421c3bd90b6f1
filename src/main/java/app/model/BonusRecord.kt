package app.model

/** A red packet (uc/bonus-info): sender, receiver, amount and state. */
class BonusRecord {
    var uid: String? = null
    var to_uid: String? = null
    var money: String? = null
    var status: Int = 0
}
