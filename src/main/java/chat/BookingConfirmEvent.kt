package chat

/** The client confirmed a booking (IM custom notification "booking_comfirm"). */
class BookingConfirmEvent
