/*
 * Singleton listener that receives the YSDK login, wake-up, relation, crash, payment and
 * anti-addiction callbacks and passes them on to the HuoUnion layers and ChannelSDK. Payment
 * handling depends on two shared fields. The caller sets orderInfo before starting a payment, and
 * isNotify lets only the first pay callback for that order through until setNotify(false) is
 * called. A successful payment builds a YsdkOrder from the stored login record and hands it to
 * OrderScheduleTask. A successful login restarts that task and clears orderInfo. Every
 * anti-addiction notice is forwarded to ChannelSDK.executeInstruction.
 */
package com.zenrotor.huounion.txmsdk;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.app.ToastUtils;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MaterialDialogUtil;
import com.zenrotor.huounion.txmsdk.order.OrderScheduleTask;
import com.zenrotor.huounion.txmsdk.order.YsdkOrder;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

/**
 * ysdk回调管理类
 */
public class YSDKCallback implements UserListener, BuglyListener, PayListener, AntiAddictListener, AntiRegisterWindowCloseListener {

	/**
	 * The order currently being paid. While it is null, OnPayNotify ignores every callback.
	 */
	private OrderInfo orderInfo;
	//订单是否已经回调
	private boolean isNotify = false;

	/**
	 * The holder-class idiom creates the instance when getInstance is first called, and class
	 * initialisation makes that creation happen only once.
	 */
	public static YSDKCallback getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public byte[] OnCrashExtDataNotify() {
		LogUtils.e("BuglyListener->OnCrashExtDataNotify");
		// Returning null attaches no extra data to crash reports. The same holds for the message
		// callback below.
		return null;
	}

	@Override
	public String OnCrashExtMessageNotify() {
		LogUtils.e("BuglyListener->OnCrashExtMessageNotify");
		return null;
	}

	@Override
	public void OnLoginNotify(UserLoginRet ret) {
		LogUtils.e("UserListener->OnLoginNotify");

		LogUtils.e("called");
		LogUtils.e("ret.flag:" + ret.flag);
		LogUtils.e(ret.toString());

		//SDK未初始化完成时不处理登录回调
		if (!HuoUnionAppFetcher.isSDKInitialized()) {
			LogUtils.e("初始化未完成，登录失败");
			return;
		}

		// A visitor login is matched on the exact message text and immediately logged out, so it
		// never reaches loginSuc.
		if ("visitor login".equals(ret.msg)) { //游客登录强制退出
			YSDKApi.logout();
			return;
		}

		int flag = ret.flag;
		switch (flag) {
			case 0: //登录成功
				ChannelSDK.getInstance().loginSuc(false);
				// Starts the order task without an order, after login succeeds, so it can run with
				// the new session.
				OrderScheduleTask.getInstance().start();
				// Clearing the order means any pay callback still pending from before this login
				// is ignored by the guard in OnPayNotify.
				orderInfo = null;
				break;
			case 1001:  // 用户取消授权，请重试
				LogUtils.e("用户取消授权，请重试");
				break;
			case 1002:  // QQ登录失败，请重试
				LogUtils.e("QQ登录失败，请重试");
				break;
			case 1003:  // QQ登录异常，请重试
				LogUtils.e("QQ登录异常，请重试");
				break;
			case 1004:  // 手机未安装手Q，请安装后重试
				ToastUtils.show("手机未安装手Q，请安装后重试");
				break;
			case 1005:  // 手机手Q版本太低，请升级后重试
				ToastUtils.show("手机手Q版本太低，请升级后重试");
				break;
			case 2000: // 手机未安装微信，请安装后重试
				ToastUtils.show("手机未安装微信，请安装后重试");
				break;
			case 2001: // 手机微信版本太低，请升级后重试
				ToastUtils.show("手机微信版本太低，请升级后重试");
				break;
			case 2002:  // 用户取消授权，请重试
				ToastUtils.show("用户取消授权，请重试");
				break;
			case 2003: // 用户拒绝了授权，请重试
				ToastUtils.show("用户拒绝了授权，请重试");
				break;
			case 2004:
				ToastUtils.show("微信登录失败，请重试");
				break;
			case 3100:
				LogUtils.e("您尚未登录或者之前的登录已过期，请重试");
				break;
			case 3101:
			case 3103:
				ToastUtils.show("您的账号没有进行实名认证，请完成实名认证后重试");
				LogUtils.e("您的账号没有进行实名认证，请完成实名认证后重试");
				break;
			case 3104:
				ToastUtils.show("免登录校验失败，请重启重试");
				break;
		}

		// Any non-zero flag logs out of YSDK, including codes the switch does not list, so a
		// failed attempt leaves no half-open session.
		if (flag != 0) {
			YSDKApi.logout();
		}
	}

