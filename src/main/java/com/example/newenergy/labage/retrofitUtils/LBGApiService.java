/*
 * Declares the app's HTTP endpoints for Retrofit, which RetrofitUtil turns into an implementation,
 * and resolves each relative path against the base URL given there. Most calls return an RxJava
 * Observable of a BaseBean wrapping the typed payload, and the request is only sent when that
 * Observable is subscribed. The Gson converter serializes @Body maps to a JSON object, while
 * @Query parameters go into the URL even on POST requests. The one method that returns Call
 * fetches raw bytes without the BaseBean wrapping.
 */
package com.example.newenergy.labage.retrofitUtils;

import com.example.newenergy.clue.bean.GetPosterChannelListBean;
import com.example.newenergy.labage.bean.ArticleInfoBean;
import com.example.newenergy.labage.bean.CarBean;
import com.example.newenergy.labage.bean.CardUserBean;
import com.example.newenergy.labage.bean.ChannelListBean;
import com.example.newenergy.labage.bean.ClueListBean;
import com.example.newenergy.labage.bean.GreatTimeBean;
import com.example.newenergy.labage.bean.GreatTimeResultBean;
import com.example.newenergy.labage.bean.HotPosterInfoBean;
import com.example.newenergy.labage.bean.HotVideoInfoBean;
import com.example.newenergy.labage.bean.IntegralBean;
import com.example.newenergy.labage.bean.NewCommunication;
import com.example.newenergy.labage.bean.SayBean;
import com.example.newenergy.labage.bean.ShareTitleBean;
import com.example.newenergy.labage.bean.Token;
import com.example.newenergy.labage.bean.TuanShoppingBean;
import com.example.newenergy.labage.bean.UploadResponse;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.bean.VoiceBean;
import com.xrw.baseapp.base.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Callers obtain an implementation through RetrofitUtil.Api() after initRxRetrofit has run.
 */
public interface LBGApiService {
    /**
     * 员工登录
     */
    @POST("labage/employee/login")
    Observable<BaseBean<Token>> Login(@Body Map<String, String> params);


    /**
     * A GET with no parameters, whose payload is a plain list of strings.
     */
    @GET("labage/index/get_banner")
    Observable<BaseBean<List<String>>> getBanner();

    @GET("labage/index/get_new")
    Observable<BaseBean<NewCommunication>> getNew();

    /**
     * @return 说一说
     */
    @GET("labage/index/get_speak")
    Observable<BaseBean<List<SayBean>>> getSayList();

    /**
     * 首页置顶文章
     */
    @GET("labage/index/get_head_article")
    Observable<BaseBean<ArticleInfoBean>> getHeadArticle();

    /**
     *  文章频道
     */
    @POST("labage/article/get_channel")
    Observable<BaseBean<List<ChannelListBean>>> getArticleChannelList();

    /**
     * 根据频道获取文章
     */
    @POST("labage/article/get_list")
    Observable<BaseBean<ArticleInfoBean>> getArticleListFromSource(@Body Map<String, String> params);

    /**
     * Returns a single nested ArticleInfoBean.ArticleBean rather than the whole ArticleInfoBean
     * that the list call gives.
     */
    @POST("labage/article/get_detail")
    Observable<BaseBean<ArticleInfoBean.ArticleBean>> getArticleDetail(@Body Map<String, String> params);

    //首页爆款海报
    @GET("labage/index/get_hot_poster")
    Observable<BaseBean<HotPosterInfoBean>> getHotPosterList();

    //封面频道
    @POST("labage/poster/get_channel")
    Observable<BaseBean<List<ChannelListBean>>> getPosterChannelList();

    //根据频道加载海报数据
    @POST("labage/poster/get_list")
    Observable<BaseBean<HotPosterInfoBean>> getHotPosterListInfo(@Body Map<String, String> params);

    //请求灵犀名片信息
    @POST("labage/business_card/get_app_card")
    Observable<BaseBean<CardUserBean>> getCardInfo();

    //请求分享标题
    @POST("labage/business_card/get_share_title")
    Observable<BaseBean<ShareTitleBean>> getShareTitle();

    //分享海报活动传
    @POST("labage/poster/xcx_qr_code")
    Observable<BaseBean<String>> getVxQrCode(@Body Map<String, String> params);

    //员工关注公众号接口
    @POST("labage/wechat/focus")
    Observable<BaseBean<String>> AttentionVxOpenNumber(@Body Map<String, String> params);

    //员工修改密码接口
    @POST("labage/employee/change_pass_word")
    Observable<BaseBean<String>> saveUserPassword(@Body Map<String, String> params);

    //收集线索
    @POST("labage/h5/clue/add")
    Observable<BaseBean<String>> addNewClue(@Body Map<String, String> params);


