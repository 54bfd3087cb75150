// Stand-in for the plug-in framework (see README): the user that the server's login reply names.
package com.peltetra.framework;

public class LoginCallbackDataInfo {
	public String pid;
	public String pid_prefix;
	public String user_type;

	@Override
	public String toString() {
		return "{pid=" + pid + ", pid_prefix=" + pid_prefix + ", user_type=" + user_type + "}";
	}
}
