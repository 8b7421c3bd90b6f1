/*
 * Receives each new vertical translation that EventRecyclerView applies.
 */
package com.obtenia.calendar

interface TranslationListener {
    fun onTranslationChanged(translationY: Float)
}
