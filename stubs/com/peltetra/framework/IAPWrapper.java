// Stand-in for the plug-in framework (see README): hands the payment plug-ins' results to the
// game, and asks the SDK server for an order id.
package com.peltetra.framework;

import android.content.Context;

import com.peltetra.Util.SdkHttpListener;

import org.json.JSONObject;

import java.util.Hashtable;

public class IAPWrapper {
	/** What the game hears of the payment plug-in: "pay N". */
	public interface PayResultListener {
		void onPayResult(int code, String msg);
	}

	private static PayResultListener mListener = null;

	public static void setPayResultListener(PayResultListener listener) {
		mListener = listener;
	}

	public static void onPayResult(InterfaceIAP adapter, int code, String msg) {
		if (mListener != null) {
			mListener.onPayResult(code, msg);
		}
	}

	public static Hashtable<String, String> formatPayRequestData(String productPrice,
		String roleId, String serverId, String userId, String productId, String productName,
		String coinNum, String productType, String productCount, String ext) {
		return Wrapper.table("product_price", productPrice, "role_id", roleId,
			"server_id", serverId, "user_id", userId, "product_id", productId,
			"product_name", productName, "coin_num", coinNum, "product_type", productType,
			"product_count", productCount, "ext", ext);
	}

	/** POSTs the table to its r_order_url. */
	public static void getPayOrderId(Context context, Hashtable<String, String> params,
		SdkHttpListener listener) {
		Wrapper.post(params.get("r_order_url"), params, listener);
	}

	/** The order that the server's reply names, or null for a refusal or a reply it can't read. */
	public static GetOrderIdCallbackDataInfo handlerGetOrderIdDataFromServer(String data) {
		try {
			JSONObject reply = new JSONObject(data);
			if (!"ok".equals(reply.getString("status"))) {
				return null;
			}
			GetOrderIdCallbackDataInfo info = new GetOrderIdCallbackDataInfo();
			info.orderId = reply.getString("order_id");
			return info;
		} catch (Exception e) {
			return null;
		}
	}
}
