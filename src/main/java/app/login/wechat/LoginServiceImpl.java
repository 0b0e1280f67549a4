/*
 * Sends login, account and profile requests through HttpDispatcher.dispatch and decodes each JSON
 * reply with Gson into BaseData. A server code of 0 goes to the caller's success callback, while
 * any other code or a transport failure goes to onFailure. The phone-bean, bind and one-key logins
 * take a second step before success. They fetch the user's AppData through PersonService, store it
 * as JSON under "_login_data" and set DeviceIdManager's uid. The shared fields gson, loginHelper
 * and userService are built by release(), which the constructor calls. WeChat login runs through
 * WechatLoginCallback and the loginHelper handler, which the two token callbacks message.
 */
package app.login.wechat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.common.base.framework.basenetwork.http.BaseHttpRequest;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.login.R;
import com.dorrador.bigbang.ocr.login.bean.BindPhoneNumberBean;
import com.dorrador.bigbang.ocr.login.bean.CheckUpdateBean;
import com.dorrador.bigbang.ocr.login.bean.InvitationCodeBean;
import com.dorrador.bigbang.ocr.login.bean.OneKeyLoginBean;
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginBean;
import com.dorrador.bigbang.ocr.login.bean.PhoneNumberLoginToken;
import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo;
import com.dorrador.bigbang.ocr.login.protocol.AvatarUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.BindPhoneNumberRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.CheckUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.GetInvitationCodeRequest;
import com.dorrador.bigbang.ocr.login.protocol.NickNameUpdateRequest;
import com.dorrador.bigbang.ocr.login.protocol.OneKeyLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.PhoneNumberLoginRequest;
import com.dorrador.bigbang.ocr.login.protocol.WxLoginRequest;
import com.dorrador.bigbang.ocr.person.model.AppData;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.http.HttpDispatcher;
import app.launch.presenter.LaunchPresenter;
import app.login.CheckUpdateHolder;
import app.login.api.LoginApi;
import app.person.api.PersonService;
import app.session.DeviceIdManager;
import app.storage.KeyValueStore;

import h.s.a.a.m1.net.callback.TypedResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 登录服务实现
 */
public class LoginServiceImpl extends HttpDispatcher implements LoginService {
    /**
     * The shared decoder for every reply here and for the WeChat token callbacks, which reach it
     * as owner.gson; the stored profile JSON is written with separate new Gson instances.
     */
    public Gson gson;
    /**
     * The handler for the WeChat steps; WxTokenParseCallback and WxTokenResultCallback post their
     * results to it as Messages, reading this field when their reply arrives.
     */
    public WechatLoginHandler loginHelper;

    /**
     * The profile lookup service from ServiceManager, used for the second step of the phone-bean,
     * bind and one-key logins.
     */
    public PersonService userService;

    /**
     * release() also serves as the initializer; without it gson would be null and the first
     * decoded reply would throw a NullPointerException.
     */
    public LoginServiceImpl(){
        release();
    }

    /** Sends any of the login requests through dispatch(); its callback gets the response. */
    public void send(BaseHttpRequest request, TypedResponseCallback callback) {
        dispatch(request, callback);
    }

    /** The WeChat token steps of WechatLoginHandler go out the same way as every other request. */
    public void sendWxLoginRequest(WxLoginRequest request, TypedResponseCallback callback) {
        send(request, callback);
    }

