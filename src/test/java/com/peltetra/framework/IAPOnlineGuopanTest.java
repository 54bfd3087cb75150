package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flamingo.sdk.access.GPSDKGamePayment;
import com.peltetra.example.GuopanExample;

import org.junit.Test;

import java.util.Hashtable;

public class IAPOnlineGuopanTest extends GuopanTestCase {
	private static Hashtable<String, String> fullProduct() {
		return GuopanExample.product("role-7");
	}

	@Test
	public void initIsReportedOnlyWhenThePaymentPluginInitsFirst() throws Exception {
		new IAPOnlineGuopan(activity);
		assertEquals("pay 5 success init", result(1));

		newGuopanWrapper();
		new UserGuopan(activity);
		result(2);
		new IAPOnlineGuopan(activity);
		idle();
		assertEquals(2, results.size());

		newGuopanWrapper();
		Wrapper.getDeveloperInfo().put("AppKey", "");
		new IAPOnlineGuopan(activity);
		assertEquals("pay 6 初始化回调:初始化配置错误", result(3));
	}

	@Test
	public void payTakesAnOrderThenBuysTheTotalPrice() throws Exception {
		loggedInUser();
		IAPOnlineGuopan iap = new IAPOnlineGuopan(activity);
		iap.payForProduct(fullProduct());
		assertEquals("pay 1 购买被拒绝", result(3));
		String orderId = iap.getOrderId();
		assertEquals("s1-" + sdk.getLoginUin() + "-gem60-1", orderId);
		GPSDKGamePayment payment = sdk.lastPayment;
		assertEquals(12.0f, payment.mItemPrice, 0f);
		assertEquals(2, payment.mItemCount);
		assertEquals(10.0f, payment.mRate, 0f);
		assertEquals(orderId, payment.mSerialNumber);

		sdk.payCode = 0;
		iap.payForProduct(fullProduct());
		assertEquals("pay 0 success", result(4));
		sdk.payCode = 4;
		iap.payForProduct(fullProduct());
		assertEquals("pay 2 cancle", result(5));
	}

	@Test
	public void payStopsOnEachFailingStep() throws Exception {
		IAPOnlineGuopan iap = new IAPOnlineGuopan(activity);
		result(1);
		iap.payForProduct(GuopanExample.product(null));
		assertEquals("pay 4 something is null", result(2));

		GuopanExample.setConnected(activity, false);
		iap.payForProduct(fullProduct());
		assertEquals("pay 3 Network not available!", result(3));
		GuopanExample.setConnected(activity, true);

		iap.payForProduct(fullProduct());
		assertEquals("pay 1 购买被拒绝", result(4));
		assertTrue(GuopanWrapper.getInstance().isLogined());
		assertTrue(sdk.calls.contains("login"));

		Wrapper.getDeveloperInfo().put("r_order_url", server.getLoginUrl());
		iap.payForProduct(fullProduct());
		assertEquals("pay 1 status error", result(5));

		Wrapper.getDeveloperInfo().remove("GP_rate");
		Wrapper.getDeveloperInfo().put("r_order_url", server.getOrderUrl());
		iap.payForProduct(fullProduct());
		assertEquals("pay 1 payInSDK error", result(6));

		server.stop();
		iap.payForProduct(fullProduct());
		assertEquals("pay 1 getPayOrderId onError", result(7));

		newGuopanWrapper();
		iap.payForProduct(fullProduct());
		assertEquals("pay 1 init fail", result(8));
	}
}
