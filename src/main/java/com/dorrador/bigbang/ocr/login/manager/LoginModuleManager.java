/*
 * Wraps the app's account-related HTTP calls (email, Google, phone, one-key and WeChat login,
 * logout, account removal, verification codes, profile edits, and update and feature checks) and
 * turns each JSON reply into a typed callback. Each network call goes through the inherited
 * sendRequest or sendRequestForJson, parses the body into BaseData with the shared Gson, and for
 * most replies treats body code 0 as success. The login flows share one sequence: store the access
 * and refresh tokens through MultiTargetHandler, fetch the user profile from the person module,
 * save it as "_login_data", set the device uid, and only then report success. WeChat results are
 * not returned through callbacks; they are posted as WechatLoginInfo events on EventBus or sent as
 * Messages to WxLoginHandler. The constructor runs init, which creates the Gson, the WeChat
 * handler and the module services that every reply handler relies on.
 */
package com.dorrador.bigbang.ocr.login.manager;

import app.settings.MultiTargetHandler;

import payment.PayService;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.common.base.bean.RefreshBean;
import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManager;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.AccessTokenErrorBean;
import com.dorrador.bigbang.ocr.login.bean.AccessTokenSuccessBean;
import com.dorrador.bigbang.ocr.login.bean.BindPhoneNumberBean;
import com.dorrador.bigbang.ocr.login.bean.CheckUpdateBean;
import com.dorrador.bigbang.ocr.login.bean.EMailLoginBean;
import com.dorrador.bigbang.ocr.login.bean.EMailLoginToken;
import com.dorrador.bigbang.ocr.login.bean.InvitationCodeBean;
import com.dorrador.bigbang.ocr.login.bean.OneKeyLoginBean;
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginBean;
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken;
import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo;
import com.dorrador.bigbang.ocr.login.protocol.AvatarUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.BindPhoneNumberRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckOralRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckSkinRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.EMailLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.GetInvitationCodeRequest;
import com.dorrador.bigbang.ocr.login.protocol.NickNameUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.OneKeyLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.SetOralRequest;
import com.dorrador.bigbang.ocr.login.protocol.WxLoginRequest;
import com.dorrador.bigbang.ocr.person.api.IPersonModuleApi;
import com.dorrador.bigbang.ocr.person.model.AppData;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.greenrobot.eventbus.EventBus;

import app.log2.Logger;

import dao.HttpResponseCallback;

import app.result.ResultCallback;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 登录模块逻辑处理
 */
public class LoginModuleManager extends BaseHttpLogicManager implements ILoginModuleManager {
    /**
     * Key under which login observers are registered with the inherited addObserver;
     * removeLoginObserver does not pass this key.
     */
    private static final String OBSERVER_LOGIN = "OBSERVER_LOGIN";//观察者ID
    /**
     * Parser for most replies, created in init. The profile-success handlers serialize AppData
     * with a separate new Gson instead.
     */
    private Gson gson;
    /**
     * Receives WeChat token Messages. appLoginWx sends what 1, dealWithWxCheckToken sends what 2
     * or 3, and dealWithWxRefreshToken sends what 3, each with an AccessTokenSuccessBean as obj.
     */
    private WxLoginHandler wxLoginHandler;
    /**
     * Person module service from ServiceManager. It fetches the profile after each login, and
     * queryAllDevice is called on it before success is reported in the phone, bind and WeChat
     * flows, which check it for null first.
     */
    private IPersonModuleApi iPersonModuleApi;
    /**
     * Pay module service; after the phone, bind and WeChat logins, getUserTestType is called on it
     * when it is not null.
     */
    private PayService iPayModuleApi;

    /**
     * Runs init at once, so the Gson, WeChat handler and module services exist before the first
     * request can be sent.
     */
    public LoginModuleManager() {
        super();
        init();
    }

