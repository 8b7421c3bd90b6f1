package app.booking.model

/** The name the order dialog imports for the order page bean. */
typealias OrderListBean = MyOrderBean
