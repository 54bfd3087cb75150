package com.peltetra.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.flamingo.sdk.access.GPApiFactory;
import com.peltetra.example.GuopanExample;
import com.peltetra.framework.java.RSDKIAP;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import sdkserver.SdkServer;

/** Starts the game as the example does, with a fresh GuopanWrapper, SDK stand-in and server. */
@RunWith(RobolectricTestRunner.class)
public abstract class GuopanTestCase {
	protected SdkServer server;
	protected Activity activity;
	protected GPApiFactory.StandInApi sdk;
	protected final List<String> results = GuopanExample.results;

	@Before
	public void startGame() throws Exception {
		newGuopanWrapper();
		sdk = GPApiFactory.reset();
		RSDKIAP.getInstance().resetPayState();
		server = new SdkServer();
		activity = GuopanExample.startGame(server);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** GuopanWrapper keeps its state in a static instance: the next getInstance() makes a new one. */
	protected static void newGuopanWrapper() throws Exception {
		Field instance = GuopanWrapper.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** The n-th result that reached the game, once it has come. */
	protected String result(int n) throws InterruptedException {
		GuopanExample.awaitResults(n);
		return results.get(n - 1);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A user plug-in, inited and logged in: results 1 and 2. */
	protected UserGuopan loggedInUser() throws InterruptedException {
		UserGuopan user = new UserGuopan(activity);
		result(1);
		user.login();
		result(2);
		return user;
	}
}
