package model

import app.model.CommentItem

/** A comment of a trend (sq-active/active-comments); the detail screen lists it as a CommentItem. */
class TrendsReplyItem : CommentItem()
