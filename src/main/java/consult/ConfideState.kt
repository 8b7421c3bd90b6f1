package consult

/** Whether the counsellor may offer confide calls (service switch type 2), as the backend lists it. */
class ConfideState {
    companion object {
        var hasConfidePermission = false
    }
}
