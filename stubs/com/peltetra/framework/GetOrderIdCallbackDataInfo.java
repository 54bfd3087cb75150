// Stand-in for the plug-in framework (see README): the order that the server's reply names.
package com.peltetra.framework;

public class GetOrderIdCallbackDataInfo {
	public String orderId;

	@Override
	public String toString() {
		return "{orderId=" + orderId + "}";
	}
}
