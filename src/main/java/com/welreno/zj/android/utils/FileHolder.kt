/*
 * Holds a mutable, optional File, which is null by default.
 */
package com.welreno.zj.android.utils

import java.io.File

class FileHolder(var file: File? = null)