	@Override
	public void OnPayNotify(PayRet ret) {
		LogUtils.e("PayListener->OnPayNotify");
		LogUtils.e(ret.toString());

		// The order must be set and not yet handled. A second callback for the same order returns
		// here until setNotify(false) is called.
		if (orderInfo == null || isNotify) {
			return;
		}

		// Set before any branch runs, so even a result that reports nothing, such as an unlisted
		// payState, still uses up this order's single notification.
		isNotify = true;

		// When ret is 0 the outcome is read from payState. Otherwise the error is read from flag.
		if (ret.ret == 0) {
			switch (ret.payState) {
				case -1:
				case 0:
					// 支付成功
					UserLoginRet loginRet = new UserLoginRet();
					YSDKApi.getLoginRecord(loginRet);
					String accessToken = "";
					// A platform value of 2 sends the login's access token; every other platform
					// sends its pay token.
					if (loginRet.platform == 2) {
						accessToken = loginRet.getAccessToken();
					} else {
						accessToken = loginRet.getPayToken();
					}
					// Bundles the order id with the login record's open_id, token, pf, pf_key and
					// platform, plus the current time in milliseconds.
					YsdkOrder ysdkOrder = new YsdkOrder(orderInfo.getOrderId(), loginRet.open_id, accessToken, loginRet.pf, loginRet.pf_key, loginRet.platform+"", System.currentTimeMillis());
					// The success path returns after handing over the order. It calls no
					// onChannelPayResult here, unlike cancel and error.
					OrderScheduleTask.getInstance().start(ysdkOrder);
					return;
				case 1:
					//支付取消
					LogUtils.i("sdk_txmsdk pay PAY_CANCEL errorMsg" + ret.toString());
					// A cancelled payment reports code 0, while errors report -1.
					HuoUnionPayFetcher.onChannelPayResult(0,"取消支付");
					break;
				case 2:
					//支付出错
					LogUtils.i("sdk_txmsdk pay PAY_ERROR errorMsg" + ret.toString());
					HuoUnionPayFetcher.onChannelPayResult(-1,"支付失败");
					break;
			}
		} else {
			switch (ret.flag) {
				// 登录态失效
				case 3100:
					LogUtils.i("sdk_txmsdk pay Login_TokenInvalid errorMsg" + ret.toString());
					HuoUnionPayFetcher.onChannelPayResult(-1,"支付失败，登录状态已过期");
					// An expired login first reports the payment as failed, then logs the user out
					// through ChannelSDK.
					ChannelSDK.getInstance().logout();
					break;
				// 用户取消
				case 4001:
					LogUtils.i("sdk_txmsdk pay Pay_User_Cancle errorMsg" + ret.toString());
					HuoUnionPayFetcher.onChannelPayResult(0,"支付取消");
					break;
				// 参数错误
				case 4002:
					LogUtils.i("sdk_txmsdk pay Pay_Param_Error errorMsg" + ret.toString());
					HuoUnionPayFetcher.onChannelPayResult(-1,"支付失败，参数错误"+ ret.toString());
					break;
				default:
					LogUtils.i("sdk_txmsdk pay default errorMsg" + ret.toString());
					HuoUnionPayFetcher.onChannelPayResult(-1,"支付异常");
					break;
			}
		}
	}

