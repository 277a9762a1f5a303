/*
 * Dialog that lets the user pick QQ or WeChat login, and tells its listener either which platform
 * was chosen or that the dialog was closed without a choice. A button tap calls listener.login
 * with the platform and marks that a choice was made, but does not close the dialog itself. On
 * dismissal, the listener gets loginCancel only if no choice was marked, and the mark is then
 * cleared so the same dialog instance starts fresh when shown again.
 */
package com.zenrotor.huounion.txmsdk;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.zenrotor.huounion.sdk.app.panel.BasePanel;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.ResourceUtils;
import com.tencent.ysdk.framework.common.ePlatform;

/**
 * 登录框
 */
public class YSDKLoginView extends BasePanel implements View.OnClickListener, DialogInterface.OnDismissListener {

	private final YSDKLoginViewListener listener;
	/**
	 * Tells onDismiss whether closing the dialog means a cancellation or follows a platform
	 * choice.
	 */
	private boolean choiceLogin = false;

	public YSDKLoginView(Context context, YSDKLoginViewListener listener) {
		super(context);
		this.listener = listener;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		// Back key, outside taps and programmatic dismissal all end in onDismiss, so each one can
		// report loginCancel.
		setOnDismissListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener, taps do nothing and the choice flag stays false.
		if (listener == null) {
			return;
		}

		int id = v.getId();
		// Ids are resolved by resource name on every tap and matched against the two login
		// buttons. Any other view is ignored.
		if (id == ResourceUtils.getId(getContext(), "zenrotor_huounion_ysdk_login_qq")) {
			listener.login(ePlatform.QQ);
			choiceLogin = true;
		} else if (id == ResourceUtils.getId(getContext(), "zenrotor_huounion_ysdk_login_weixin")) {
			listener.login(ePlatform.WX);
			choiceLogin = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(getContext(), "zenrotor_huounion_ysdk_login"));

		findViewById(ResourceUtils.getId(getContext(), "zenrotor_huounion_ysdk_login_qq")).setOnClickListener(this);
		findViewById(ResourceUtils.getId(getContext(), "zenrotor_huounion_ysdk_login_weixin")).setOnClickListener(this);

		super.dialogWidth();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		LogUtils.d("ysdk login onDismiss=" + choiceLogin);
		if (!choiceLogin) {
			listener.loginCancel();
		}
		// Reset after every dismissal, otherwise a choice made in one showing would hide a cancel
		// in the next.
		choiceLogin = false;
	}

	public interface YSDKLoginViewListener {
		/**
		 * QQ/WX 登录
		 *
		 * @param eplatform
		 */
		void login(ePlatform eplatform);

		//登录对话框取消时回调
		void loginCancel();
	}
}