    @Override
    public void eMailAccountRemove(EMailLoginRequest request, ILoginModuleApi.IAccountRemoveCallback accountRemoveCallback) {
        sendRequestForJson(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                // Transport-level failures are forwarded with their own code and text.
                accountRemoveCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                // Raw BaseData type, so the result field stays untyped and only code and msg are
                // read.
                BaseData baseData = gson.fromJson(content, new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 0) {
                    accountRemoveCallback.onSuccess(baseData);
                } else {
                    accountRemoveCallback.onFailure(baseData.getCode(), baseData.getMsg());
                }
            }
        });
    }

    @Override
    public void eMailRegister(EMailLoginRequest request, ILoginModuleApi.IEMailRegisterCallback eMailCallback) {
        sendRequestForJson(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                eMailCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<EMailLoginBean> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<EMailLoginBean>>() {
                                }.getType()
                        );
                if (baseData.getCode() != 0) {
                    // Reports the callback's own code argument, not the body code, together with
                    // the body message.
                    eMailCallback.onFailure(code, baseData.getMsg());
                } else {
                    EMailLoginBean eMailLoginBean = baseData.getResult();
                    // Reads the openid stored by the WeChat user-info flow, or "" if none is
                    // stored; the token writes below do not touch this key.
                    String openid = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("openid", "");
                    MultiTargetHandler.sInstance.putString("app_access_token", eMailLoginBean.getAccess_token());
                    MultiTargetHandler.sInstance.putString("app_refresh_token", eMailLoginBean.getRefresh_token());
                    // Clears the app_refresh_token_hint flag on each fresh login; refreshToken
                    // does not write this flag.
                    MultiTargetHandler.sInstance.putBoolean("app_refresh_token_hint", false);
                    // The profile is requested with an empty phone and the stored openid. The
                    // reply's tokens are already saved at this point, which the profile call
                    // relies on if it authenticates with them.
                    iPersonModuleApi.getUserInfo("", openid, new IPersonModuleApi.IUserInfoCallback() {
                        @Override
                        public void onFailure(int errorCode, @NotNull String errorContent) {
                            new StringBuilder("<getUserInfo> onFailure code :").append(errorCode).append(", content=")
                                    .append(errorContent);
                            String tag = Logger.TAG;
                            // Profile failure reaches the caller as the profile error code and
                            // text; the stored tokens are left in place.
                            eMailCallback.onFailure(errorCode, errorContent);
                        }

                        @Override
                        public void onSuccess(@NotNull AppData appData) {
                            // Saves the profile as JSON under "_login_data", then records the
                            // login type and sets the device uid before the caller is told.
                            MultiTargetHandler.sInstance.putString("_login_data", new Gson().toJson(appData));
                            MultiTargetHandler.sInstance.putString("Login_Type", "eMail");
                            DeviceIdManager.INSTANCE.setUid(appData.getUid());
                            // Passes the register reply's EMailLoginBean, not the profile, to the
                            // caller.
                            eMailCallback.onSuccess(baseData.getResult());
                        }
                    });
                }
            }
        });
    }

    @Override
    public void googleLogin(EMailLoginRequest request, ILoginModuleApi.IEMailLoginCallback eMailCallback) {
        sendRequestForJson(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                eMailCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<EMailLoginBean> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<EMailLoginBean>>() {
                                }.getType()
                        );
                if (baseData.getCode() != 0) {
                    // Reports the body code, where eMailRegister reports the callback's code
                    // argument.
                    eMailCallback.onFailure(baseData.getCode(), baseData.getMsg());
                } else {
                    EMailLoginBean eMailLoginBean = baseData.getResult();
                    // Same stored-openid lookup as the email flows; an empty string is passed on
                    // when nothing is stored.
                    String openid = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("openid", "");
                    MultiTargetHandler.sInstance.putString("app_access_token", eMailLoginBean.getAccess_token());
                    MultiTargetHandler.sInstance.putString("app_refresh_token", eMailLoginBean.getRefresh_token());
                    MultiTargetHandler.sInstance.putBoolean("app_refresh_token_hint", false);
                    iPersonModuleApi.getUserInfo("", openid, new IPersonModuleApi.IUserInfoCallback() {
                        @Override
                        public void onFailure(int errorCode, @NotNull String errorContent) {
                            new StringBuilder("<getUserInfo> onFailure code :").append(errorCode).append(", content=")
                                    .append(errorContent);
                            String tag = Logger.TAG;
                            eMailCallback.onFailure(errorCode, errorContent);
                        }

                        @Override
                        public void onSuccess(@NotNull AppData appData) {
                            MultiTargetHandler.sInstance.putString("_login_data", new Gson().toJson(appData));
                            // "google" is the value other code can read from Login_Type to tell
                            // this login apart from "eMail", "phone" and "wechat".
                            MultiTargetHandler.sInstance.putString("Login_Type", "google");
                            DeviceIdManager.INSTANCE.setUid(appData.getUid());
                            eMailCallback.onSuccess(baseData.getResult());
                        }
                    });
                }
            }
        });
    }
    /**
     * Static accessors that read the fields of a given instance; the anonymous reply handlers call
     * them with LoginModuleManager.this.
     */
    public static Gson getGson(LoginModuleManager loginModuleManager) {
        return loginModuleManager.gson;
    }

    public static WxLoginHandler getWxLoginHandler(LoginModuleManager loginModuleManager) {
        return loginModuleManager.wxLoginHandler;
    }

    public static IPersonModuleApi getIPersonModuleApi(LoginModuleManager loginModuleManager) {
        return loginModuleManager.iPersonModuleApi;
    }

    public static PayService getIPayModuleApi(LoginModuleManager loginModuleManager) {
        return loginModuleManager.iPayModuleApi;
    }

    @Override
    public void eMailLogin(EMailLoginRequest request, ILoginModuleApi.IEMailLoginCallback eMailCallback) {
        sendRequestForJson(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                eMailCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<EMailLoginBean> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<EMailLoginBean>>() {
                                }.getType()
                        );
                if (baseData.getCode() != 0) {
                    eMailCallback.onFailure(baseData.getCode(), baseData.getMsg());
                } else {
                    EMailLoginBean eMailLoginBean = baseData.getResult();
                    // The openid is read before the profile request and captured by it, so a later
                    // change to stored "openid" does not affect this call.
                    String openid = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("openid", "");
                    MultiTargetHandler.sInstance.putString("app_access_token", eMailLoginBean.getAccess_token());
                    MultiTargetHandler.sInstance.putString("app_refresh_token", eMailLoginBean.getRefresh_token());
                    MultiTargetHandler.sInstance.putBoolean("app_refresh_token_hint", false);
                    iPersonModuleApi.getUserInfo("", openid, new IPersonModuleApi.IUserInfoCallback() {
                        @Override
                        public void onFailure(int errorCode, @NotNull String errorContent) {
                            new StringBuilder("<getUserInfo> onFailure code :").append(errorCode).append(", content=")
                                    .append(errorContent);
                            String tag = Logger.TAG;
                            eMailCallback.onFailure(errorCode, errorContent);
                        }

                        @Override
                        public void onSuccess(@NotNull AppData appData) {
                            MultiTargetHandler.sInstance.putString("_login_data", new Gson().toJson(appData));
                            // Registration uses the same "eMail" value, so the two flows cannot be
                            // told apart by Login_Type.
                            MultiTargetHandler.sInstance.putString("Login_Type", "eMail");
                            DeviceIdManager.INSTANCE.setUid(appData.getUid());
                            eMailCallback.onSuccess(baseData.getResult());
                        }
                    });
                }
            }
        });
    }

    @Override
    public void phoneNumberLogin(PhoneNumberLoginRequest request, ILoginModuleApi.IPhoneNumberLoginCallback phoneNumberCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                phoneNumberCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<PhoneNumberLoginBean> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<PhoneNumberLoginBean>>() {
                                }.getType()
                        );
                if (baseData.getCode() != 0) {
                    phoneNumberCallback.onFailure(baseData.getCode(), baseData.getMsg());
                } else {
                    PhoneNumberLoginBean phoneNumberLoginBean = baseData.getResult();
                    // The phone comes from the reply, not from the request, and keys the profile
                    // lookup.
                    String phoneNumber = phoneNumberLoginBean.getPhone();
                    final String openid = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("openid", "");
                    phoneNumberLoginBean.getUid();
                    // Tokens are written before the profile request, as in every login flow here,
                    // so the profile call runs with the new session stored.
                    MultiTargetHandler.sInstance.putString("app_access_token", phoneNumberLoginBean.getAccess_token());
                    MultiTargetHandler.sInstance.putString("app_refresh_token", phoneNumberLoginBean.getRefresh_token());
                    MultiTargetHandler.sInstance.putBoolean("app_refresh_token_hint", false);
                    iPersonModuleApi.getUserInfo(phoneNumber, openid, new IPersonModuleApi.IUserInfoCallback() {
                        @Override
                        public void onFailure(int errorCode, @NotNull String errorContent) {
                            new StringBuilder("<getUserInfo> onFailure code :").append(errorCode).append(", content=")
                                    .append(errorContent);
                            String tag = Logger.TAG;
                            phoneNumberCallback.onFailure(errorCode, errorContent);
                        }

                        @Override
                        public void onSuccess(@NotNull AppData appData) {
                            MultiTargetHandler.sInstance.putString("_login_data", new Gson().toJson(appData));
                            MultiTargetHandler.sInstance.putString("Login_Type", "phone");

                            DeviceIdManager.INSTANCE.setUid(appData.getUid());
                            // When the person module is present, onSuccess is deferred into the
                            // Runnable handed to queryAllDevice; when it is null, success is
                            // reported at once.
                            if (getIPersonModuleApi(LoginModuleManager.this) != null) {
                                getIPersonModuleApi(LoginModuleManager.this).queryAllDevice(new Runnable() {
                                    @Override
                                    public void run() {
                                        phoneNumberCallback.onSuccess(baseData.getResult());
                                    }
                                });
                            } else {
                                phoneNumberCallback.onSuccess(baseData.getResult());
                            }
                            // The user test type is requested after the device query is started,
                            // and the callback does not wait for it.
                            if (getIPayModuleApi(LoginModuleManager.this) != null) {
                                getIPayModuleApi(LoginModuleManager.this).getUserTestType();
                            }
                        }

                    });
                }
            }
        });
    }

    @Override
    public void oneKeyLogin(OneKeyLoginRequest request, ILoginModuleApi.IOneKeyLoginCallback callback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                if (callback != null) {
                    callback.onFailure(errorCode, errorContent);
                }
            }

            @Override
            public void onSuccess(int code, String content) {
                try {
                    BaseData<OneKeyLoginBean> baseData = gson.fromJson(content,
                            new TypeToken<BaseData<OneKeyLoginBean>>() {
                            }.getType());
                    if (baseData.getCode() != 0) {
                        // A non-zero body code reports the callback's code argument with the body
                        // message.
                        callback.onFailure(code, baseData.getMsg());
                    } else {
                        OneKeyLoginBean keyLoginBean = baseData.getResult();
                        String phoneNumber = keyLoginBean.getPhone();
                        MultiTargetHandler.sInstance.putString("app_access_token", keyLoginBean.getAccess_token());
                        MultiTargetHandler.sInstance.putString("app_refresh_token", keyLoginBean.getRefresh_token());
                        MultiTargetHandler.sInstance.putBoolean("app_refresh_token_hint", false);
                        // Looks the profile up by the returned phone with an empty openid; this
                        // path writes no Login_Type and does not call queryAllDevice or
                        // getUserTestType.
                        iPersonModuleApi.getUserInfo(phoneNumber, "", new IPersonModuleApi.IUserInfoCallback() {
                            @Override
                            public void onFailure(int errorCode, @NotNull String errorContent) {
                                new StringBuilder("<getUserInfo> onFailure code :").append(errorCode).append(", content=")
                                        .append(errorContent);
                                String tag = Logger.TAG;
                                callback.onFailure(errorCode, errorContent);
                            }

                            @Override
                            public void onSuccess(@NotNull AppData appData) {
                                MultiTargetHandler.sInstance.putString("_login_data", new Gson().toJson(appData));
                                DeviceIdManager.INSTANCE.setUid(appData.getUid());
                                callback.onSuccess(baseData.getResult());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        // -1 marks a local parse or processing failure and is not a server code;
                        // the text comes from app resources.
                        callback.onFailure(-1, AppUtils2.app.getString(R.string.sync_server_error_tip));
                    }
                }
            }
        });

    }

    @Override
    public void logout(PhoneNumberLoginRequest request, ILoginModuleApi.ILogoutCallback logoutCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                logoutCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData baseData = gson.fromJson(content, new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 0) {
                    MultiTargetHandler.sInstance.putString("app_access_token", "");
                    MultiTargetHandler.sInstance.putString("app_refresh_token", "");
                    logoutCallback.onSuccess();
                } else {
                    logoutCallback.onFailure(baseData.getCode(), baseData.getMsg());
                }
            }
        });
    }

    @Override
    public void accountRemove(PhoneNumberLoginRequest request, ILoginModuleApi.IAccountRemoveCallback accountRemoveCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                accountRemoveCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData baseData = gson.fromJson(content, new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 0) {
                    accountRemoveCallback.onSuccess(baseData);
                } else {
                    accountRemoveCallback.onFailure(baseData.getCode(), baseData.getMsg());
                }
            }
        });
    }

    @Override
    public void checkLogin(CheckLoginRequest request, ILoginModuleApi.ICheckLoginCallback checkLoginCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                checkLoginCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData baseData = gson.fromJson(content, new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 0) {
                    checkLoginCallback.onSuccess(true);
                } else {
                    checkLoginCallback.onSuccess(false);
                }
            }
        });
    }

    @Override
    public void cancelOrDeniedAuth(String sessionCode) {
        EventBus.getDefault().post(new WechatLoginInfo());
    }

    @Override
    public void checkUpdate(CheckUpdateRequest request, ILoginModuleApi.ICheckUpdateCallback iCheckUpdateCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                iCheckUpdateCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<List<CheckUpdateBean>> baseData =
                        gson.fromJson(content, new TypeToken<BaseData<List<CheckUpdateBean>>>() {
                        }.getType());
                if (baseData.getCode() == 0) {
                    iCheckUpdateCallback.onSuccess(baseData.getResult());
                } else {
                    iCheckUpdateCallback.onFailure(baseData.getCode(), baseData.getMsg());
                }
            }
        });
    }

    @Override
    public void checkSkin(CheckSkinRequest request, ILoginModuleApi.ICheckSkinCallback checkSkinCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                checkSkinCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData baseData = gson.fromJson(content, new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 0) {
                    checkSkinCallback.onSuccess(true, true);
                } else if (baseData.getCode() == 50003) {
                    checkSkinCallback.onSuccess(true, false);
                } else {
                    checkSkinCallback.onSuccess(false, false);
                }
            }
        });
    }

    @Override
    public void updateNickName(NickNameUpdateRequest request, ILoginModuleApi.IModifyCallback iModifyCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                iModifyCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData baseData = gson.fromJson(content, new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 0) {
                    iModifyCallback.onSuccess();
                } else {
                    iModifyCallback.onFailure(baseData.getCode(), baseData.getMsg());
                }
            }
        });
    }

    @Override
    public void setOral(SetOralRequest request, ILoginModuleApi.ISetOralCallback setOralCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                setOralCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData baseData = gson.fromJson(content, new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 0) {
                    setOralCallback.onSuccess(true);
                } else {
                    setOralCallback.onFailure(code, content);
                }
            }
        });
    }

    @Override
    public void checkOral(CheckOralRequest request, ILoginModuleApi.ICheckOralCallback checkOralCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                checkOralCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<Map<String, Integer>> baseData =
                        gson.fromJson(content, new TypeToken<BaseData<Map<String, Integer>>>() {
                        }.getType());
                if (baseData.getCode() == 0) {
                    Map<String, Integer> result = baseData.getResult();
                    if (result.containsKey("oral")) {
                        // The Integer from the map is unboxed for the comparison with 0.
                        boolean isCheckOralSuccess = result.get("oral") != 0;
                        checkOralCallback.onSuccess(isCheckOralSuccess);
                    } else {
                        checkOralCallback.onSuccess(false);
                    }
                } else {
                    checkOralCallback.onSuccess(false);
                }
            }
        });
    }

    @Override
    public void getInvitationCode(GetInvitationCodeRequest request, ILoginModuleApi.IGetInvitationCodeCallback getInvitationCodeCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                getInvitationCodeCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<InvitationCodeBean> baseData =
                        gson.fromJson(content, new TypeToken<BaseData<InvitationCodeBean>>() {
                        }.getType());
                if (baseData.getCode() == 0) {
                    getInvitationCodeCallback.onSuccess(baseData.getResult());
                } else {
                    getInvitationCodeCallback.onSuccess(null);
                }
            }
        });
    }

    @Override
    public void submitInvitationCode(PhoneNumberLoginRequest request, ILoginModuleApi.ISubmitInvitationCodeCallback submitInvitationCodeCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                submitInvitationCodeCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData baseData = gson.fromJson(content, new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 0) {
                    submitInvitationCodeCallback.onSuccess(baseData);
                } else {
                    submitInvitationCodeCallback.onFailure(baseData.getCode(), baseData.getMsg());
                }
            }
        });
    }

    @Override
    public void dealWithWxAuth(WxLoginRequest request) {
        dealWithWxUserInfo(request);
    }

    /**
     * Exchanges for a WeChat access token. Replies containing "errcode" are parsed as an error
     * bean and shown as a toast; any other reply is parsed as a token bean and sent to
     * WxLoginHandler with what 1.
     */
    private void appLoginWx(WxLoginRequest request) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                ToastUtils.showToast(errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                // A plain substring test on the raw body picks the branch; no BaseData wrapper is
                // parsed here.
                if (content.contains("errcode")) {//登录失败
                    AccessTokenErrorBean errorBean = gson.fromJson(content,
                            AccessTokenErrorBean.class);
                    ToastUtils.showToast(errorBean.getErrmsg());
                } else {//登录成功
                    AccessTokenSuccessBean accessTokenBean = gson.fromJson(content,
                            AccessTokenSuccessBean.class);
                    // Message.obtain takes a Message from the platform's pool; the handler
                    // receives it with the token bean as obj.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = accessTokenBean;
                    getWxLoginHandler(LoginModuleManager.this).sendMessage(message);
                }
            }
        });
    }

    /**
     * Same parsing as appLoginWx, but the refreshed token is sent to WxLoginHandler with what 3.
     */
    public void dealWithWxRefreshToken(WxLoginRequest request) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                ToastUtils.showToast(errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                if (content.contains("errcode")) {//登录失败
                    AccessTokenErrorBean errorBean = gson.fromJson(content,
                            AccessTokenErrorBean.class);
                    ToastUtils.showToast(errorBean.getErrmsg());
                } else {
                    AccessTokenSuccessBean accessTokenBean = gson.fromJson(content,
                            AccessTokenSuccessBean.class);
                    Message message = Message.obtain();
                    message.what = 3;
                    message.obj = accessTokenBean;
                    getWxLoginHandler(LoginModuleManager.this).sendMessage(message);
                }
            }
        });
    }

    /**
     * Checks a token. errcode is read from the JSON with -1 as the default, so a body without that
     * field counts as a failed check. errcode 0 sends what 3 and any other value sends what 2;
     * both carry the accessTokenBean passed in, not data from this reply.
     */
    public void dealWithWxCheckToken(WxLoginRequest checkRequest, AccessTokenSuccessBean accessTokenBean) {
        sendRequest(checkRequest, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                ToastUtils.showToast(errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                // The numeric JSON value is cast to int for the comparison with 0.
                int errcode = (int) AppUtils2.getJsonValue(content, "errcode", -1, (byte) 1);
                Message message = Message.obtain();
                if (errcode == 0) {//校验成功
                    message.what = 3;
                    message.obj = accessTokenBean;
                    getWxLoginHandler(LoginModuleManager.this).sendMessage(message);
                } else {//校验失败
                    message.what = 2;
                    message.obj = accessTokenBean;
                    getWxLoginHandler(LoginModuleManager.this).sendMessage(message);
                }
            }
        });
    }

    /**
     * Trades the WeChat auth for an app login and reports only through EventBus: an empty
     * WechatLoginInfo on failure, or the server's WechatLoginInfo with code set to 0 on success.
     */
    public void dealWithWxUserInfo(WxLoginRequest request) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                // Transport failure posts the empty event and also shows the error text as a
                // toast.
                EventBus.getDefault().post(new WechatLoginInfo());
                ToastUtils.showToast(errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<WechatLoginInfo> baseData = gson.fromJson(content,
                        new TypeToken<BaseData<WechatLoginInfo>>() {
                        }.getType());
                if (baseData.getCode() == 0) {//成功
                    WechatLoginInfo wechatLogin = baseData.getResult();
                    // With needBindPhone 0 the full login runs here: tokens, profile, uid, login
                    // type, openid and phone are stored. Any other value skips tokens and profile,
                    // stores only openid and phone, and posts the bean.
                    if (wechatLogin.getNeedBindPhone() == 0) {
                        String phoneNumber = wechatLogin.getPhone();
                        // This openid comes from the reply and is later saved under "openid",
                        // which the email, Google and phone logins read.
                        final String openid = wechatLogin.getOpenid();
                        MultiTargetHandler.sInstance.putString("app_access_token", wechatLogin.getAccess_token());
                        MultiTargetHandler.sInstance.putString("app_refresh_token", wechatLogin.getRefresh_token());
                        MultiTargetHandler.sInstance.putBoolean("app_refresh_token_hint", false);
                        iPersonModuleApi.getUserInfo(phoneNumber, openid, new IPersonModuleApi.IUserInfoCallback() {
                            @Override
                            public void onFailure(int errorCode, @NotNull String errorContent) {
                                new StringBuilder("<getUserInfo> onFailure code :").append(errorCode).append(", content=")
                                        .append(errorContent);
                                String tag = Logger.TAG;
                                // Profile error 50011 is posted as WechatLoginInfo(errorCode), so
                                // subscribers can tell it from other profile failures, which post
                                // an empty bean.
                                if (errorCode == 50011) {
                                    EventBus.getDefault().post(new WechatLoginInfo(errorCode));
                                } else {
                                    EventBus.getDefault().post(new WechatLoginInfo());
                                }
                            }

                            @Override
                            public void onSuccess(@NotNull AppData appData) {
                                MultiTargetHandler.sInstance.putString("_login_data", new Gson().toJson(appData));
                                // -1 from getNationCodeValue counts as no value, so a nationCode
                                // stored earlier is kept.
                                if (appData.getNationCodeValue() != -1) {
                                    MultiTargetHandler.sInstance.putInt("nationCode", appData.getNationCodeValue());
                                }
                                DeviceIdManager.INSTANCE.setUid(appData.getUid());

                                MultiTargetHandler.sInstance.putString("Login_Type", "wechat");
                                // Code 0 and sendVcode true are set on the bean before it is
                                // posted; the bind-phone branch below sets only the code.
                                wechatLogin.setCode(0);
                                wechatLogin.setSendVcode(true);
                                MultiTargetHandler.sInstance.putString("openid", wechatLogin.getOpenid());
                                // The phone is stored only when it is not empty, so an empty reply
                                // value never overwrites an earlier stored phone.
                                if (!AppUtils2.isEmptySequence(wechatLogin.getPhone())) {
                                    MultiTargetHandler.sInstance.putString("phone", wechatLogin.getPhone());
                                }
                                // As in phoneNumberLogin, the success event waits for
                                // queryAllDevice when the person module is present, and is posted
                                // at once otherwise.
                                if (getIPersonModuleApi(LoginModuleManager.this) != null) {
                                    getIPersonModuleApi(LoginModuleManager.this).queryAllDevice(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(wechatLogin);
                                        }
                                    });
                                } else {
                                    EventBus.getDefault().post(wechatLogin);
                                }
                                if (getIPayModuleApi(LoginModuleManager.this) != null) {
                                    getIPayModuleApi(LoginModuleManager.this).getUserTestType();
                                }

                            }
                        });
                    } else {
                        // Bind-phone branch: no tokens or profile are stored, sendVcode is left
                        // unset, and the bean goes out with code 0.
                        wechatLogin.setCode(0);
                        MultiTargetHandler.sInstance.putString("openid", wechatLogin.getOpenid());
                        if (!AppUtils2.isEmptySequence(wechatLogin.getPhone())) {
                            MultiTargetHandler.sInstance.putString("phone", wechatLogin.getPhone());
                        }
                        EventBus.getDefault().post(wechatLogin);
                    }
                } else {
                    // A non-zero body code posts an empty bean without a toast.
                    EventBus.getDefault().post(new WechatLoginInfo());
                }
            }
        });
    }

    @Override
    public void getCodeWithPhoneNumberLogin(PhoneNumberLoginRequest request, ILoginModuleApi.IVerificationCodeLoginCallback codeCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                codeCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                try {
                    BaseData<PhoneNumberLoginToken> baseData =
                            gson.fromJson(
                                    content,
                                    new TypeToken<BaseData<PhoneNumberLoginToken>>() {
                                    }.getType()
                            );
                    if (baseData.getCode() != 0) {
                        codeCallback.onFailure(code, baseData.getMsg());
                    } else {
                        codeCallback.onSuccess(baseData.getResult());
                    }
                } catch (Exception e) {
                    codeCallback.onFailure(code, content);
                }

            }
        });
    }

    @Override
    public void updateAvatar(AvatarUpdateRequest request, ILoginModuleApi.IModifyCallback iModifyCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                iModifyCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData baseData = gson.fromJson(content, new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 0) {
                    iModifyCallback.onSuccess();
                } else {
                    iModifyCallback.onFailure(baseData.getCode(), baseData.getMsg());
                }
            }
        });
    }

    @Override
    public void bindPhoneNumber(BindPhoneNumberRequest request, ILoginModuleApi.IBindPhoneNumberCallback phoneNumberCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                phoneNumberCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<BindPhoneNumberBean> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<BindPhoneNumberBean>>() {
                                }.getType()
                        );
                if (baseData.getCode() != 0) {
                    // A non-zero body code reports the callback's code argument with the body
                    // message.
                    phoneNumberCallback.onFailure(code, baseData.getMsg());
                } else {
                    BindPhoneNumberBean bindPhoneNumberBean = baseData.getResult();
                    String phone = bindPhoneNumberBean.getPhone();
                    final String openid = bindPhoneNumberBean.getOpenid();
                    MultiTargetHandler.sInstance.putString("app_access_token", bindPhoneNumberBean.getAccess_token());
                    MultiTargetHandler.sInstance.putString("app_refresh_token", bindPhoneNumberBean.getRefresh_token());
                    MultiTargetHandler.sInstance.putBoolean("app_refresh_token_hint", false);
                    // The profile is keyed by the phone and openid from the bind reply, not by the
                    // stored values.
                    getIPersonModuleApi(LoginModuleManager.this).getUserInfo(phone, openid, new IPersonModuleApi.IUserInfoCallback() {
                        @Override
                        public void onFailure(int errorCode, @NotNull String errorContent) {
                            new StringBuilder("<getUserInfo> onFailure code :").append(errorCode).append(", content=")
                                    .append(errorContent);
                            String tag = Logger.TAG;
                            // On profile failure the code is the profile error code, but the text
                            // passed on is the bind reply's msg rather than errorContent.
                            phoneNumberCallback.onFailure(errorCode, baseData.getMsg());
                        }

                        @Override
                        public void onSuccess(@NotNull AppData appData) {
                            MultiTargetHandler.sInstance.putString("_login_data", new Gson().toJson(appData));
                            DeviceIdManager.INSTANCE.setUid(appData.getUid());
                            if (getIPersonModuleApi(LoginModuleManager.this) != null) {
                                getIPersonModuleApi(LoginModuleManager.this).queryAllDevice(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The bean from the bind reply, captured before the
                                        // profile call, is what the caller receives.
                                        phoneNumberCallback.onSuccess(bindPhoneNumberBean);
                                    }
                                });
                            } else {
                                phoneNumberCallback.onSuccess(bindPhoneNumberBean);
                            }
                            if (getIPayModuleApi(LoginModuleManager.this) != null) {
                                getIPayModuleApi(LoginModuleManager.this).getUserTestType();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void emailCodeVerify(EMailLoginRequest request, ILoginModuleApi.IEMailVerificationCodeLoginCallback codeCallback) {
        sendRequestForJson(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                codeCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<EMailLoginToken> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<EMailLoginToken>>() {
                                }.getType()
                        );
                if (baseData.getCode() != 0) {
                    codeCallback.onFailure(code, baseData.getMsg());
                } else {
                    codeCallback.onSuccess(baseData.getResult());
                }
            }
        });
    }

    @Override
    public void emailVerifyOnly(EMailLoginRequest request, ILoginModuleApi.IEMailVerificationCodeLoginCallback codeCallback) {
        sendRequestForJson(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                codeCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<EMailLoginToken> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<EMailLoginToken>>() {
                                }.getType()
                        );
                if (baseData.getCode() != 0) {
                    codeCallback.onFailure(baseData.getCode(), baseData.getMsg());
                } else {
                    codeCallback.onSuccess(baseData.getResult());
                }
            }
        });
    }

    @Override
    public void updatePassword(EMailLoginRequest request, ILoginModuleApi.IEMailVerificationCodeLoginCallback codeCallback) {
        sendRequestForJson(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                codeCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<EMailLoginToken> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<EMailLoginToken>>() {
                                }.getType()
                        );
                if (baseData.getCode() != 0) {
                    codeCallback.onFailure(code, baseData.getMsg());
                } else {
                    codeCallback.onSuccess(baseData.getResult());
                }
            }
        });
    }

    /**
     * Two-step chain: it verifies first, then on success asks getCodeWithEMailLogin for a new code
     * for the same address. The caller gets onSuccess only if both replies succeed, and a failure
     * in either step reaches onFailure.
     */
    public void emailVerify(EMailLoginRequest loginRequest, ILoginModuleApi.IEMailVerificationCodeLoginCallback codeCallback) {
        sendRequestForJson(loginRequest, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                codeCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<EMailLoginToken> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<EMailLoginToken>>() {
                                }.getType()
                        );
                if (baseData.getCode() != 0) {
                    codeCallback.onFailure(code, baseData.getMsg());
                } else {
                    // The follow-up request uses url type 0 and type 1. The original request must
                    // carry an "email" param, because that value is read and turned into a string
                    // with toString.
                    EMailLoginRequest request = new EMailLoginRequest();
                    request.setUrlType(0);
                    request.addParamStringValue("email", loginRequest.getmDataParams().get("email").toString());
                    request.addParamIntValue("type", 1);

                    getCodeWithEMailLogin(request, new ILoginModuleApi.IEMailVerificationCodeLoginCallback() {
                        @Override
                        public void onSuccess(EMailLoginToken eMailLoginToken) {
                            // The token from the follow-up reply is ignored; the token from the
                            // verify reply is passed on.
                            codeCallback.onSuccess(baseData.getResult());
                        }

                        @Override
                        public void onFailure(int errorCode, String errorContent) {
                            codeCallback.onFailure(errorCode, errorContent);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void refreshToken(ResultCallback callback) {
        PhoneNumberLoginRequest request = new PhoneNumberLoginRequest();
        request.setUrlType(7);
        request.addParamStringValue("refresh_token",
                ((MMKV) MultiTargetHandler.sInstance.target).decodeString("app_refresh_token", ""));
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                String tag = Logger.TAG;
                callback.onFailed(errorCode, "");
            }

            @Override
            public void onSuccess(int code, String content) {
                String tag = Logger.TAG;
                BaseData<RefreshBean> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<RefreshBean>>() {
                                }.getType()
                        );
                if (baseData.getCode() == 0) {
                    RefreshBean result = baseData.getResult();
                    // Both tokens are replaced together, so a later refresh uses the refresh token
                    // from this reply.
                    MultiTargetHandler.sInstance.putString("app_access_token",
                            result.getAccess_token());
                    MultiTargetHandler.sInstance.putString("app_refresh_token",
                            result.getRefresh_token());
                    callback.onSuccess(0, result.getAccess_token());
                } else {
                    callback.onSuccess(0, "");
                }

            }
        });

    }

    @Override
    public void getCodeWithEMailLogin(EMailLoginRequest request, ILoginModuleApi.IEMailVerificationCodeLoginCallback codeCallback) {
        sendRequestForJson(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                codeCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<EMailLoginToken> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<EMailLoginToken>>() {
                                }.getType()
                        );
                if (baseData.getCode() != 0) {
                    codeCallback.onFailure(code, baseData.getMsg());
                } else {
                    codeCallback.onSuccess(baseData.getResult());
                }
            }
        });
    }

    @Override
    public void getCode(BindPhoneNumberRequest
                                request, ILoginModuleApi.IVerificationCodeCallback codeCallback) {
        sendRequest(request, new HttpResponseCallback() {
            @Override
            public void onFailed(int errorCode, String errorContent) {
                codeCallback.onFailure(errorCode, errorContent);
            }

            @Override
            public void onSuccess(int code, String content) {
                BaseData<Object> baseData =
                        gson.fromJson(
                                content,
                                new TypeToken<BaseData<Object>>() {
                                }.getType()
                        );
                if (baseData.getCode() != 0) {
                    codeCallback.onFailure(code, baseData.getMsg());
                } else {
                    codeCallback.onSuccess(baseData);
                }
            }
        });
    }

    @Override
    public void init() {
        gson = new Gson();
        wxLoginHandler = new WxLoginHandler(this);
        iPersonModuleApi = ServiceManager.get(IPersonModuleApi.class);
        iPayModuleApi = ServiceManager.get(PayService.class);
    }

    @Override
    public void unInit() {

    }

    @Override
    public void addLoginObserver(ILoginObserver iLoginObserver) {
        addObserver(OBSERVER_LOGIN, iLoginObserver);
    }

    @Override
    public void removeLoginObserver(ILoginObserver iLoginObserver) {
        removeObserver(iLoginObserver);
    }
}
