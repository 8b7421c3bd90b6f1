// Stand-in for Meituan Robust hot-fix (not served; rewrites the app's bytecode at build time): the
// hooks an app implements to find, check and fetch patches. Nothing here applies a patch.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {
    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
