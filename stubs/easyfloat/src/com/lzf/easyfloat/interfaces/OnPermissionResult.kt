// Stand-in for EasyFloat (not served): the answer to a float window permission request.
package com.lzf.easyfloat.interfaces

interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
