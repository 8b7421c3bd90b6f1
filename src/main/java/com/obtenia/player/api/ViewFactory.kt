/*
 * Single-method interface that builds a non-null View from a Context.
 */
package com.obtenia.player.api

import android.content.Context
import android.view.View

interface ViewFactory {
    fun createView(context: Context): View
}
