// Stand-in for EasyFloat (not served): where a float shows — over its own activity only, or over whichever
// activity of the app is in front.
package com.lzf.easyfloat.enums

enum class ShowPattern { CURRENT_ACTIVITY, FOREGROUND }