    //企信样稿中发送音频给用户
    @POST("labage/h5/clue/push_voice")
    Observable<BaseBean<String>> pushVoice(@Body Map<String, String> params);

    //获取语音列表
    @POST("labage/h5/clue/get_voice")
    Observable<BaseBean<List<VoiceBean>>> getVoiceList();

    //更新语音
    @POST("labage/h5/clue/up_voice")
    Observable<BaseBean<String>> updateVoice(@Body Map<String, String> params);

    //删除voice
    @POST("labage/h5/clue/del_voice")
    Observable<BaseBean<String>> DeleteVoice(@Query("voice_id") String voice_id);

    //最精彩名片存储
    @POST("labage/business_card/to_push_up")
    Observable<BaseBean<GreatTimeResultBean>> saveGreatTime(@Body Map<String, String> params);

    //文章分享大数据存入接口
    @POST("labage/share/share_data")
    Observable<BaseBean<String>> AddSourceShare(@Body Map<String, String> params);

    //最精彩名片详情
    @POST("labage/business_card/get_wonderful")
    Observable<BaseBean<GreatTimeBean>> getGreatTime(@Body Map<String, String> params);

    //更新分享标题
    @POST("labage/business_card/share_title")
    Observable<BaseBean<String>> saveShareTitle(@Body Map<String, String> params);

    //提交海报
    @POST("labage/poster/to_push")
    Observable<BaseBean<String>> addPoster(@Body Map<String, String> params);

    //提交视频
    @POST("labage/video/to_push")
    Observable<BaseBean<String>> addVideo(@Body Map<String, String> params);


    /**
     * A POST with no parameters; for such a method Retrofit sends an empty request body.
     */
    @POST("labage/employee/info")
    Observable<BaseBean<UserBean>> getUserInfo();

    /**
     * Unlike the other edit calls, this one decodes an UploadResponse payload instead of a plain
     * string.
     */
    @POST("labage/employee/edit")
    Observable<BaseBean<UploadResponse>> uploadUserInfo(@Body Map<String, String> params);

    @GET("labage/h5/car/car_list")
    Observable<BaseBean<List<CarBean>>> getCarType();

    @POST("labage/h5/clue/search_clue")
    Observable<BaseBean<ClueListBean>> getSearchClue(@Body Map<String, String> params);

    @POST("labage/h5/clue/bind_voice")
    Observable<BaseBean<String>> bindVoice(@Body Map<String, String> params);

    //线索备注
    @POST("labage/h5/clue/save_clue_remark")
    Observable<BaseBean<String>> addNewClueRemark(@Body Map<String, String> params);

    /**
     * The id goes in the query string, so this POST carries no body, and Retrofit leaves out the
     * parameter when id is null.
     */
    @POST("labage/integral/detail")
    Observable<BaseBean<List<IntegralBean>>> getIntegralDetail(@Query("id") String id);

    //获取视频列表
    @POST("labage/video/get_list")
    Observable<BaseBean<HotVideoInfoBean>> getHotVideoListFromSource(@Body Map<String, String> params);

    //首页视频展示
    @GET("labage/index/get_fine_video")
    Observable<BaseBean<HotVideoInfoBean>> getHotVideoInfoList();

    //获取视频频道
    @POST("labage/video/get_channel")
    Observable<BaseBean<List<ChannelListBean>>> getVideoChannelList();

    //视频详情
    @POST("labage/video/get_detail")
    Observable<BaseBean<HotVideoInfoBean.GreatVideoBean>> getVideoDetail(@Body Map<String, String> params);

    //团用户购物车
    @POST("labage/poster/get_poster_tuan")
    Observable<BaseBean<List<TuanShoppingBean>>> getPoster_Tuan();

    /**
     * Overloads the no-argument getPosterChannelList above. The two share a name but hit different
     * paths and return different types, and which one runs depends on whether a parameter map is
     * passed.
     */
    @POST("labage/poster/get_channel_list")
    Observable<BaseBean<GetPosterChannelListBean>> getPosterChannelList(@Body Map<String, String> params);

    @POST("labage/poster/get_detail")
    Observable<BaseBean<HotPosterInfoBean.HotPosterBean>> getPosterInfoDetail(@Body Map<String, String> params);
    /**
     * 删除海报
     */
    @POST("labage/poster/del_poser")
    Observable<BaseBean<String>> DeletePoster(@Query("poster_id") String poster_id);

    /**
     * Like DeletePoster and DeleteVoice, the id travels as a query parameter rather than in a JSON
     * body.
     */
    @POST("labage/video/del_video")
    Observable<BaseBean<String>> DeleteVideo(@Query("video_id") String video_id);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