    @Override
    public void checkUpdate(CheckUpdateRequest request, LoginApi.CheckUpdateCallback callback) {
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                // CheckUpdateBean elements instead of generic maps.
                Type type = new TypeToken<BaseData<List<CheckUpdateBean>>>(){}.getType();
                BaseData<List<CheckUpdateBean>> baseObject = (BaseData<List<CheckUpdateBean>>) gson.fromJson(content, type);
                // Code 0 hands over the decoded list; any other code, say 4, reaches onFailure as
                // 4 with the server's msg.
                if (baseObject.getCode() == 0) {

                    ((CheckUpdateHolder) callback).onSuccess(baseObject.getResult());
                } else {
                    ((CheckUpdateHolder) callback).onFailure(baseObject.getCode(), baseObject.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ((CheckUpdateHolder) callback).onFailure(statusCode, message);
            }
        });
    }


    @Override
    public void loginByPhoneNumber(PhoneNumberLoginRequest request, LoginApi.PhoneLoginCallback callback) {
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // This is a raw BaseData: only code and msg are read, and on success the whole
                // object goes to the callback.
                Type type = new TypeToken<BaseData>(){}.getType();
                BaseData baseObject = (BaseData) gson.fromJson(content, type);
                if (baseObject.getCode() == 0) {

                    callback.onSuccess(baseObject);
                } else {
                    // Here the failure code is the server's own code, unlike loginByPhoneToken,
                    // which passes the transport status.
                    callback.onFailure(baseObject.getCode(), baseObject.getMsg());

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }
    @Override
    public void loginByWechat(WxLoginRequest request) {
        // There is no caller callback; the reply goes to a WechatLoginCallback given this service,
        // so outcomes reach screens only through that class.
        send(request, new WechatLoginCallback(this));
    }

    @Override
    public void loginByPhoneToken(PhoneNumberLoginRequest request, LoginApi.PhoneLoginTokenCallback callback) {
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // On success the callback gets only the decoded PhoneNumberLoginToken, not the
                // surrounding BaseData.
                Type type = new TypeToken<BaseData<PhoneNumberLoginToken>>() {}.getType();
                BaseData<PhoneNumberLoginToken> baseObject = (BaseData<PhoneNumberLoginToken>) gson.fromJson(content, type);
                if (baseObject.getCode() == 0) {

                    callback.onSuccess(baseObject.getResult());
                } else {
                    // A nonzero code reports statusCode, the transport status, together with the
                    // server's msg.
                    callback.onFailure(statusCode, baseObject.getMsg());

                }
            }
            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }
    @Override
    public void requestPhoneCode(PhoneNumberLoginRequest request, LoginApi.SimpleCallback callback) {
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Type type = new TypeToken<BaseData>(){}.getType();
                BaseData baseObject = (BaseData) gson.fromJson(content, type);
                // Only the code decides the outcome, and on success the reply body is not passed
                // on.
                if (baseObject.getCode() == 0) {

                    callback.onSuccess();
                } else {
                    callback.onFailure(baseObject.getCode(), baseObject.getMsg());

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }
    /**
     * Mirrors updateNickname; the two differ only in request type.
     */
    @Override
    public void updateAvatar(AvatarUpdateRequest request, LoginApi.UpdateCallback callback) {
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Type type = new TypeToken<BaseData>(){}.getType();
                BaseData baseObject = (BaseData) gson.fromJson(content, type);
                if (baseObject.getCode() == 0) {

                    callback.onSuccess();
                } else {
                    callback.onFailure(baseObject.getCode(), baseObject.getMsg());

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    @Override
    public void loginByPhoneBean(PhoneNumberLoginRequest request, LoginApi.PhoneLoginBeanCallback callback) {
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Type type = new TypeToken<BaseData<PhoneNumberLoginBean>>() {}.getType();
                BaseData<PhoneNumberLoginBean> baseObject = (BaseData<PhoneNumberLoginBean>) gson.fromJson(content, type);
                if (baseObject.getCode() == 0) {
                    // The server has accepted the login, but the callback still waits for the
                    // profile lookup below, so a caller's success means both steps passed.
                    PhoneNumberLoginBean bean = baseObject.getResult();
                    String phone = bean.getPhone();
                    // The openid comes from local storage, with an empty string when none was
                    // saved; bindPhoneNumber takes it from its reply instead.
                    String openid = KeyValueStore.instance.store.getString("openid", "");
                    String uid = bean.getUid();
                    // The lookup completes after this onSuccess returns, and a lookup error turns
                    // the whole login into onFailure with the lookup's code and message.
                    userService.getUserInfo(phone, openid, new PersonService.Callback2() {
                        @Override
                        public void onUserInfo(@NotNull AppData userInfo) {
                            // The profile JSON is saved and the uid set before the callback fires,
                            // so code run in onSuccess already finds the new login data.
                            KeyValueStore.instance.store.putString("_login_data", new Gson().toJson(userInfo));
                            DeviceIdManager.INSTANCE.setUid(userInfo.getUid());
                            // The caller gets the login bean, not the fetched AppData.
                            callback.onSuccess(baseObject.getResult());
                        }

                        @Override
                        public void onError(int code, @NotNull String message) {
                            LogUtils.error("<getUserInfo> onFailure code :" + code + ", content=" + message);
                            callback.onFailure(code, message);
                        }
                    });
                } else {
                    callback.onFailure(baseObject.getCode(), baseObject.getMsg());

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    @Override
    public void bindPhoneNumber(BindPhoneNumberRequest request, LoginApi.BindPhoneCallback callback) {
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Type type = new TypeToken<BaseData<BindPhoneNumberBean>>(){}.getType();
                BaseData<BindPhoneNumberBean> baseObject = (BaseData<BindPhoneNumberBean>) gson.fromJson(content, type);
                if (baseObject.getCode() == 0) {
                    // Phone and openid both come from the bind reply and feed the same profile
                    // lookup as the login paths.
                    BindPhoneNumberBean result = baseObject.getResult();
                    String phone = result.getPhone();
                    String openid = result.getOpenid();
                    userService.getUserInfo(phone,  openid, new PersonService.Callback2() {
                        @Override
                        public void onUserInfo(@NotNull AppData userInfo) {
                            KeyValueStore.instance.store.putString("_login_data", new Gson().toJson(userInfo));
                            DeviceIdManager.INSTANCE.setUid(userInfo.getUid());
                            // Passes the bind result after the profile is stored and the uid is
                            // set.
                            callback.onSuccess(baseObject.getResult());
                        }

                        @Override
                        public void onError(int code, @NotNull String message) {
                            LogUtils.error("<getUserInfo> onFailure code :" + code + ", content=" + message);
                            // The failure carries the lookup's code but the bind response's msg; message
                            // is only logged.
                            callback.onFailure(code, baseObject.getMsg());
                        }
                    });

                } else {
                    // A nonzero code reports statusCode, the transport status, together with the
                    // server's msg.
                    callback.onFailure(statusCode, baseObject.getMsg());

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    @Override
    public void checkLogin(CheckLoginRequest request, LoginApi.CheckLoginCallback callback) {
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Type type = new TypeToken<BaseData>(){}.getType();
                BaseData baseObject = (BaseData) gson.fromJson(content, type);
                // A decoded reply never reaches onFailure here; the boolean alone carries the
                // server's answer.
                if (baseObject.getCode() == 0) {

                    callback.onResult(true);
                } else {
                    callback.onResult(false);

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    @Override
    public void release() {
        // Builds fresh instances of all three fields. The token callbacks read owner.loginHelper
        // only when their reply arrives, so a later call routes pending WeChat steps to the new
        // handler.
        gson = new Gson();
        loginHelper = new WechatLoginHandler(this);
        userService = com.xiaojinzi.component.impl.service.ServiceManager.get(PersonService.class);
    }

    @Override
    public void postWechatLogin(String response) {
        WechatLoginInfo wechatLoginInfo = new WechatLoginInfo();
        // Posts a new WechatLoginInfo on the default EventBus, so delivery depends on which
        // subscribers are registered for that type.
        org.greenrobot.eventbus.EventBus.getDefault().post(wechatLoginInfo);
    }

    @Override
    public void fetchInvitationCode(GetInvitationCodeRequest request, LoginApi.InvitationCodeCallback callback) {
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Type type = new TypeToken<BaseData<InvitationCodeBean>>(){}.getType();
                BaseData<InvitationCodeBean> baseData = gson.fromJson(content, type);
                // A nonzero code gives onResult(null), so the presenter can tell "no code" apart
                // from onError, which only a failed request triggers.
                if (baseData.getCode() == 0) {

                    ((LaunchPresenter.InvitationCallback) callback).onResult(baseData.getResult());
                } else {
                    ((LaunchPresenter.InvitationCallback) callback).onResult(null);

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                ((LaunchPresenter.InvitationCallback) callback).onError(statusCode, message);
            }

        });
    }

    @Override
    public void requestSmsCode(PhoneNumberLoginRequest request, LoginApi.SmsCodeCallback callback) {
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Type type = new TypeToken<BaseData>(){}.getType();
                BaseData bean = gson.fromJson(content, type);
                // Success hands over the whole BaseData, so the caller can read fields beyond code
                // and msg.
                if (bean.getCode() == 0) {
                    callback.onSuccess(bean);
                } else {
                    callback.onFailure(bean.getCode(), bean.getMsg());

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    @Override
    public void updateNickname(NickNameUpdateRequest request, LoginApi.UpdateCallback callback) {
        // Works like updateAvatar: no data on success, and a nonzero code passes the server code
        // and msg.
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Type type = new TypeToken<BaseData>(){}.getType();

                BaseData bean = gson.fromJson(content, type);
                if (bean.getCode() == 0) {

                    callback.onSuccess();
                } else {
                    callback.onFailure(bean.getCode(), bean.getMsg());

                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                callback.onFailure(statusCode, message);
            }
        });
    }

    @Override
    public void oneKeyLogin(OneKeyLoginRequest request, LoginApi.OneKeyLoginCallback callback) {
        send(request, new TypedResponseCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The try covers decoding and starting the profile lookup; the lookup's own
                // callbacks run later, outside it.
                try {
                    Type type = new TypeToken<BaseData<OneKeyLoginBean>>() {
                    }.getType();
                    BaseData<OneKeyLoginBean> baseObject = gson.fromJson(content, type);
                    if (baseObject.getCode() == 0) {
                        OneKeyLoginBean result = baseObject.getResult();
                        String phone = result.getPhone();
                        // One-key login sends an empty openid to the profile lookup.
                        userService.getUserInfo(phone, "", new PersonService.Callback2() {
                            @Override
                            public void onUserInfo(@NotNull AppData userInfo) {
                                KeyValueStore.instance.store.putString("_login_data", new Gson().toJson(userInfo));
                                DeviceIdManager.INSTANCE.setUid(userInfo.getUid());
                                callback.onSuccess(baseObject.getResult());
                            }

                            @Override
                            public void onError(int code, @NotNull String message) {
                                LogUtils.error("<getUserInfo> onFailure code :" + code + ", content=" + message);
                                callback.onFailure(code, message);
                            }
                        });

                    } else {
                        // A nonzero code reports statusCode, the transport status, not the server code.
                        callback.onFailure(statusCode, baseObject.getMsg());
                    }
                } catch (Exception e) {
                    // A malformed body (Gson throws) or an empty one (Gson returns null, so
                    // getCode throws) lands here and reports -1 with the app's
                    // sync_server_error_tip string.
                    e.printStackTrace();
                    // Only this method guards against a null callback, in both of its failure
                    // paths.
                    if (null != callback) {
                        callback.onFailure(-1, AppUtils2.app.getString(R.string.sync_server_error_tip));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (null != callback) {
                    callback.onFailure(statusCode, message);
                }
            }
        });
    }
}
