// Stand-in for the union SDK: the Dialog base of the plug-in's panels.
package com.zenrotor.huounion.sdk.app.panel;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class BasePanel extends Dialog {
    public BasePanel(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Sizes the window to most of the screen width. */
    protected void dialogWidth() {
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
