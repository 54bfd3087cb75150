/*
 * Implements the InterfaceIAP payment plugin on top of the shared GuopanWrapper instance. The
 * constructor starts SDK init with the developer info from Wrapper and reports the init result
 * through payResult. payForProduct checks init, network and login, logging in first when needed.
 * getPayOrderId then validates and normalizes the product fields, asks the game server for an
 * order id and stores it in mOrderId. payInSDK builds a GPSDKGamePayment from the normalized
 * fields and that id and hands it to the SDK's buy. Failures report a code through payResult and
 * release the pay lock with RSDKIAP.resetPayState, and the end of the SDK purchase releases it the
 * same way.
 */
package com.peltetra.framework;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.IGPPayObsv;
import com.peltetra.Util.SdkHttpListener;
import com.peltetra.framework.java.RSDKIAP;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;

public class IAPOnlineGuopan implements InterfaceIAP {

	private static final String LOG_TAG = "IAPOnlineGuopan";

	private Context mContext = null;
	private InterfaceIAP mAdapter = null;
	private String mOrderId = "";
	private float mRate;

	// ===========================================================
	// Constructors
	// ===========================================================

	public IAPOnlineGuopan(Context context) {
		this.mContext = context;
		// The plugin passes itself as the adapter, so GuopanWrapper stores it as mIAPAdapter and
		// IAPWrapper.onPayResult reports against it.
		this.mAdapter = this;

		// 将开发者后台的信息初始化 渠道信息
		this.configDeveloperInfo(Wrapper.getDeveloperInfo());
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public String getOrderId() {
		// Holds the id from the last successful order reply; "" before any order.
		return mOrderId;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public String getPluginId() {
		LogD("getPluginId() invoked!");
		// Identity and version values come from the shared wrapper's constants.
		return GuopanWrapper.getInstance().getPluginId();
	}

	@Override
	public String getPluginVersion() {
		LogD("getPluginVersion() invoked!");
		return GuopanWrapper.getInstance().getPluginVersion();
	}

	@Override
	public String getSDKVersion() {
		LogD("getSDKVersion() invoked!");
		return GuopanWrapper.getInstance().getSDKVersion();
	}

	@Override
	public void payForProduct(final Hashtable<String, String> curCPInfo) {
		LogD("payForProduct(" + curCPInfo.toString() + ")invoked!");
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// The checks run in order, each failure giving its own code (1 not initialized, 3
				// no network) and unlocking payment.
				if (!GuopanWrapper.getInstance().isInited()) {
					payResult(1, "init fail");
					RSDKIAP.getInstance().resetPayState();
				} else if (!GuopanWrapper.getInstance().networkReachable(
					mContext)) {
					payResult(3, "Network not available!");
					RSDKIAP.getInstance().resetPayState();
				} else if (!GuopanWrapper.getInstance().isLogined()) {
					// A payment requested while logged out runs the full login and token exchange
					// first; only its success goes on to create the order.
					GuopanWrapper.getInstance().userLogin(
						new ILoginCallback() {

							@Override
							public void onFailed(int code, String msg) {
								payResult(1, "login fail,msg:"
									+ msg);
								RSDKIAP.getInstance().resetPayState();
							}

							@Override
							public void onSuccessed(int code, String msg) {
								// The login result code and message are not used; the original
								// product info is passed on.
								getPayOrderId(curCPInfo);
							}
						});
				} else {
					getPayOrderId(curCPInfo);
				}

			}
		});

	}

	@Override
	public void setDebugMode(boolean bDebug) {
		// Debug mode is accepted but has no effect.
		LogD("setDebugMode(" + bDebug + ") invoked! it is not used.");
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void configDeveloperInfo(final Hashtable<String, String> cpInfo) {
		LogD("configDeveloperInfo(" + cpInfo.toString() + ")invoked!");
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// Init results map to pay codes 5 (success) and 6 (failure); no pay lock is
				// released because no payment is running.
				ILoginCallback listener = new ILoginCallback() {

					@Override
					public void onFailed(int code, String msg) {
						payResult(6, msg);

					}

					@Override
					public void onSuccessed(int code, String msg) {
						payResult(5, msg);

					}
				};
				if (!GuopanWrapper.getInstance().initSDK(mContext, cpInfo,
					mAdapter, listener)) {
					payResult(6, "initSDK false");
				}

			}
		});

	}

	private void getPayOrderId(final Hashtable<String, String> productInfo) {
		Log.i(LOG_TAG, "getPayOrderId productInfo" + productInfo.toString());

		String productId = productInfo.get("Product_Id");
		String productName = productInfo.get("Product_Name");
		String productPrice = productInfo.get("Product_Price");
		String productCount = productInfo.get("Product_Count");
		String gameUserId = productInfo.get("Role_Id");
		String roleName = productInfo.get("Role_Name");
		String gameServerId = productInfo.get("Server_Id");
		String productType = productInfo.get("Product_Type");// 保留字段
		String goldNum = productInfo.get("Coin_Num"); // 保留字段
		String ext = productInfo.get("EXT");

		// 检测参数是否为空值
		if (productId == null || productName == null || productPrice == null
			|| productCount == null || gameUserId == null
			|| roleName == null || gameServerId == null) {
			// Product_Type, Coin_Num and EXT are optional, but any of the other seven keys missing
			// ends the request with code 4 and unlocks payment.
			LogD("something is null");
			payResult(4, "something is null");
			RSDKIAP.getInstance().resetPayState();
			return;
		}

		// 如果ext为null将其改为“”
		if (ext == null) {
			// An empty ext keeps the order request and the stored product info free of null.
			ext = "";
		}

		// 检测数值是否合理 个数最小为1， 单价最小0.01元
		int inputCount = Integer.parseInt(productCount);
		// Counts below 1 are raised to 1 and unit prices below 0.01 to 0.01 before multiplying;
		// e.g. count "0" and price "0.005" become 1 × 0.01 = 0.01.
		if (inputCount < 1)
			inputCount = 1;
		float inputPrice = Float.parseFloat(productPrice);
		if (inputPrice < 0.01f)
			inputPrice = 0.01f;

		// 计算总价
		inputPrice = inputPrice * inputCount;

		// 保留两位小数
		DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		// The formatted total always has two decimals, for example 2.5 × 3 gives "7.50". The
		// decimal separator is always a point, whatever the default locale, because payInSDK
		// parses this string back with Float.parseFloat.
		productPrice = df.format(inputPrice);
		// The count goes back to text after clamping, so "0" is sent as "1".
		productCount = String.valueOf(inputCount);

		// 同样适用于强制替换老的数据
		productInfo.put("Product_Price", productPrice);
		// productInfo now carries the normalized values that payInSDK reads, so Product_Price
		// holds the total rather than the unit price.
		productInfo.put("Product_Count", productCount);
		productInfo.put("EXT", ext);

		// The order request uses the total price and the server-side user id set by the token
		// exchange.
		Hashtable<String, String> infoParams = IAPWrapper.formatPayRequestData(
			productPrice, gameUserId, gameServerId,
			GuopanWrapper.getInstance().getUserID(), productId, productName,
			goldNum, productType, productCount, ext);

		// The order URL is looked up by the wrapper's SDK server name and sent along with the
		// request parameters.
		String r_order_url = Wrapper.getSDKParm_r_order_url(GuopanWrapper
			.getInstance().getSDKServerName());
		infoParams.put("r_order_url", r_order_url);
		IAPWrapper.getPayOrderId(mContext, infoParams, new SdkHttpListener() {

			@Override
			public void onResponse(String data) {
				LogD("getPayOrderId onResponse:" + data);
				GetOrderIdCallbackDataInfo orderIdData = IAPWrapper
					.handlerGetOrderIdDataFromServer(data);
				// mOrderId must be set before payInSDK, whose main-thread runnable reads it as
				// both serial number and reserved field.
				if (orderIdData != null) {
					mOrderId = orderIdData.orderId;
					payInSDK(productInfo);
				} else {
					payResult(1, "status error");
					// 此次支付失败，解除支付锁定
					RSDKIAP.getInstance().resetPayState();
				}

			}

			@Override
			public void onError() {
				payResult(1, "getPayOrderId onError");
				// 此次支付失败，解除支付锁定
				RSDKIAP.getInstance().resetPayState();
			}
		});

	}

	/**
	 * GP_rate comes from the developer info; if it is missing or not numeric, Float.valueOf throws
	 * and the catch reports code 1 and unlocks payment.
	 */
	private void payInSDK(final Hashtable<String, String> productInfo) {
		try {
			final String productId = productInfo.get("Product_Id");
			final String productName = productInfo.get("Product_Name");
			final String productPrice = productInfo.get("Product_Price");
			final String productCount = productInfo.get("Product_Count");
			final String gameUserId = productInfo.get("Role_Id");
			final String gameServerId = productInfo.get("Server_Id");
			final String roleName = productInfo.get("Role_Name");

			String rate = Wrapper.getDeveloperInfo().get("GP_rate");
			mRate = Float.valueOf(rate);
			Log.i(LOG_TAG, "mRate" + mRate);

			LogD("pay params:");

			PluginWrapper.runOnMainThread(new Runnable() {

				@Override
				public void run() {

					final GPSDKGamePayment gamePayment = new GPSDKGamePayment();
					gamePayment.mItemName = productName;// 购买物品的名称

					gamePayment.mPaymentDes = productName;
					// The current and original prices are both the normalized total from
					// getPayOrderId.
					gamePayment.mItemPrice = Float.parseFloat(productPrice);// 购买物品的价格
					gamePayment.mItemOrigPrice = Float
						.parseFloat(productPrice);
					gamePayment.mItemId = productId;// 购买物品的ID
					gamePayment.mItemCount = Integer.valueOf(productCount);// 购买物品的个数
					gamePayment.mSerialNumber = mOrderId;

					gamePayment.mCurrentActivity = (Activity) mContext;
					gamePayment.mReserved = mOrderId;
					gamePayment.mPlayerId = gameUserId;// 角色ID
					gamePayment.mPlayerNickName = roleName;// 角色昵称
					gamePayment.mServerId = gameServerId;
					// The server id is also used as the server name, since productInfo carries no
					// name.
					gamePayment.mServerName = gameServerId;
					gamePayment.mRate = mRate;
					Log.e(LOG_TAG, "mItemName:" + gamePayment.mItemName);
					Log.e(LOG_TAG, "mPaymentDes:" + gamePayment.mPaymentDes);
					Log.e(LOG_TAG, "mItemPrice:" + gamePayment.mItemPrice);
					Log.e(LOG_TAG, "mItemOrigPrice:"
						+ gamePayment.mItemOrigPrice);
					Log.e(LOG_TAG, "mItemId:" + gamePayment.mItemId);
					Log.e(LOG_TAG, "mItemCount:" + gamePayment.mItemCount);
					Log.e(LOG_TAG, "mSerialNumber:" + gamePayment.mSerialNumber);
					Log.e(LOG_TAG, "mCurrentActivity:"
						+ gamePayment.mCurrentActivity);
					Log.e(LOG_TAG, "mReserved:" + gamePayment.mReserved);
					GuopanWrapper.getInstance().getIGPApi()
						.buy(gamePayment, new IGPPayObsv() {

							@Override
							public void onPayFinish(
									GPPayResult gpPayResult) {
								// SDK code 0 maps to pay code 0 and code 4 (cancel) to 2; every
								// other code becomes 1 with a message, which stays empty for codes
								// the switch does not list.
								int ret = gpPayResult.mErrCode;
								if (ret == 0) {
									LogD("pay successed");
									payResult(0, "success");
								} else if (ret == 4) {
									payResult(2, "cancle");
								} else {

									String msg = "";
									switch (ret) {
									case -2:
										msg = "参数错误，订单不合法";
										break;

									case -1:
										msg = "未登录";
										break;
									case 1:
										msg = "购买被拒绝";
										break;
									case 2:
										msg = "余额不足";
										break;
									case 3:
										msg = "订单已经完成支付，重复购买同一张订单";
										break;
									case 5:
										msg = "服务器处理失败，不用处理";
										break;
									case 6:
										msg = "后台轮训购买，退出app放弃购买";
										break;
									case 7:
										msg = "后台轮训购买成功";
										break;
									case 8:
										msg = "轮训购买超时";
										break;
									case 9:
										msg = "登录态失效";
										break;
									case 100:
										msg = "初始化失败，不弹出订单页";
										break;
									case 1000:
										msg = "其他问题购买失败";
										break;

									}
									LogD("init fail" + msg);
									payResult(1, msg);

								}
								// 支付流程结束，解除支付锁定
								RSDKIAP.getInstance().resetPayState();

							}
						});

				}

			});

		} catch (Exception e) {
			LogE("payInSDK error", e);
			payResult(1, "payInSDK error");
			RSDKIAP.getInstance().resetPayState();
		}

	}

	protected void LogE(String msg, Exception e) {
		if (e == null) {
			Log.e(LOG_TAG, msg);
		} else {
			Log.e(LOG_TAG, msg, e);
		}
	}

	protected void LogD(String msg) {
		try {
			Log.d(LOG_TAG, msg);
		} catch (Exception e) {
			LogE("LogD error", e);
		}
	}

	/**
	 * Results are posted to the main thread before reaching IAPWrapper; codes used here are 0
	 * success, 1 failure, 2 cancel, 3 no network, 4 missing field, 5 init success and 6 init
	 * failure.
	 */
	public void payResult(final int code, final String msg) {
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				LogD("payResult( " + code + ", " + msg
					+ ") invoked!");
				IAPWrapper.onPayResult(mAdapter, code, msg);
			}
		});
	}

}
