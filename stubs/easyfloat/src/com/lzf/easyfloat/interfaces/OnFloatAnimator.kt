// Stand-in for EasyFloat (not served): enter/exit animator of a float (floats here appear without animation).
package com.lzf.easyfloat.interfaces

interface OnFloatAnimator
