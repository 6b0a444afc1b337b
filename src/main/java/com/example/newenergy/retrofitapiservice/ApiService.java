/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface: annotations bind each
 * method to a server path, and Retrofit generates the implementation at runtime. Every method
 * returns an RxJava Observable, so calling it only builds the request; the request is sent when a
 * subscriber attaches, and the parsed response or the failure arrives through that subscription.
 * Arguments reach the request as @Query values, @QueryMap entries, a @Body object written by the
 * Retrofit converter, @FieldMap form fields, or a full @Url. Most responses are parsed into the
 * shared BaseBean wrapper, with the payload type as its generic argument.
 */
package com.example.newenergy.retrofitapiservice;

import com.example.newenergy.base.BaseBean;
import com.example.newenergy.base.BaseNoBean;
import com.example.newenergy.base.DistributorBean;
import com.example.newenergy.base.LoginBean;
import com.example.newenergy.base.TokenBean;
import com.example.newenergy.clue.bean.CarChoiceBean;
import com.example.newenergy.clue.bean.CarColorAndParagraph;
import com.example.newenergy.clue.bean.CarInfoBean;
import com.example.newenergy.clue.bean.CarStyleBean;
import com.example.newenergy.clue.bean.ChoiceSeatForm;
import com.example.newenergy.clue.bean.ClueAdvancedFilterBean;
import com.example.newenergy.clue.bean.ClueAdvancedFilterModel;
import com.example.newenergy.clue.bean.ClueInfo;
import com.example.newenergy.clue.bean.ClueList;
import com.example.newenergy.clue.bean.ClueListBean;
import com.example.newenergy.clue.bean.ColorBean;
import com.example.newenergy.clue.bean.Configure;
import com.example.newenergy.clue.bean.CreateClueBean;
import com.example.newenergy.clue.bean.CustomlabelBean;
import com.example.newenergy.clue.bean.Displacement;
import com.example.newenergy.clue.bean.ExpireClueBean;
import com.example.newenergy.clue.bean.OrderModel;
import com.example.newenergy.clue.bean.PubNmBean;
import com.example.newenergy.home.bean.CoreBean;
import com.example.newenergy.home.bean.Dealer;
import com.example.newenergy.home.bean.HomeRank;
import com.example.newenergy.home.bean.IntentionDetailBean;
import com.example.newenergy.home.bean.ListOrgBean;
import com.example.newenergy.home.bean.MessageNewInfo;
import com.example.newenergy.home.bean.PostAssignCuleBean;
import com.example.newenergy.home.bean.QRimage;
import com.example.newenergy.home.bean.ReplyInfo;
import com.example.newenergy.home.bean.SaleUser;
import com.example.newenergy.home.bean.StatisticsBean;
import com.example.newenergy.home.bean.TaskInfo;
import com.example.newenergy.home.bean.TestBean;
import com.example.newenergy.home.bean.WarZoneBean;
import com.example.newenergy.home.marketingtool.bean.ChannelList;
import com.example.newenergy.home.marketingtool.bean.CloudShopModeleBean;
import com.example.newenergy.home.marketingtool.bean.ExpandActivityDetailBean;
import com.example.newenergy.home.marketingtool.bean.ExpandActivityQRCodeBean;
import com.example.newenergy.home.marketingtool.bean.GetUserInfoByTelBean;
import com.example.newenergy.home.marketingtool.bean.GetVehicleBrandsListBean;
import com.example.newenergy.home.marketingtool.bean.GetVehicleSeriesListBean;
import com.example.newenergy.home.marketingtool.bean.GetWonderfulVideoBean;
import com.example.newenergy.home.marketingtool.bean.HeadlineArticlesBean;
import com.example.newenergy.home.marketingtool.bean.MyCloudShopListBean;
import com.example.newenergy.home.marketingtool.bean.QueryBean;
import com.example.newenergy.home.marketingtool.bean.QueryMyShareBean;
import com.example.newenergy.home.marketingtool.bean.RequestArticleInfoListBean;
import com.example.newenergy.home.marketingtool.bean.RequestQueryLike;
import com.example.newenergy.home.marketingtool.bean.RequestSaveAppointmentInto;
import com.example.newenergy.home.marketingtool.bean.RequestViewMore;
import com.example.newenergy.home.marketingtool.bean.ResponseViewMore;
import com.example.newenergy.home.marketingtool.bean.ShareInfoBean;
import com.example.newenergy.home.marketingtool.bean.ShowActivityBean;
import com.example.newenergy.home.reportforms.bean.ReportAreaBean;
import com.example.newenergy.home.reportforms.bean.ReportCountBean;
import com.example.newenergy.home.reportforms.bean.ReportRankBean;
import com.example.newenergy.home.reportforms.bean.ReportSearchBean;
import com.example.newenergy.home.reportforms.bean.ReportShopBean;
import com.example.newenergy.order.bean.CloseOrderReasonBean;
import com.example.newenergy.order.bean.CouponBean;
import com.example.newenergy.order.bean.DrivingInfoBean;
import com.example.newenergy.order.bean.InfoQueryBean;
import com.example.newenergy.order.bean.ItemBean;
import com.example.newenergy.order.bean.OperationRecordBean;
import com.example.newenergy.order.bean.OrderBean;
import com.example.newenergy.order.bean.OrderInfoBean;
import com.example.newenergy.order.bean.PCityBean;
import com.example.newenergy.order.bean.ShopBean;
import com.example.newenergy.order.bean.VinBean;
import com.example.newenergy.order.bean.WaitPacketInfoBean;
import com.google.gson.JsonElement;
import com.xuexiang.citypicker.model.City;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Login sends the LoginBean as the request body, written by whichever converter the Retrofit
     * instance registers. The TokenBean comes back as the payload of BaseBean, because Retrofit
     * passes the full generic return type to the converter. The path has no leading slash, so
     * Retrofit resolves it relative to the base URL and keeps any path segment the base already
     * has. A leading slash would resolve against the host root and drop that segment, and this
     * holds for every relative path here. Bodies given as a LinkedHashMap, as in
     * updateCloudShopModuleSorting, keep their insertion order when serialized.
     */
    @POST("labage/app/login")
    Observable<BaseBean<TokenBean>> getToken(@Body LoginBean loginBean);

    @GET("labage/TDealerInfo/queryDealNo")
    Observable<DistributorBean> getDistributor(@Query("tel") String tel);

    /**
     * Fetches the home statistics. queryType is a primitive int, so it always appears in the URL,
     * and zero is sent as queryType=0 rather than left out. The three String parameters are left
     * out whenever they are null, which lets one method serve callers that know only some of the
     * role, organization and consultant values. Retrofit writes query parameters in declaration
     * order and URL-encodes them. For example, queryType 1, roleType "a", orgId null and
     * saleConsultantId "b" give labage/app/index?queryType=1&roleType=a&saleConsultantId=b.
     */
    @GET("labage/app/index")
    Observable<BaseBean<StatisticsBean>> getStatistics(@Query("queryType") int queryType, @Query("roleType") String roleType,
                                                       @Query("orgId") String orgId, @Query("saleConsultantId") String saleConsultantId);

    /**
     * Returns a paged clue list filtered by type, grade, purchase time and sort rule, and scoped
     * by role, organization and consultant. SearchClueList targets the same path but sends
     * userName instead of the three scoping values, so the server tells the two calls apart only
     * by which parameters are present. pageSize and pageNo are ints and are always sent; for
     * instance, pageSize 10 and pageNo 2 append &pageSize=10&pageNo=2 after the earlier
     * parameters. sortRule and queryType are also ints and always present, while null String
     * filters such as clueGrade or buyType are omitted.
     */
    @GET("labage/app/clue/getClueList")
    Observable<BaseBean<ClueListBean>> getClueList(@Query("queryType") int queryType, @Query("clueGrade") String clueGrade, @Query("sortRule") int sortRule, @Query("buyType") String buyType, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("roleType") String roleType, @Query("orgId") String orgId, @Query("saleConsultantId") String saleConsultantId);

    /**
     * 搜索线索列表
     *
     * @param queryType    查询类型
     * @param clueGrade    意向等级
     * @param sortRule     排序
     * @param buyType      购车时间
     * @param pageSize     每页
     * @param pageNo       页码
     * @param userName     姓名或手机号
     * @return
     */
    @GET("labage/app/clue/getClueList")
    Observable<BaseBean<ClueListBean>> SearchClueList(@Query("queryType") int queryType, @Query("clueGrade") String clueGrade, @Query("sortRule") int sortRule, @Query("buyType") String buyType, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("userName") String userName);

    /**
     * 获取核心线索
     *
     * @return
     */
    @GET("labage/app/clue/getApprList")
    Observable<BaseBean<ClueListBean>> getApprList(@QueryMap Map<String, String> params);


    /**
     * 获取死鱼线索
     */
    @GET("labage/app/clue/getClueLists")
    Observable<BaseBean<ClueListBean>> defeatClueList(@Query("sortRule") int sortRule, @Query("clueStatus") String clueStatus, @Query("sign") String sign, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 线索高级筛选条件
     */
    @POST("labage/app/clue/queryConditionMap")
    Observable<BaseBean<ClueAdvancedFilterBean>> clueAdvancedFilter(@Body Map<String, ClueAdvancedFilterBean.RequestBean> body);

    /**
     * 线索高级筛选列表
     */
    @POST("labage/app/clue/queryClues")
    Observable<BaseBean<ArrayList<ClueList>>> clueAdvancedFilterList(@Body Map<String, ClueAdvancedFilterModel.RequestBean> body);

    /**
     * 获取线索详情
     *
     * @param clueId
     * @return
     */
    @GET("labage/app/clue/getClueDetailById")
    Observable<BaseBean<ClueInfo>> getClueDetailById(@Query("clueId") String clueId);

    /**
     * 增加跟进记录
     *
     * @return
     */
    @POST("labage/app/clue/addFollowRecord")
    Observable<BaseBean<BaseNoBean>> addFollowRecord(@Body Map<String, String> hashMap);

    /**
     * 增加线索
     *
     * @return
     */
    @POST("labage/app/clue/addClue")
    Observable<BaseBean<BaseNoBean>> addClue(@Body CreateClueBean createClueBean);

    /**
     * 线索分配
     *
     * @return
     */
    @POST("labage/app/clue/assignClue")
    Observable<BaseBean<BaseNoBean>> postAssignClue(@Body PostAssignCuleBean postAssignCuleBean);

    /**
     * 延长死鱼线索的保护期
     *
     * @return
     */
    @POST("labage/app/clue/postpone")
    Observable<BaseBean> applyClueDelay(@Body Map<String, Map<String, String>> bodyRequset);

    /**
     * 同意死鱼线索归属
     *
     * @return
     */
    @POST("labage/app/clue/agreeClue")
    Observable<BaseBean<BaseNoBean>> agreeClue(@Body Map<String, String> body);

    /**
     * 重新分配线索
     *
     * @return
     */
    @POST("labage/app/clue/redeployClue")
    Observable<BaseBean<BaseNoBean>> redeployClue(@Body Map<String, String> body);

    /**
     * 拒绝线索归属
     *
     * @return
     */
    @POST("labage/app/clue/applyFail")
    Observable<BaseBean<BaseNoBean>> applyFail(@Body Map<String, String> body);

    /**
     * 转交线索
     *
     * @return
     */
    @POST("labage/app/clue/transferClue")
    Observable<BaseBean<BaseNoBean>> transferClue(@Body Map<String, String> body);

    /**
     * 获取过期线索数量
     *
     * @return
     */

    @GET("labage/app/clue/getExpireClueCount")
    Observable<BaseBean<String>> getExpireClueCount();

    /**
     * 获取过期线索列表
     *
     * @return
     */
    @GET("labage/app/clue/getExpireClueList")
    Observable<BaseBean<ExpireClueBean>> getExpireClueList(@QueryMap Map<String, String> params);

    /**
     * 获取用车类型
     */
    @GET("labage/app/common/getCustomLabel")
    Observable<BaseBean<List<CustomlabelBean>>> getCustomLabel();

    /**
     * 获取车型
     */
    @GET("labage/app/autohomeBrands/queryList")
    Observable<BaseBean<List<City>>> CarqueryList();

    /**
     * 车辆维修
     *
     * @return
     */
    @POST("labage/app/order/insert")
    Observable<BaseBean<String>> addInsert(@Body OrderModel orderModel);

    /**
     * 上传维修合同照片
     *
     * @return
     */
    @POST("labage/app/order/uploadPromiseThumb")
    Observable<BaseBean<BaseNoBean>> uploadPromiseThumb(@Body Map<String, String> body);

    /**
     * 根据vin获取车型、颜色接口
     *
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/findCar")
    Observable<BaseBean<List<CarInfoBean>>> getCarInfo(@Body Map<String, String> body);

    /**
     * 获取颜色、段位接口
     *
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/findAnnualMdlByProdNm")
    Observable<BaseBean<CarColorAndParagraph>> getCarColorAndParagraph(@Body Map<String, String> body);

    /**
     * 快捷调配/预收定金
     *
     * @return
     */
    @POST("labage/app/order/activeOrder")
    Observable<BaseBean<BaseNoBean>> activeOrder(@Body Map<String, String> body);

    /**
     * 创建订单直接完成
     *
     * @return
     */
    @POST("labage/app/order/auditActiveOrder")
    Observable<BaseBean<BaseNoBean>> auditActiveOrder(@Body Map<String, String> body);

    /**
     * 查询审批订单直接完成
     *
     * @return
     */
    @POST("labage/app/order/queryauditActiveOrder")
    Observable<BaseBean<OrderBean>> queryauditActiveOrder(@Body Map<String, String> body);

    /**
     * 获取门店
     *
     * @return
     */
    @GET("labage/app/order/getShop")
    Observable<BaseBean<ShopBean>> getShop();

    /**
     * 获取卡片
     *
     * @return
     */
    @POST("labage/app/order/getCard")
    Observable<BaseBean<List<CouponBean>>> getCard(@Body Map<String, String> body);

    /**
     * 获取卡片金额
     *
     * @return
     */
    @POST("labage/app/order/getCardNum")
    Observable<BaseBean<String>> getCardNum(@Body Map<String, String> body);

    /**
     * 线上下单
     *
     * @return
     */
    @POST("labage/app/order/creareOSRed")
    Observable<BaseBean<String>> creareOSRed(@Body Map<String, String> body);

    /**
     * 订单列表-查询
     *
     * @return
     */
    @POST("labage/app/order/queryLike")
    Observable<BaseBean<OrderBean>> getOrderList(@Body Map<String, String> body);

    /**
     * 订单信息
     *
     * @return
     */
    @POST("labage/app/order/findOne")
    Observable<BaseBean<OrderInfoBean>> getOrderInfo(@Body Map<String, String> body);

    /**
     * 添加支付信息
     *
     * @return
     */
    @POST("labage/app/order/addPaymentInfo")
    Observable<BaseBean<BaseNoBean>> addPaymentInfo(@Body Map<String, String> body);

    /**
     * 操作记录-根据订单号查询
     *
     * @return
     */
    @POST("labage/app/orderOperationRecord/findByOrderNo")
    Observable<BaseBean<List<OperationRecordBean>>> getRecord(@Body Map<String, String> body);

    /**
     * 查询信息-按订单号查询
     *
     * @return
     */
    @POST("labage/app/order/queryByOrderNo ")
    Observable<BaseBean<InfoQueryBean>> queryByOrderNo(@Body Map<String, String> body);

    /**
     * 获取查询鉴权码
     *
     * @return
     */
    @POST("labage/app/order/queryCity")
    Observable<BaseBean<String>> queryCity();

    /**
     * 提交取消订单
     *
     * @return
     */
    @POST("labage/app/order/submitCancelOrder")
    Observable<BaseBean<BaseNoBean>> submitCancelOrder(@Body Map<String, String> body);

    /**
     * 获取关闭订单原因
     *
     * @return
     */
    @POST("labage/app/order/queryCancelDetail")
    Observable<BaseBean<CloseOrderReasonBean>> queryCancelDetail(@Body Map<String, String> body);

    /**
     * 审核关闭订单
     *
     * @return
     */
    @POST("labage/app/order/auditCancelOrder")
    Observable<BaseBean<BaseNoBean>> auditCancelOrder(@Body Map<String, String> body);

    /**
     * 获取绑定数量
     *
     * @return
     */
    @GET("labage/app/order/getVerifyCountNumber")
    Observable<BaseBean<Map<String, Integer>>> getVerifyCountNumber();

    /**
     * 变更vin
     *
     * @return
     */
    @POST("labage/app/order/updateVin")
    Observable<BaseBean<BaseNoBean>> updateVin(@Body Map<String, String> body);

    /**
     * 查库存
     *
     * @param param
     * @return
     */

    @POST("labage/app/bomToOsProdAttr/queryInventory")
    Observable<BaseBean<BaseNoBean>> queryInventory(@Body Map<String, String> param);

    /**
     * 校验库存
     *
     * @param param
     * @return
     */
    @POST("labage/app/checkInventory")
    Observable<BaseBean<VinBean>> checkInventory(@Body Map<String, String> param);

    /**
     * 修改车辆信息
     *
     * @return
     */
    @POST("labage/app/order/editCarInfo")
    Observable<BaseBean<BaseNoBean>> editCarInfo(@Body Map<String, String> body);

    /**
     * 修改经纬度
     */
    @POST("labage/app/order/updateLocation")
    Observable<BaseBean<BaseNoBean>> updateLocation(@Body Map<String, String> body);

    /**
     * 获取车型名称列表
     *
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/queryName")
    Observable<BaseBean<List<String>>> getCarList();

    /**
     * 获取车型筛选
     *
     * @param param
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/queryName")
    Observable<BaseBean<CarChoiceBean>> queryName(@Body Map<String, String> param);

    /**
     * 获取内饰颜色
     *
     * @param param
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/queryInteriorColorNm")
    Observable<BaseBean<List<String>>> queryInteriorColorNm(@Body Map<String, String> param);

    /**
     * 根据车型编号获取车型信息
     *
     * @param param
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/queryCarByVclCd")
    Observable<BaseBean<CarInfoBean>> queryCarByVclCd(@Body Map<String, String> param);


    /**
     * 获取颜色
     *
     * @param param
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/queryVclClrNm")
    Observable<BaseBean<List<ColorBean>>> queryVclClrNm(@Body Map<String, String> param);

    /**
     * 获取段位
     *
     * @param param
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/queryPubNm")
    Observable<BaseBean<List<PubNmBean>>> queryPubNm(@Body Map<String, String> param);

    /**
     * 获取落座方式
     *
     * @param param
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/querySeatForm")
    Observable<BaseBean<List<ChoiceSeatForm>>> querySeatForm(@Body Map<String, String> param);

    /**
     * 获取排量
     *
     * @param param
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/queryDisMt")
    Observable<BaseBean<List<Displacement>>> getqueryDisMt(@Body Map<String, String> param);

    /**
     * 获取配置
     *
     * @param param
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/queryCfgtnNm")
    Observable<BaseBean<List<Configure>>> getqueryCfgtnNm(@Body Map<String, String> param);

    /**
     * 获取车型编号
     * /bomToOsProdAttr/queryVclCd
     *
     * @param param
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/queryVclCd")
    Observable<BaseBean<List<String>>> queryVclCd(@Body Map<String, String> param);


    /**
     * 根据车型编号获取车型名称
     * /bomToOsProdAttr/queryNameByCode
     *
     * @param param
     * @return
     */
    @POST("labage/app/bomToOsProdAttr/queryNameByCode")
    Observable<BaseBean<String>> queryNameByCode(@Body Map<String, String> param);

    /**
     * 获取积分
     *
     * @param param
     * @return
     */
    @POST("labage/app/orderLoans/queryList")
    Observable<BaseBean<List<ItemBean>>> queryList(@Body Map<String, String> param);

    /**
     * 首页公告信息
     * .
     */
    @GET("labage/app/message/lists")
    Observable<BaseBean<List<MessageNewInfo>>> getClubList(@Query("messageType") String messageType);

    /**
     * 有订单信息显示叹号
     */

    @GET("labage/app/message/dotInfo")
    Observable<BaseBean<List<MessageNewInfo>>> getMessageNew();

    /**
     * 获取车辆品牌列表
     */
    @GET("labage/app/new/getVehicleBrandsList.do")
    Observable<BaseBean<GetVehicleBrandsListBean>> getVehicleBrandsList();

    /**
     * 获取车系列表
     */
    @GET("labage/app/new/getVehicleSeriesList.do")
    Observable<BaseBean<GetVehicleSeriesListBean>> getVehicleSeriesList(@Query("brandCode") String brandCode,
                                                                        @Query("seriesName") String seriesName);

    /**
     * Fetches the home ranking with a parameterless GET, and the payload is parsed as a HomeRank
     * inside BaseBean. Because nothing in the request varies, every subscription sends an
     * identical request. The Observable Retrofit returns is cold and does not cache, so each
     * subscriber triggers its own network call and gets its own result. Connection or parsing
     * failures reach the subscriber's error callback. With Retrofit's RxJava 2 call adapter, a
     * non-2xx status also ends there, as an HttpException.
     */
    @GET("labage/app/getIndexRank")
    Observable<BaseBean<HomeRank>> getHomeRank();

    /**
     * Fetches QR code data for a mobile number. The response is read directly as QRimage, outside
     * the BaseBean wrapper the neighbouring methods use, so any status or data fields the server
     * returns must be modelled on QRimage itself. For example, mobile "abc" produces
     * labage/app/qrcode/url?mobile=abc. Retrofit percent-encodes reserved characters in the value
     * before sending, and a null mobile leaves the parameter out entirely.
     */
    @GET("labage/app/qrcode/url")
    Observable<QRimage> getQR(@Query("mobile") String mobile);

    /**
     * Sends a message notice whose parameters come from a map, and each map entry becomes one
     * query parameter of the GET. Retrofit rejects a null map, or a null key or value inside it,
     * with an IllegalArgumentException when it builds the request, so callers must remove or fill
     * such entries first. An empty map sends the bare path. Parameters follow the map's iteration
     * order, which a HashMap does not fix, so nothing should depend on their order. A key cannot
     * repeat, because a map holds one value per key.
     */
    @GET("labage/app/sendMsgNotice")
    Observable<BaseBean<BaseNoBean>> sendMsgNotice(@QueryMap Map<String, String> parms);

    /**
     * Lists the dealers under a center, matched by the center's name. For example, centerName
     * "north" gives labage/app/clue/getDealerListByCenter?centerName=north, and a null centerName
     * omits the parameter. The payload is read as a List of Dealer because Retrofit passes the
     * whole generic type BaseBean<List<Dealer>> to the converter. A return type written only as
     * the raw BaseBean would lose that element type, and the data would not be parsed as Dealer
     * objects.
     */
    @GET("labage/app/clue/getDealerListByCenter")
    Observable<BaseBean<List<Dealer>>> getDealerLis(@Query("centerName") String centerName);

    /**
     * Lists the sales users of one dealer. dealerId is a String rather than a number, so the value
     * is sent exactly as given after URL encoding; for example, dealerId "42" becomes
     * ?dealerId=42. As with the other clue organization lookups beside it, the payload is a List
     * inside BaseBean, here of SaleUser. Each subscription is a fresh request, so when a caller
     * switches dealers, an earlier subscription can still deliver its result after a later one
     * unless the caller disposes of it.
     */
    @GET("labage/app/clue/getSaleListByDealerId")
    Observable<BaseBean<List<SaleUser>>> getSalesLis(@Query("dealerId") String dealerId);

    /**
     * Fetches war zone areas as WarZoneBean items and sends no parameters. This is a different
     * endpoint from getPCList: this path sits under labage/app/clue/, while getPCList calls
     * labage/app/getAreaList and returns PCityBean items. The similar names make it easy to swap
     * the two when editing either path, and a swap would make the converter parse one endpoint's
     * JSON into the other's bean type.
     */
    @GET("labage/app/clue/getAreaList")
    Observable<BaseBean<List<WarZoneBean>>> getAreaList();

    /**
     * Fetches the organization list as ListOrgBean items with no parameters. The method name
     * getListOrg reverses the wording of the path's getOrgList, so a search by method name will
     * not find the path text, and a search by path will not find the method name.
     */
    @GET("labage/app/clue/getOrgList")
    Observable<BaseBean<List<ListOrgBean>>> getListOrg();

    /**
     * Fetches CoreBean items below a parent node named by parentId. For example, parentId "7"
     * sends labage/app/clue/getZoneList?parentId=7. The id is a plain query value, so a null
     * parentId is dropped from the URL, and the request reaches the server without any parentId
     * rather than failing in the app. The method name getZoneLis differs from the path's
     * getZoneList by its last letter, so searches for it should use one or the other form.
     */
    @GET("labage/app/clue/getZoneList")
    Observable<BaseBean<List<CoreBean>>> getZoneLis(@Query("parentId") String parentId);

    /**
     * 首页待办事项
     */
    @GET("labage/app/message/lists")
    Observable<BaseBean<List<MessageNewInfo>>> getOrderList(@Query("messageType") String messageType);

    /**
     * 首页邮政通知
     */
    @GET("labage/app/message/lists")
    Observable<BaseBean<List<MessageNewInfo>>> getOtherNoticeList(@Query("messageType") String messageType);

    /**
     * 首页政务通知
     */
    @GET("labage/app/message/lists")
    Observable<BaseBean<List<MessageNewInfo>>> getGovNoticeList(@Query("messageType") String messageType, @Query("pageNo") int pageNo);


    /**
     * 顶部通知
     */
    @GET("labage/app/tasks/index")
    Observable<BaseBean<List<TaskInfo>>> getTaskInfoList();

    /**
     * 待线索归属审批信息
     */
    @GET("labage/app/clue/getWaitForList")
    Observable<BaseBean<TestBean>> getClueAppr(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 任务详情
     *
     * @param id
     * @return
     */
    @GET("labage/app/tasks/detail")
    Observable<BaseBean<List<TaskInfo>>> getTaskInfodetail(@Query("id") String id);

    /**
     * 车型简介
     * app/new/share/add
     */
    @POST("labage/app/new/share/add")
    Observable<BaseBean<BaseNoBean>> ShareAdd(@Body Map<String, String> body);

    /**
     * 提交数据分析
     */
    @POST("labage/marketingBuryingPoint/save")
    Observable<BaseBean<BaseNoBean>> marketingBuryingPoint(@Body Map<String, String> body);

    /**
     * 点击统计
     */
    @GET("labage/app/click/add.do")
    Observable<BaseBean<JsonElement>> getFreaClick(@Query("id") String id);


    /**
     * 提交反馈
     */
    @POST("labage/app/feedBack/insertFeedBackInfo")
    Observable<BaseBean<JsonElement>> putBacks(@Body Map<String, String> body);

    /**
     * 回复内容
     */
    @POST("labage/app/feedBack/feedBackInfo")
    Observable<BaseBean<JsonElement>> putReply(@Body Map<String, String> body);

    /**
     * 列表
     */
    @GET("labage/app/feedBack/getMyFeedBacks")
    Observable<BaseBean<List<ReplyInfo>>> getMyCallBackList();

    /**
     * 列表
     */
    @GET("labage/app/feedBack/getFeedBacks")
    Observable<BaseBean<List<ReplyInfo>>> getAllCallBackList();

    /**
     * 删除
     */
    @POST("labage/app/feedBack/deleteInfoById")
    Observable<BaseBean<JsonElement>> deleteMyCallBack(@Query("id") String id);

    /**
     * 门店报表
     *
     * @return
     */
    @GET("labage/app/report/shop")
    Observable<BaseBean<List<ReportShopBean>>> reportShop(@Query("page") int page, @Query("pageSize") int pageSize, @Query("sortType") String sortType, @Query("sort") String sort, @Query("mobile") String mobile, @Query("type") int type, @Query("start") String start, @Query("end") String end);

    /**
     * 门店报表
     *
     * @param map
     * @return
     */
    @GET("labage/app/report/shop")
    Observable<BaseBean<List<ReportShopBean>>> reportShop(@Query("page") int page, @Query("pageSize") int pageSize, @Query("sortType") String sortType, @Query("sort") String sort, @QueryMap HashMap<String, String> map, @Query("mobile") String mobile, @Query("type") int type, @Query("start") String start, @Query("end") String end);

    /**
     * 区域报表
     *
     * @param id
     * @param type
     * @return
     */
    @GET("labage/app/report/area")
    Observable<BaseBean<List<ReportAreaBean>>> reportArea(@Query("id") String id, @Query("type") int type, @Query("mobile") String mobile);

    /**
     * 区域报表
     *
     * @param type
     * @return
     */
    @GET("labage/app/report/area")
    Observable<BaseBean<List<ReportAreaBean>>> reportArea(@Query("type") int type, @Query("mobile") String mobile);


    /**
     * 数量报表
     *
     * @param timeType
     * @param mobile
     * @return
     */
    @GET("labage/app/report/count")
    Observable<BaseBean<ReportCountBean>> reportCount(@Query("timeType") int timeType, @Query("mobile") String mobile);

    /**
     * 排名报表
     *
     * @param timeType   1昨日，2上周    4当月，5上月
     * @param searchType 1奖励，2卡券
     * @return
     */
    @GET("labage/app/report/rank")
    Observable<BaseBean<List<ReportRankBean>>> reportRank(@Query("timeType") int timeType, @Query("searchType") int searchType);

    /**
     * 报表搜索
     *
     * @param name
     * @param type
     * @return
     */
    @GET("labage/app/report/search")
    Observable<BaseBean<List<ReportSearchBean>>> reportSearch(@Query("name") String name, @Query("type") int type);

    /**
     * 获取手机对应的信息
     *
     * @param tel 手机号
     * @return
     */
    @POST("labage/users/get_user_info_by_tel")
    Observable<BaseBean<GetUserInfoByTelBean>> getUserInfoByTel(@Body Map<String, String> tel);

    /**
     * 修改用户的信息
     *
     * @param changeinfo 要改动的信息
     * @return
     */
    @POST("labage/users/update_user_info_by_tel")
    Observable<BaseBean<BaseNoBean>> updateUserInfo(@Body Map<String, String> changeinfo);

    /**
     * 获取视频详情
     *
     * @param videoid video id
     * @return
     */
    @POST("labage/video/get_video_detail")
    Observable<BaseBean<GetWonderfulVideoBean>> getWonderfulVideoDetail(@Body Map<String, String> videoid);

    /**
     * 通过city_id 获取所属品牌列表信息
     *
     * @param city_id city id
     * @return
     */
    @POST("labage/app/autohomeBrands/queryByAutohomeBrandId")
    Observable<BaseBean<List<CarStyleBean>>> queryByAutohomeBrandId(@Body Map<String, String> city_id);

    /**
     * 我的车云店-获取车云店FC首页商家列表
     *
     * @return
     */

    @GET("labage/app/getMyCloudShopList.do")
    Observable<BaseBean<List<MyCloudShopListBean>>> getMyCloudShopList(@Query("usermobile") String usermobile,
                                                                       @Query("isMini") String isMini);

    /**
     * 我的车云店-获取车云店FC首页模块展示名
     *
     * @return
     */

    @GET("labage/app/getCloudShopModuleList.do")
    Observable<BaseBean<CloudShopModeleBean>> getCloudShopModuleList(@Query("usermobile") String usermobile);

    /**
     * 我的车云店-获取云店公共模块展示版块
     *
     * @return
     */


    @GET("labage/app/getDefaultCloudShopModuleList.do")
    Observable<BaseBean<CloudShopModeleBean>> getDefaultCloudShopModuleList();


    /**
     * 花边-获取资讯频道列表
     *
     * @param map
     * @return
     */

    @POST("labage/article/get_article_channel_list")
    Observable<BaseBean<ChannelList>> getArticleChannelList(@Body Map<String, String> map);

    /**
     * 花边-获取所有信息列表.
     *
     * @param map
     * @return
     */

    @POST("labage/article/get_article_info_list")
    Observable<BaseBean<HeadlineArticlesBean>> getArticleInfoList(@Body RequestArticleInfoListBean map);

    /**
     * 分享--对比菜单 查询车型
     */
    @POST("labage/app/rankList/queryLike")
    Observable<BaseBean<List<QueryBean>>> queryLike(@Body RequestQueryLike body);

    /**
     * 省市联动接口
     */
    @GET("labage/app/getAreaList")
    Observable<BaseBean<List<PCityBean>>> getPCList();

    /**
     * 分享车型查看更多对比菜单
     */
    @POST("labage/app/rankList/viewMore")
    Observable<BaseBean<ResponseViewMore>> viewMore(@Body RequestViewMore body);

    /**
     * 我的分享--获取车型展示
     */
    @FormUrlEncoded
    @POST("labage/app/rankList/queryMyShare")
    Observable<BaseBean<List<QueryMyShareBean>>> queryMyShare(@FieldMap Map<String, String> body);


    /**
     * /分享车型查看卡片
     */
    @FormUrlEncoded
    @POST("labage/app/rankList/shareInfo")
    Observable<BaseBean<ShareInfoBean>> shareInfo(@FieldMap Map<String, String> body);


    /**
     * 拓展活动
     */
    @GET("labage/app/getExpandActivityList.do")
    Observable<BaseBean<ShowActivityBean>> getExpandActivityList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("mobile") String mobile, @Query("activityStatus") String activityStatus, @Query("activityType") String activityType, @Query("conditions") String conditions);

    /**
     * 我的意向人
     */
    @GET("labage/app/getKeepDataDetail.do")
    Observable<BaseBean<IntentionDetailBean>> getIntentionPeronDetail(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("activityId") String activityId, @Query("mobile") String mobile);

    /**
     * 拓展活动详情
     */
    @GET("labage/app/getExpandActivityDetail.do")
    Observable<BaseBean<ExpandActivityDetailBean>> getExpandActivityDetail(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("activityId") String activityId);

    /**
     * 指定参加活动的人
     */
    @POST("labage/app/saveAppointmentInto.do")
    Observable<BaseBean<String>> saveAppointmentInto(@Body RequestSaveAppointmentInto saveAppointmentInto);

    /**
     * 删除活动
     */
    @POST("labage/app/deleteExpandActivity.do")
    Observable<BaseBean<String>> deleteExpandActivity(@Query("activityId") String activityId);


    /**
     * 拓展活动二维码
     */
    @GET("labage/app/getExpandActivityQRCode.do")
    Observable<BaseBean<ExpandActivityQRCodeBean>> getExpandActivityQRCode(@Query("activityId") String activityId, @Query("shareMobile") String shareMobile);

    /**
     * 创建拓展活动
     */
    @POST("labage/app/addOneselfActivity.do")
    Observable<BaseBean<String>> createEvent(@Body Map<String, Object> params);

    /**
     * 我的车云店修改顺序
     */
    @POST("labage/app/updateCloudShopModuleSorting.do")
    Observable<BaseBean<String>> updateCloudShopModuleSorting(@Body LinkedHashMap<String, String> mapList);


    /**
     * 下载文件
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * /我的车云店-车辆展示-获取车辆列表
     */
    @GET("labage/app/getMyCloudShopVehicleList.do")
    Observable<BaseBean<GetVehicleSeriesListBean>> getMyCloudShopVehicleList(@Query("usermobile") String usermobile,
                                                                             @Query("seriesName") String seriesName);


    /**
     * 获取驾驶证信息
     */
    @GET("labage/app/fly/getDriverLicenseInfo")
    Observable<BaseBean<DrivingInfoBean>> getDriverLicenseInfo(@Query("vin") String vin);

    /**
     * 添加车牌到管家app
     */
    @GET("labage/app/fly/addPlateNumToHouseKeeper")
    Observable<BaseBean<BaseNoBean>> addPlateNumToHouseKeeper(@Query("proofImg") String proofImg, @Query("mobile") String mobile, @Query("vin") String vin);

    /**
     * 忘记密码
     */
    @POST("labage/app/thirdParty/passwordForget")
    Observable<BaseBean<BaseNoBean>> passwordForget(@Body Map<String, String> body);


    /**
     * 获取验证码
     */
    @POST("labage/app/thirdParty/sendCheckCode")
    Observable<BaseBean<BaseNoBean>> sendCheckCode(@Body Map<String, String> body);

    /**
     * 获取待领取信息
     *
     * @return
     */
    @GET("labage/app/getWaitPacketInfo")
    Observable<BaseBean<WaitPacketInfoBean>> getWaitPacketInfo(@QueryMap Map<String, String> param);

}
