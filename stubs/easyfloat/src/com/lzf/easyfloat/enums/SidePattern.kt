// Stand-in for EasyFloat (not served): DEFAULT leaves a dragged float where it is dropped, RESULT_HORIZONTAL
// moves it to the nearer left or right edge.
package com.lzf.easyfloat.enums

enum class SidePattern { DEFAULT, RESULT_HORIZONTAL }
