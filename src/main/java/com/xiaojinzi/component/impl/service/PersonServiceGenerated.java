/*
 * Binds the person module's service into ServiceManager for the module's lifetime: onCreate maps
 * the PersonService interface key to a callable that builds PersonServiceImpl, onDestroy removes
 * the same key, and getHost reports "person". Lookups by PersonService.class can succeed only
 * between these two calls.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import app.person.api.PersonService;
import app.person.impl.PersonServiceImpl;

/**
 * Host: person
 */
@Keep
@ComponentGeneratedAnno
public final class PersonServiceGenerated extends MuduleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // The interface class is the key, so callers ask for PersonService.class and receive the
        // PersonServiceImpl object behind it.
        ServiceManager.register(
                /* key path */
                PersonService.class,
                new SingletonCallable<PersonServiceImpl>() {

                    @Override
                    public PersonServiceImpl getRaw() {
                        return new PersonServiceImpl();
                    }

                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.unregister(
                /* path */
                PersonService.class
        );
    }

    @Override
    public String getHost() {
        return "person";
    }

}
