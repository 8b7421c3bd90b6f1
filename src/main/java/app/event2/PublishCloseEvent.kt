package app.event2

/**
 * The H5 template page's close/use-template event, posted under this name: the same event as
 * PublishGoodCloseEvent (close, title, desc, id).
 */
typealias PublishCloseEvent = PublishGoodCloseEvent