	@Override
	public void OnRelationNotify(UserRelationRet relationRet) {
		LogUtils.e("UserListener->OnRelationNotify");
		StringBuilder sb = new StringBuilder();
		sb.append("flag:").append(relationRet.flag).append("\n");
		sb.append("msg:").append(relationRet.msg).append("\n");
		sb.append("platform:").append(relationRet.platform).append("\n");
		// Only the first person in the relation result is logged. An empty or null list logs a
		// placeholder line instead.
		if (relationRet.persons != null && relationRet.persons.size() > 0) {
			PersonInfo info = relationRet.persons.firstElement();
			sb.append("UserInfoResponse json:").append("\n")
					.append("nick_name: ").append(info.nickName).append("\n")
					.append("open_id: ").append(info.openId).append("\n")
					.append("userId: ").append(info.userId).append("\n")
					.append("gender: ").append(info.gender).append("\n")
					.append("picture_small: ").append(info.pictureSmall).append("\n")
					.append("picture_middle: ").append(info.pictureMiddle).append("\n")
					.append("picture_large: ").append(info.pictureLarge).append("\n")
					.append("provice: ").append(info.province).append("\n")
					.append("city: ").append(info.city).append("\n")
					.append("country: ").append(info.country).append("\n");
		} else {
			sb.append("relationRet.persons is bad");
		}
		LogUtils.i("OnRelationNotify" + sb.toString());
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		LogUtils.e("UserListener->OnWakeupNotify");
		LogUtils.e("called");
		LogUtils.e("flag:" + ret.flag);
		LogUtils.e("msg:" + ret.msg);
		LogUtils.e("platform:" + ret.platform);

		// Flag 3302 returns at once, with no logout and no notification.
		if (3302 == ret.flag) {
			return;
		}

		if (ret.flag == 3303) {
			// 需要切换账号
			HuoUnionSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {

					Activity activity = HuoUnionSDK.getInstance().getContext();

					if (activity == null) {
						return;
					}

					MaterialDialogUtil.create(activity, "账号提示", "你当前拉起的账号与你本地的账号不一致，请选择使用账号登录", "旧账号",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The old-account button passes false and the new-account
									// button passes true. If switchUser returns false, the union
									// layer is told that logout finished with code 0.
									if (!YSDKApi.switchUser(false)) {
										HuoUnionUserFetcher.onLogoutFinished(0);
									}
								}
							}, "新账号", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (!YSDKApi.switchUser(true)) {
										HuoUnionUserFetcher.onLogoutFinished(0);
									}
								}
							}, false).show();
				}
			});
		} else if (ret.flag == 3301) {
			// 需要登录
			YSDKApi.logout();
			// The need-login case reports -1, while every other unlisted flag below logs out and
			// reports 0.
			HuoUnionUserFetcher.onLogoutFinished(-1);
		} else {
			YSDKApi.logout();
			HuoUnionUserFetcher.onLogoutFinished(0);
		}
	}


	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public boolean isNotify() {
		return isNotify;
	}

	public void setNotify(boolean notify) {
		isNotify = notify;
	}

	public static class SingletonHolder {
		private static final YSDKCallback instance = new YSDKCallback();
	}

	/**
	 * 防沉迷回调
	 *
	 * @param antiAddictRet
	 */
	@Override
	public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
		// Login-limit and time-limit notices both go to the same ChannelSDK handler, which decides
		// what to show.
		ChannelSDK.getInstance().executeInstruction(antiAddictRet);
	}

	/**
	 * 防沉迷回调
	 *
	 * @param antiAddictRet
	 */
	@Override
	public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
		ChannelSDK.getInstance().executeInstruction(antiAddictRet);
	}

	/**
	 * 防沉迷弹框关闭回调
	 */
	@Override
	public void onWindowClose() {
		// Only logs the close. The YSDKAntiHintView dialog reports its own close to ChannelSDK.
		LogUtils.i("onWindowClose");
	}
}
