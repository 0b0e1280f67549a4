/*
 * Emits the config bean for one config type, first trying the static cache in CynoDexRepository
 * and then falling back to a blocking request made on the subscribing thread. A cached entry is
 * reused only when the uid stamped on it equals DeviceIdManager's current uid. Each fetched bean
 * is stamped with that uid and written back to the cache, so a later uid change forces a new
 * request.
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ConfigBean;

import app.session.DeviceIdManager;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.Map;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

public final class ConfigFetcher implements ObservableOnSubscribe<Object> {
	/**
	 * Used both as the cache key, boxed to Integer, and as the first argument of the config
	 * request.
	 */
	public final int configType;

	public ConfigFetcher(int configType) {
		this.configType = configType;
	}

	@Override
	public final void subscribe(ObservableEmitter<Object> emmit) throws IOException {
		Intrinsics.checkNotNullParameter(emmit, "emmit");
		// reuse the cached config only when it was fetched for the current uid
		if (CynoDexRepository.configCache.containsKey(Integer.valueOf(configType)) && CynoDexRepository.configCache.get(Integer.valueOf(configType)) != null) {
			Map<Integer, ConfigBean> map = CynoDexRepository.configCache;
			Integer key = Integer.valueOf(configType);
			ConfigBean config = map.get(key);
			// A mapped null is already excluded by the check above, but the null guard keeps
			// areEqual from reading a missing bean.
			String uid = config == null ? null : config.uid;
			DeviceIdManager manager = DeviceIdManager.INSTANCE;
			if (Intrinsics.areEqual(uid, manager.getUid())) {
				emmit.onNext(map.get(key));
				emmit.onComplete();
				return;
			}
		}
		// execute() blocks until the response arrives, and an IOException from it leaves subscribe
		// uncaught. The millisecond timestamp is sent as a string parameter on every call.
		Response<RspMsg<ConfigBean>> response = CynoDexRepository.service.getPaintConfig(configType, AppUtils.getId(), System.currentTimeMillis() + "").execute();
		// A response that is successful but has a null body or null data counts as a failure, and
		// its HTTP reason phrase becomes the error text.
		if (!response.isSuccessful() || response.body() == null || response.body().data == null) {
			emmit.onError(new Throwable(response.message()));
		} else {
			RspMsg<ConfigBean> configBean = response.body();
			Intrinsics.checkNotNull(configBean);
			ConfigBean data = configBean.data;
			DeviceIdManager manager = DeviceIdManager.INSTANCE;
			// Stamping the bean here is what lets the uid comparison above accept this entry on
			// later subscriptions.
			data.uid = manager.getUid();
			Map<Integer, ConfigBean> map = CynoDexRepository.configCache;
			Integer key = Integer.valueOf(configType);
			Intrinsics.checkNotNullExpressionValue(data, "configBean");
			map.put(key, data);
			emmit.onNext(data);
		}
		emmit.onComplete();
	}
}
