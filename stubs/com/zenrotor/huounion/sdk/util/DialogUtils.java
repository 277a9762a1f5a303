// Stand-in for the union SDK: dismisses a dialog that is showing.
package com.zenrotor.huounion.sdk.util;

import android.app.Dialog;

public class DialogUtils {
    public static void dismissDialogSecurely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
