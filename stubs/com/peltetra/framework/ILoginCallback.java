// Stand-in for the plug-in framework (see README): hears how an init or a login ended.
package com.peltetra.framework;

public interface ILoginCallback {
	void onSuccessed(int code, String msg);

	void onFailed(int code, String msg);
}
