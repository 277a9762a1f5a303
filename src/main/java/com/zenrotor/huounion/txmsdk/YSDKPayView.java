/*
 * Confirmation dialog for buying an item with game currency. It shows the item name, the required
 * currency amount and the current balance, and labels its button either as a pay-from-balance
 * action or as a top-up of a computed RMB amount. In onCreate the shortfall is worked out and
 * stored as the button's tag. On tap, that tag is sent to listener.callYsdkPay as the amount
 * string. Closing the dialog any other way, through the close view, the back key or an outside
 * tap, calls listener.cancel through onDismiss, because isClickPay is only set on the pay path.
 */
package com.zenrotor.huounion.txmsdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrotor.huounion.sdk.app.panel.BasePanel;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.util.ResourceUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 游戏币支付界面
 */
public class YSDKPayView extends BasePanel implements View.OnClickListener,DialogInterface.OnDismissListener {

	private TextView tvGoodsname;
	private TextView tvAmount;
	private TextView tvGame_cnt;
	private Button btnPay;
	/**
	 * Set just before dismiss on the pay path so that onDismiss does not also report a cancel.
	 */
	private boolean isClickPay = false;
	private final PayInfoWrapper wrapper;
	/**
	 * gm_cnt must parse as a number, since onCreate and the fallback in onClick both parse it.
	 * Amount and ext are not read in this class.
	 */
	private final YSDKPayExtParam payExtParam;
	private YSDKPayViewListener listener;

	public YSDKPayView(Activity context, PayInfoWrapper wrapper, YSDKPayExtParam payExtParam, YSDKPayViewListener listener) {
		super(context);
		this.listener = listener;
		this.payExtParam = payExtParam;
		this.wrapper = wrapper;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		setOnDismissListener(this);
	}

	/**
	 * 金额格式化
	 *
	 * @param money
	 * @return
	 */
	private String formatMoney(double money) {
		//最多保留两位小数
		DecimalFormat format = new DecimalFormat("##.##");

		String dis = format.format(money);
		if (dis.endsWith(".00")) {
			dis = (int) money + "";
		}
		return dis;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			int viewId = v.getId();
			if (viewId == btnPay.getId()) {
				// The tag holds the currency amount to charge, as computed in onCreate: 0 when the
				// balance covers the price, or the rounded-up shortfall otherwise.
				Object tag = btnPay.getTag();
				if (tag == null) {
					// Without a tag, the full gm_cnt is rounded up to a whole number, so "12.3" is
					// sent as "13".
					BigDecimal value = new BigDecimal(payExtParam.getGm_cnt());
					listener.callYsdkPay(wrapper, value.setScale(0, BigDecimal.ROUND_UP).intValue() + "");
				} else {
					listener.callYsdkPay(wrapper, "" + tag);
				}
				isClickPay = true;
				dismiss();
			} else if (viewId == ResourceUtils.getId(getContext(), "zenrotor_huounion_ysdk_tv_close")) {
				// The close view only dismisses. The cancel is reported by onDismiss because
				// isClickPay is still false.
				dismiss();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(getContext(), "zenrotor_huounion_ysdk_pay"));

		btnPay = findViewById(ResourceUtils.getId(getContext(), "zenrotor_huounion_ysdk_btn_pay"));
		btnPay.setOnClickListener(this);
		findViewById(ResourceUtils.getId(getContext(), "zenrotor_huounion_ysdk_tv_close")).setOnClickListener(this);

		tvGoodsname = findViewById(ResourceUtils.getId(getContext(), "zenrotor_huounion_ysdk_goodsname"));
		tvAmount = findViewById(ResourceUtils.getId(getContext(), "zenrotor_huounion_ysdk_amount"));//金额
		tvGame_cnt = findViewById(ResourceUtils.getId(getContext(), "zenrotor_huounion_ysdk_game_cnt"));//游戏币


		tvGoodsname.setText(payExtParam.getGoods_name());
		// Double.parseDouble throws NumberFormatException if gm_cnt is not numeric, and
		// NullPointerException if it is null.
		tvAmount.setText(formatMoney(Double.parseDouble(payExtParam.getGm_cnt())));
		tvGame_cnt.setText(formatMoney(payExtParam.getBalance()));

		// The shortfall is the price minus the balance. For example, gm_cnt "150" with a balance
		// of 100.5 gives 49.5.
		BigDecimal recharge_game_cnt = new BigDecimal(payExtParam.getGm_cnt()).subtract(BigDecimal.valueOf(payExtParam.getBalance()));
		if (recharge_game_cnt.compareTo(BigDecimal.ZERO) <= 0) {
			//您的游戏币余额足够支付所需游戏币
			btnPay.setTag(0);
			btnPay.setText("使用游戏币余额购买");
		} else {
			//您的游戏币余额不足，需要充值
			int recharge_cnt = recharge_game_cnt.setScale(0, BigDecimal.ROUND_UP).intValue();
			btnPay.setTag(recharge_cnt);
			//需充值的人民币金额
			int recharge_game_rmb = recharge_game_cnt.divide(BigDecimal.valueOf(payExtParam.getGame_pay_rate()), 0, BigDecimal.ROUND_UP).intValue();
			btnPay.setText("游戏币余额不足，立即充值" + recharge_game_rmb + "元");

		}
		super.dialogWidth();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!isClickPay && listener != null) {
			listener.cancel();
		}
	}

	public interface YSDKPayViewListener {
		/**
		 * 调用ysdk的支付接口
		 *
		 * @param wrapper
		 * @param payExtParam
		 */
		void callYsdkPay(PayInfoWrapper wrapper, String payExtParam);

		void cancel();
	}

	/**
	 * Plain holder for the values the pay dialog displays and computes with. game_pay_rate is
	 * currency units per yuan, as the division in onCreate uses it.
	 */
	public static class YSDKPayExtParam {
		private String amount;
		private String goods_name;
		private String ext;
		private String gm_cnt;
		private double game_pay_rate;
		private double balance;

		public String getAmount() {
			return amount;
		}

		public double getBalance() {
			return balance;
		}

		public String getExt() {
			return ext;
		}

		public double getGame_pay_rate() {
			return game_pay_rate;
		}

		public String getGm_cnt() {
			return gm_cnt;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setBalance(double balance) {
			this.balance = balance;
		}

		public void setExt(String ext) {
			this.ext = ext;
		}

		public void setGame_pay_rate(double game_pay_rate) {
			this.game_pay_rate = game_pay_rate;
		}

		public void setGm_cnt(String gm_cnt) {
			this.gm_cnt = gm_cnt;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}
	}
}
