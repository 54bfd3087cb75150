/*
 * Adapts the InterfaceUser contract to the flamingo SDK, handing most queries and the login flow
 * to the GuopanWrapper singleton and calling the SDK directly for player-info uploads and logout.
 * Construction starts SDK initialisation at once, on the main thread, with the developer info from
 * Wrapper. Every outcome (init, login, logout, account switch, exit) is reported through
 * actionResult, which posts to the main thread and passes this object as the source to
 * UserWrapper.onActionResult. Logout and account switch clear GuopanWrapper's login flag before
 * reporting, so isLogined reads false once their result code arrives.
 */
package com.peltetra.framework;

import android.content.Context;
import android.util.Log;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class UserGuopan implements InterfaceUser {
    private Context mContext = null;
    /**
     * Always this instance; it is the source passed to UserWrapper.onActionResult and the adapter
     * handed to initSDK.
     */
    private InterfaceUser mAdapter = null;

    private static final String LOG_TAG = "UserGuopan";
    /**
     * Holds only the most recent info built by setGameUserInfo; exit builds its own record from
     * AnalyticsGuopan instead of reading this one.
     */
    private GPSDKPlayerInfo gpsdkPlayerInfo;

    public UserGuopan(Context context) {
        mContext = context;
        mAdapter = this;
        // Runs last so that mContext and mAdapter are already set when the posted init task reads
        // them.
        configDeveloperInfo(Wrapper.getDeveloperInfo());
    }

    @Override
    public String getPluginId() {
        LogD("getPluginId() invoked!");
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
    public String getUserID() {
        LogD("getUserID() invoked!");
        return GuopanWrapper.getInstance().getUserID();
    }

    @Override
    public boolean isLogined() {
        LogD("isLogined() invoked!");
        return GuopanWrapper.getInstance().isLogined();
    }

    /**
     * Searches the public methods of this class, including those inherited from Object, by exact,
     * case-sensitive name; "login" and "toString" both return true, and overloads are not told
     * apart.
     */
    @Override
    public boolean isSupportFunction(String functionName) {
        LogD("isSupportFunction(" + functionName + ") invoked!");
        boolean retVal = false;

        Method[] methodList = UserGuopan.class.getMethods();
        for (int i = 0; i < methodList.length; i++) {
            if (methodList[i].getName().equals(functionName)) {
                retVal = true;
                break;
            }
        }

        return retVal;
    }

    @Override
    public void login() {
        LogD("login() invoked!");
        // Unlike the init callback, login passes GuopanWrapper's codes and messages through
        // unchanged.
        GuopanWrapper.getInstance().userLogin(new ILoginCallback() {

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                actionResult(errorCode, errorMsg);
            }

            @Override
            public void onSuccessed(int code, String msg) {
                actionResult(code, msg);
            }
        });
    }

    @Override
    public String getLoginUserType() {
        return GuopanWrapper.getInstance().getLoginUserType();
    }

    @Override
    public String getUserIDPrefix() {
        return GuopanWrapper.getInstance().getUserIDPrefix();
    }

    @Override
    public String getUserIDWithPrefix() {
        return GuopanWrapper.getInstance().getUserIDWithPrefix();
    }

    @Override
    public void setGameUserInfo(GameUserInfo info) {
        // info must be non-null, since toString is called on it before any field is read.
        Log.e("qzj0420", "loginsuccess" + info.toString());
        // A new record is built on each call, replacing the last one, and only the five fields
        // below are set.
        gpsdkPlayerInfo = new GPSDKPlayerInfo();
        gpsdkPlayerInfo.mGameLevel = info.level;
        gpsdkPlayerInfo.mPlayerId = info.gameUserID;
        gpsdkPlayerInfo.mPlayerNickName = info.gameUserName;
        gpsdkPlayerInfo.mServerId = info.zoneID;
        gpsdkPlayerInfo.mServerName = info.zoneName;

        LogD("uploadPlayerInfo() invoked!");
        LogD(" gpsdkPlayerInfo" + "  ====> mGameLevel::"
                + gpsdkPlayerInfo.mGameLevel);
        LogD("                ====> mPlayerId::"
                + gpsdkPlayerInfo.mPlayerId);
        LogD("                 ====> mPlayerNickName::"
                + gpsdkPlayerInfo.mPlayerNickName);
        LogD("                ====> mServerId::"
                + gpsdkPlayerInfo.mServerId);
        LogD("                 ====> mServerName::"
                + gpsdkPlayerInfo.mServerName);

        GPApiFactory.getGPApi().uploadPlayerInfo(gpsdkPlayerInfo, new IGPUploadPlayerInfoObsv() {
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult uploadResult) {
                // Result code 0 counts as success; either outcome is only logged and nothing is
                // reported to UserWrapper.
                if (uploadResult.mResultCode == 0) {
                    LogD("uploadPlayerInfo success");
                } else {
                    LogD("uploadPlayerInfo fail");
                }
            }
        });

    }
    @Override
    public void setDebugMode(boolean debug) {
        // Ignored; LogD writes every debug message whatever this flag is.
        LogD("setDebugMode(" + debug + ") invoked! it is not used.");
    }

    /**
     * Posts initialisation to the main thread, so the constructor returns before initSDK runs.
     */
    private void configDeveloperInfo(Hashtable<String, String> cpInfo) {
        LogD("configDeveloperInfo(" + cpInfo.toString() + ")invoked!");

        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Unlike login, this callback normalises codes: any success reports 0 and any
                // failure reports 1, keeping only the message.
                ILoginCallback loginCallBack = new ILoginCallback() {

                    @Override
                    public void onSuccessed(int errorCode, String errorMsg) {
                        actionResult(0, errorMsg);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                         actionResult(1, errorMsg);
                    }
                };

                boolean result = GuopanWrapper.getInstance().initSDK(mContext, cpInfo, mAdapter, loginCallBack);
                // A false return from initSDK is reported as code 1 with message "initSDK false",
                // the same code as a failure callback.
                if (!result) {
                    actionResult(1, "initSDK false");
                }
            }
        });
    }

    /**
     * Each report is posted through runOnMainThread before reaching UserWrapper, so callers may
     * invoke it from SDK callbacks on any thread.
     */
    public void actionResult(final int retCode, final String msg) {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogD("actionResult( " + retCode + ", " + msg + ") invoked!");
                UserWrapper.onActionResult(mAdapter, retCode, msg);
            }
        });
    }

    /**
     * Passing a null exception logs the message without a stack trace.
     */
    protected void LogE(String msg, Exception e) {
        if (e == null) {
            Log.e(LOG_TAG, msg);
        } else {
            Log.e(LOG_TAG, msg, e);
        }
    }

    /**
     * An exception thrown by Log.d is caught and routed to LogE, so logging never ends the calling
     * flow.
     */
    protected void LogD(String msg) {
        try {
            Log.d(LOG_TAG, msg);
        } catch (Exception e) {
            LogE("LogD error", e);
        }
    }


    public void logout() {
        LogD("logout() invoked!");
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the SDK logout so that a later isLogined already
                // reads false when code 7 is delivered.
                GuopanWrapper.getInstance().setIsLogin(false);
                GPApiFactory.getGPApi().logout();
                actionResult(7, "");
            }
        });
    }

    public void accountSwitch() {
        LogD("accountSwitch() invoked!");
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Clears the login flag and reports code 15 without calling the SDK logout that
                // logout uses.
                GuopanWrapper.getInstance().setIsLogin(false);
                actionResult(15, "");
            }
        });
    }

    public void exit() {
        LogD("exit() invoked!");
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The exit dialog result arrives asynchronously in onExitFinish; only code 1 leads
                // to an upload and a report.
                GuopanWrapper.getInstance().getIGPApi().exit(new IGPExitObsv() {
                    @Override
                    public void onExitFinish(final GPExitResult exitResult) {
                        if(exitResult.mResultCode == 1) {
                            LogD("exitGame");
                            GPSDKPlayerInfo gpInfo = new GPSDKPlayerInfo();
                            // Player fields come from the static values in AnalyticsGuopan, not
                            // from gpsdkPlayerInfo, so they reflect whatever AnalyticsGuopan last
                            // stored.
                            gpInfo.mGameLevel = AnalyticsGuopan.level;
                            gpInfo.mPlayerId = AnalyticsGuopan.gameUserId;
                            gpInfo.mPlayerNickName = AnalyticsGuopan.gameUserName;
                            gpInfo.mServerId = AnalyticsGuopan.zoneID;
                            gpInfo.mServerName = AnalyticsGuopan.zoneName;
                            // Type 103 is set only on this exit upload; the upload in
                            // setGameUserInfo leaves mType unset.
                            gpInfo.mType = 103;

                            LogD("exit uploadPlayerInfo() invoked!");
                            LogD(" gpInfo" + "  ====> mGameLevel::"
                                    + gpInfo.mGameLevel);
                            LogD("                ====> mPlayerId::"
                                    + gpInfo.mPlayerId);
                            LogD("                 ====> mPlayerNickName::"
                                    + gpInfo.mPlayerNickName);
                            LogD("                ====> mServerId::"
                                    + gpInfo.mServerId);
                            LogD("                 ====> mServerName::"
                                    + gpInfo.mServerName);
                            LogD("                 ====> mType::"
                                    + gpInfo.mType);

                            GPApiFactory.getGPApi().uploadPlayerInfo(gpInfo, new IGPUploadPlayerInfoObsv() {
                                @Override
                                public void onUploadFinish(GPUploadPlayerInfoResult uploadResult) {
                                    if (uploadResult.mResultCode == 0) {
                                        LogD("uploadPlayerInfo success");
                                    } else {
                                        LogD("uploadPlayerInfo fail");
                                    }
                                }
                            });
                            // This is sent without waiting for the upload above. The upload
                            // outcome is only logged.
                            actionResult(12, "exit");

                        } else if(exitResult.mResultCode == 7) {
                            LogD("closeExitWindow");
                        } else if(exitResult.mResultCode == 6) {
                            LogD("Exit window error");
                        }

                    }
                });
            }
        });
    }
}
