package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flamingo.sdk.access.GPSDKGamePayment;
import com.peltetra.example.GuopanExample;
import com.peltetra.framework.java.RSDKIAP;

import org.junit.Test;

import java.util.Hashtable;
import java.util.Locale;

public class IAPOnlineGuopanTest extends GuopanTestCase {
	private static Hashtable<String, String> fullProduct() {
		return GuopanExample.product("role-7");
	}

	/** Pays through the framework's front, which refuses while an earlier payment has not ended. */
	private static void pay(IAPOnlineGuopan iap, Hashtable<String, String> product) {
		// A false return means the front refused the call and no result would ever come, so
		// asserting here fails at once instead of waiting out awaitResults.
		assertTrue("an earlier payment has not ended", RSDKIAP.getInstance().payForProduct(iap, product));
	}

	@Test
	public void initIsReportedOnlyWhenThePaymentPluginInitsFirst() throws Exception {
		new IAPOnlineGuopan(activity);
		assertEquals("pay 5 success init", result(1));

		// With a fresh wrapper, the user plug-in inits first. A payment plug-in made afterwards
		// adds no result, so the count stays at 2 after the Looper is idled.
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
		// Price 6 times count 2 gives 12.0.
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

		// Germany uses a comma as the decimal separator, yet the price still reaches the SDK as
		// 12.0.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			iap.payForProduct(fullProduct());
			assertEquals("pay 2 cancle", result(6));
			assertEquals(12.0f, sdk.lastPayment.mItemPrice, 0f);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void payStopsOnEachFailingStep() throws Exception {
		IAPOnlineGuopan iap = new IAPOnlineGuopan(activity);
		result(1);
		// With no user logged in, payment first logs in through the SDK, so a failing SDK login
		// ends the payment with code 1.
		sdk.loginCode = 1;
		pay(iap, fullProduct());
		assertEquals("pay 1 login fail,msg:login fail", result(2));
		sdk.loginCode = 0;

		pay(iap, GuopanExample.product(null));
		assertEquals("pay 4 something is null", result(3));

		GuopanExample.setConnected(activity, false);
		pay(iap, fullProduct());
		assertEquals("pay 3 Network not available!", result(4));
		GuopanExample.setConnected(activity, true);

		pay(iap, fullProduct());
		assertEquals("pay 1 购买被拒绝", result(5));
		// The payment that got through logged the user in on its own behalf.
		assertTrue(GuopanWrapper.getInstance().isLogined());
		assertTrue(sdk.calls.contains("login"));

		// The login endpoint's reply is not an order the parser accepts, so the plug-in reports
		// "status error".
		Wrapper.getDeveloperInfo().put("r_order_url", server.getLoginUrl());
		pay(iap, fullProduct());
		assertEquals("pay 1 status error", result(6));

		// Without GP_rate, the order is still obtained, but the SDK purchase is not started.
		Wrapper.getDeveloperInfo().remove("GP_rate");
		Wrapper.getDeveloperInfo().put("r_order_url", server.getOrderUrl());
		pay(iap, fullProduct());
		assertEquals("pay 1 payInSDK error", result(7));

		// A stopped server makes the order request fail, and the failure reaches the listener's
		// onError.
		server.stop();
		pay(iap, fullProduct());
		assertEquals("pay 1 getPayOrderId onError", result(8));

		// A fresh wrapper has not inited the SDK, so payment ends with "init fail" before any
		// login.
		newGuopanWrapper();
		pay(iap, fullProduct());
		assertEquals("pay 1 init fail", result(9));
	}
}
