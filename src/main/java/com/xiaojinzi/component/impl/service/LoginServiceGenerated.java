/*
 * Binds the login module's service into ServiceManager for the module's lifetime: onCreate maps
 * the LoginApi interface key to a callable that builds LoginManager, onDestroy removes it, and
 * getHost reports "login".
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import app.login.LoginManager;
import app.login.api.LoginApi;

/**
 * Host: login
 */
@Keep
@ComponentGeneratedAnno
public final class LoginServiceGenerated extends MuduleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        ServiceManager.register(
                /* key path */
                LoginApi.class,
                new SingletonCallable<LoginManager>() {

                    @Override
                    public LoginManager getRaw() {
                        // Creates a new LoginManager on each call; any reuse is left to
                        // SingletonCallable.
                        return new LoginManager();
                    }

                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal is by key, so this must stay the same LoginApi.class passed to register in
        // onCreate.
        ServiceManager.unregister(
                /* path */
                LoginApi.class
        );
    }

    @Override
    public String getHost() {
        return "login";
    }

}
