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
	public final int configType;

	public ConfigFetcher(int i) {
		this.configType = i;
	}

	@Override
	public final void subscribe(ObservableEmitter<Object> emmit) throws IOException {
		Intrinsics.checkNotNullParameter(emmit, "emmit");
		// reuse the cached config only when it was fetched for the current uid
		if (CynoDexRepository.configCache.containsKey(Integer.valueOf(configType)) && CynoDexRepository.configCache.get(Integer.valueOf(configType)) != null) {
			Map<Integer, ConfigBean> map = CynoDexRepository.configCache;
			Integer key = Integer.valueOf(configType);
			ConfigBean config = (ConfigBean)map.get(key);
			String uid = config == null ? null : config.uid;
			DeviceIdManager manager = DeviceIdManager.INSTANCE;
			if (Intrinsics.areEqual(uid, manager.getUid())) {
				Map<Integer, ConfigBean> map2 = CynoDexRepository.configCache;
				Integer key2 = Integer.valueOf(configType);
				emmit.onNext((ConfigBean)map2.get(key2));
				emmit.onComplete();
				return;
			}
		}
		Response<RspMsg<ConfigBean>> execute = CynoDexRepository.service.getPaintConfig(configType, AppUtils.getId(), System.currentTimeMillis() + "").execute();
		if (!execute.isSuccessful() || execute.body() == null || execute.body().data == null) {
			emmit.onError(new Throwable(execute.message()));
		} else {
			RspMsg<ConfigBean> configBean = execute.body();
			Intrinsics.checkNotNull(configBean);
			ConfigBean data = configBean.data;
			DeviceIdManager manager2 = DeviceIdManager.INSTANCE;
			data.uid = manager2.getUid();
			Map<Integer, ConfigBean> map3 = CynoDexRepository.configCache;
			Integer key3 = Integer.valueOf(configType);
			Intrinsics.checkNotNullExpressionValue(data, "configBean");
			map3.put(key3, data);
			emmit.onNext(data);
		}
		emmit.onComplete();
	}
}
