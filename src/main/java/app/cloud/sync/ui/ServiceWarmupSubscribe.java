/*
 * On subscription it looks up the LoginApi service and, if one is registered, clears its login
 * data. It then emits true and completes, so the item arrives whether or not a service was found.
 */
package app.cloud.sync.ui;

import com.xiaojinzi.component.impl.service.ServiceManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.login.api.LoginApi;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceWarmupSubscribe implements ObservableOnSubscribe {
  public static final ServiceWarmupSubscribe INSTANCE = new ServiceWarmupSubscribe();

  @Override
  public final void subscribe(ObservableEmitter emmit) {
    Intrinsics.checkNotNullParameter(emmit, "emmit");
    LoginApi loginApi = ServiceManager.get(LoginApi.class);
    if (loginApi != null) {
      loginApi.clearLoginData();
    }

    emmit.onNext(Boolean.TRUE);
    emmit.onComplete();
  }
}
