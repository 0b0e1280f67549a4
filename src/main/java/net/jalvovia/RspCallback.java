/*
 * A Retrofit callback for RspMsg whose success and failure handlers both do nothing, so a call
 * enqueued with it ignores its result.
 */
package net.jalvovia;

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RspCallback implements Callback<RspMsg> {

    @Override
    public void onResponse(Call<RspMsg> call, Response<RspMsg> response) {
    }

    @Override
    public void onFailure(Call<RspMsg> call, Throwable t) {
    }
}
