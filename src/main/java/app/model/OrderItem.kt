package app.model

/** Reply of its NetApiStore call; its fields are added where the screens read them. */
class OrderItem
