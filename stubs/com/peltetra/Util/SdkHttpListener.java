// Stand-in for the plug-in framework (see README): hears the server's reply to a request.
package com.peltetra.Util;

public interface SdkHttpListener {
	void onResponse(String response);

	void onError();
}
