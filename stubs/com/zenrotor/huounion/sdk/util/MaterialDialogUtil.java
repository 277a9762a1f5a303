// Stand-in for the union SDK: a two-button alert dialog.
package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MaterialDialogUtil {
    public static AlertDialog create(Activity activity, String title, String message,
                                     String positiveText, DialogInterface.OnClickListener positive,
                                     String negativeText, DialogInterface.OnClickListener negative,
                                     boolean cancelable) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .setCancelable(cancelable)
                .create();
    }
}
