/*
 * Retrofit endpoints for fetching the user guide and submitting an invitation code with a uid. The
 * POST is form-encoded, which Retrofit requires for @Field parameters, so both values are sent as
 * form fields.
 */
package app.network.api;

import com.dorrador.bigbang.ocr.algoLibs.model.bean.GuideBean;
import com.dorrador.bigbang.ocr.algoLibs.model.bean.InviteCodeBean;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface InviteApi {
    @GET("user_guide")
    Call<RspMsg<GuideBean>> getUserGuide();

    @FormUrlEncoded
    @POST("input_invitation_code")
    Call<RspMsg<InviteCodeBean>> inputInvitationCode(@Field("invitation_code") String invitationCode, @Field("uid") String uid);
}
