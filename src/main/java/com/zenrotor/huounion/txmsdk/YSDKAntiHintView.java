/*
 * Shows an anti-addiction notice as a dialog that the user cannot cancel with the back key or by
 * tapping outside it. The title and text come from the AntiAddictRet passed in. Only the confirm
 * button closes it, and that close is then reported to ChannelSDK through antiWindowClose.
 */
package com.zenrotor.huounion.txmsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrotor.huounion.sdk.app.panel.BasePanel;
import com.zenrotor.huounion.sdk.util.ResourceUtils;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

/**
 * 防沉迷弹框
 */
public class YSDKAntiHintView extends BasePanel implements View.OnClickListener{

    private TextView tvTitle;
    private Button btnConfirm;
    private TextView tvContent;
    /**
     * Read in onCreate, so it must be non-null by the time the dialog is first shown.
     */
    private AntiAddictRet mRet;

    public YSDKAntiHintView(Activity context, AntiAddictRet mRet) {
        super(context);
        this.mRet = mRet;
        // Both cancel paths are turned off, so the confirm handler is the only place where
        // antiWindowClose is reported.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Compares against the button's runtime id, so this only works after onCreate has assigned
        // btnConfirm.
        if(v.getId()==btnConfirm.getId()){
            dismiss();
            // Reported after dismiss so ChannelSDK learns of the close once the dialog is already
            // gone.
            ChannelSDK.getInstance().antiWindowClose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up by resource name at runtime, so renaming a
        // resource breaks the lookup without any compile error.
        setContentView(ResourceUtils.getLayoutId(getContext(),"zenrotor_huounion_ysdk_anti_hint"));

        tvTitle = findViewById(ResourceUtils.getId(getContext(),"zenrotor_huounion_ysdk_tv_title"));
        tvContent = findViewById(ResourceUtils.getId(getContext(),"zenrotor_huounion_ysdk_tv_content"));
        btnConfirm = findViewById(ResourceUtils.getId(getContext(),"zenrotor_huounion_ysdk_btn_confirm"));
        btnConfirm.setOnClickListener(this);

        // The title and content are copied straight from the anti-addiction result with no
        // fallback text.
        tvTitle.setText(mRet.title);
        tvContent.setText(mRet.content);

        super.dialogWidth();
    }
}
