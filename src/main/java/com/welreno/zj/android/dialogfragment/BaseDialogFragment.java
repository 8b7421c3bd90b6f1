package com.welreno.zj.android.dialogfragment;

import android.app.DialogFragment;

/** Base of the app's dialogs that are shown through the activity's (framework) fragment manager. */
public class BaseDialogFragment extends DialogFragment {
}
