/*
 * Declares the Retrofit endpoints for the paint-task and post backend. Retrofit turns each method
 * into an HTTP request whose path is resolved against the base URL of the instance that creates
 * it. Every method except getUserInfo takes request_id and request_time query values. The Source
 * classes in this package fill these with AppUtils.generateUuid() and the current epoch
 * milliseconds as a string. POST methods carry a prebuilt RequestBody, which the Sources build as
 * a JSON object with Gson. Replies come wrapped in RspMsg, whose code and data fields the Sources
 * read after a blocking execute().
 */
package cynodex.api;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ConfigBean;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PermissionConfigBean;
import com.dorrador.bigbang.ocr.cynodex_api.bean.ResultBean;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Status;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.login.bean.User;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * 获取绘图配置参数
     *
     * @param module 模块
     */
    @GET("get_paint_config")
    @Headers({"Accept: application/json"})
    Call<RspMsg<ConfigBean>> getPaintConfig(@Query("module") int module,
                                            @Query("request_id") String reqId,
                                            @Query("request_time") String requestTime);

    /**
     * 创建绘图任务
     *
     * @param paintTask paintTask
     */
    @POST("create_paint_task")
    Call<RspMsg<PaintTask>> createPaintTask(@Body RequestBody paintTask,
                                            @Query("request_id") String reqId,
                                            @Query("request_time") String requestTime);

    /**
     * 取消绘图
     */
    @POST("cancel_paint_task")
    Call<RspMsg<Status>> cancelPaintTask(@Body RequestBody taskId,
                                         @Query("request_id") String requestId
                                        , @Query("request_time") String requestTime);

    /**
     * Fetches one paint task by the id sent as task_id. SelfPostListSource calls it for page 1
     * with the current user's last task id. It treats RspMsg code 0 together with a PaintTask
     * status of 0 or 1 as a task to show as failed at the top of the list. Any other reply,
     * including a non-2xx status or a missing body, leaves that list untouched. The PaintTask type
     * is also what createPaintTask and createTwoDimensionalTask return, so a change to its status
     * field affects how all three replies are read.
     */
    @GET("query_paint_task")
    @Headers({"Accept: application/json"})
    Call<RspMsg<PaintTask>> queryPaintTask(@Query("task_id") String taskId,
                                           @Query("request_id") String reqId,
                                           @Query("request_time") String requestTime);
    /**
     * 绘图设置List
     */
    @GET("get_paint_permissions_config")
    @Headers({"Accept: application/json"})
    Call<RspMsg<PermissionConfigBean>> getPaintPermissionsConfig(@Query("request_id") String reqId,
                                                                 @Query("request_time") String requestTime);

    /**
     * 获取最新帖子
     */
    @GET("get_new_post_list")
    @Headers({"Accept: application/json"})
    Call<RspMsg<List<Topic>>> getNewPostList(@Query("request_id") String reqId,
                                             @Query("page_no") int pageNo,
                                             @Query("page_count") int count,
                                             @Query("request_time") String requestTime,
                                             @Query("pid") String pid,
                                             @Query("create_time") Integer createTime);

    /**
     * 获取热门帖子
     */
    @GET("get_hot_post_list")
    @Headers({"Accept: application/json"})
    Call<RspMsg<List<Topic>>> getHotPostList(@Query("request_id") String reqId,
                                             @Query("page_no") int pageNo,
                                             @Query("page_count") int count,
                                             @Query("request_time") String requestTime,
                                             @Query("pid") String pid,
                                             @Query("create_time") Integer createTime);

    /**
     * 拉取自己创建的图片
     *
     * @param pageNo pageNo
     * @param count  count
     */
    @GET("get_self_post_list")
    @Headers({"Accept: application/json"})
    Call<RspMsg<List<Topic>>> getSelfPostList(@Query("request_id") String reqId,
                                              @Query("page_no") int pageNo,
                                              @Query("page_count") int count,
                                              @Query("request_time") String requestTime);

    /**
     * 获取评论列表
     *
     * @param postId   帖子id
     * @param pageNo   页
     * @param pageCont 页内评论数
     */
    @GET("get_post_comment_list")
    @Headers({"Accept: application/json"})
    Call<RspMsg<List<Comment>>> getCommentList(@Query("request_id") String reqId,
                                               @Query("pid") String postId,
                                               @Query("page_no") int pageNo,
                                               @Query("page_count") int pageCont,
                                               @Query("request_time") String requestTime);

    /**
     * 增加评论
     */
    @POST("add_post_comment")
    Call<RspMsg<ResultBean>> addPostComment(@Body RequestBody requestBody,
                                            @Query("request_id") String reqId,
                                            @Query("request_time") String requestTime);

    /**
     * 删除自己的评论
     */
    @POST("delete_post_comment")
    Call<RspMsg<ResultBean>> deletePostComment(@Body RequestBody deleteCommentBody,
                                               @Query("request_id") String reqId,
                                               @Query("request_time") String requestTime);


    /**
     * Has the same shape as createPaintTask: a JSON RequestBody plus request id and request time,
     * answered with an RspMsg holding a PaintTask. It posts to create_two_dimensional_task
     * instead, and like the other POST methods it sends no Accept header.
     */
    @POST("create_two_dimensional_task")
    Call<RspMsg<PaintTask>> createTwoDimensionalTask(@Body RequestBody paintTask,
                                                     @Query("request_id") String reqId,
                                                     @Query("request_time") String requestTime);

    /**
     * 增加帖子喜欢
     */
    @POST("favorite_post")
    Call<RspMsg<ResultBean>> favoritePost(@Body RequestBody favorite,
                                          @Query("request_id") String reqId,
                                          @Query("request_time") String requestTime);

    /**
     * 取消喜欢帖子
     */
    @POST("cancel_favorite")
    Call<RspMsg<ResultBean>> cancelFavorite(@Body RequestBody favorite,
                                            @Query("request_id") String reqId,
                                            @Query("request_time") String requestTime);

    /**
     * 获取喜欢帖子列表
     */
    @GET("get_favorite_list")
    @Headers({"Accept: application/json"})
    Call<RspMsg<List<Topic>>> getFavoriteList(@Query("request_id") String reqId,
                                              @Query("page_no") int pageNo,
                                              @Query("page_count") int pageCont,
                                              @Query("request_time") String requestTime);

    /**
     * 获取详情接口
     */
    @GET("get_post_detail")
    @Headers({"Accept: application/json"})
    Call<RspMsg<Topic>> getPostDetail(@Query("request_id") final String reqId,
                                      @Query("pid") final String pid,
                                      @Query("uid") final String uid,
                                      @Query("request_time") String requestTime);

    /**
     * 增加 帖子 赞 接口
     */
    @POST("add_post_up")
    Call<RspMsg<ResultBean>> addPostUp(@Body RequestBody paintUp,
                                       @Query("request_id") String reqId,
                                       @Query("request_time") String requestTime);

    /**
     * 收集用户反馈数据
     */
    @POST("evaluate")
    Call<RspMsg<ResultBean>> evaluate(@Body RequestBody paintEvaluate,
                                      @Query("request_id") String reqId,
                                      @Query("request_time") String requestTime);

    /**
     * 取消帖子 赞 接口
     */
    @POST("cancel_post_up")
    Call<RspMsg<ResultBean>> cancelPostUp(@Body RequestBody paintCancelUp,
                                          @Query("request_id") String reqId,
                                          @Query("request_time") String requestTime);

    /**
     * 删除自己的帖子
     */
    @POST("delete_post")
    Call<RspMsg<ResultBean>> deletePost(@Body RequestBody post,
                                        @Query("request_id") String reqId,
                                        @Query("request_time") String requestTime);

    /**
     * 举报帖子
     */
    @POST("report_post")
    Call<RspMsg<ResultBean>> reportPost(@Body RequestBody report,
                                        @Query("request_id") String reqId,
                                        @Query("request_time") String requestTime);

    /**
     * 获取用户的帖子接口
     */
    @POST("user_post")
    Call<RspMsg<Topic>> getUserPost(@Body RequestBody nickNameBody,
                                    @Query("request_id") String reqId,
                                    @Query("request_time") String requestTime);

    /**
     * 校验昵称
     */
    @POST("antispam_nickname")
    Call<RspMsg<ResultBean>> antispamNickname(@Body RequestBody nickName,
                                              @Query("request_id") String reqId,
                                              @Query("request_time") String requestTime);

    /**
     * 上传头像
     */
    @POST("upload_avatar")
    Call<RspMsg<ResultBean>> uploadAvatar(@Body RequestBody avatarBody,
                                          @Query("request_id") String reqId,
                                          @Query("request_time") String requestTime);

    /**
     * 获取剩余绘图次数
     */
    @GET("get_remain_paint_count")
    @Headers({"Accept: application/json"})
    Call<RspMsg<ResultBean>> getRemainPaintCount(@Query("request_id") String reqId,
                                                 @Query("request_time") String requestTime);

    /**
     * 消息未读数
     */
    @GET("message/unread")
    @Headers({"Accept: application/json"})
    Call<RspMsg<ResultBean>> getUnreadMessage(@Query("request_id") String reqId,
                                              @Query("request_time") String requestTime);

    /**
     * 举报 或者 拉入黑名单
     */
    @POST("ban_user")
    Call<RspMsg<ResultBean>> banUser(@Body RequestBody banUserBoby,
                                     @Query("request_id") String reqId,
                                     @Query("request_time") String requestTime);

    /**
     * 当前用户信息（昵称、头像、uid）
     */
    @GET("get_user_info")
    @Headers({"Accept: application/json"})
    Observable<RspMsg<User>> getUserInfo();

}
