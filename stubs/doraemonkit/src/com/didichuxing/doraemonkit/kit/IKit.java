// Stand-in for DoraemonKit (debug panel; not used in this build): the entry a debug tool implements.
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public interface IKit {
    int getCategory();

    int getName();

    int getIcon();

    void onClick(Context context);

    void onAppInit(Context context);
}
