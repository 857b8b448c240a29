/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which HttpClient turns into one
 * shared implementation whose calls return RxJava Observables of HttpResult, meant to be
 * subscribed with a BaseObserver. Every declared path is relative and is resolved against the
 * Retrofit base URL. Most calls are form-encoded, so @Field and @FieldMap values become key=value
 * pairs in the body. The upload, relearn and question calls are multipart, and submit sends a raw
 * RequestBody. Boolean @Header parameters are sent as the text true or false, and calls without
 * them send no token header.
 */
package com.drarovik.main.chaosw.net;

import com.drarovik.main.chaosw.mvp.model.AboutUs;
import com.drarovik.main.chaosw.mvp.model.AgreementDetails;
import com.drarovik.main.chaosw.mvp.model.Appupdate;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.Combor;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.mvp.model.Coupons;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.model.CourseHome;
import com.drarovik.main.chaosw.mvp.model.CoursesPlay;
import com.drarovik.main.chaosw.mvp.model.CreateOrder;
import com.drarovik.main.chaosw.mvp.model.EvaluationDetails;
import com.drarovik.main.chaosw.mvp.model.EvaluationRecordBean;
import com.drarovik.main.chaosw.mvp.model.EvaluationSectionBean;
import com.drarovik.main.chaosw.mvp.model.GetClassCourse;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.GetReview;
import com.drarovik.main.chaosw.mvp.model.HeadPic;
import com.drarovik.main.chaosw.mvp.model.Help;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.Learning;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.mvp.model.MakeSureOrder;
import com.drarovik.main.chaosw.mvp.model.MyAgreement;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.drarovik.main.chaosw.mvp.model.MyCourse;
import com.drarovik.main.chaosw.mvp.model.MyNote;
import com.drarovik.main.chaosw.mvp.model.MyPackageCourses;
import com.drarovik.main.chaosw.mvp.model.MyQuestionBankBean;
import com.drarovik.main.chaosw.mvp.model.Order;
import com.drarovik.main.chaosw.mvp.model.OrderDetail;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.mvp.model.Pay;
import com.drarovik.main.chaosw.mvp.model.QuestionHome;
import com.drarovik.main.chaosw.mvp.model.SectionBean;
import com.drarovik.main.chaosw.mvp.model.Share;
import com.drarovik.main.chaosw.mvp.model.TopicRecordBean;
import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.mvp.model.WrongRecordBean;
import com.drarovik.main.chaosw.topic.TopicBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/*
    公共头部参数
    token：是否登录，true：登录，false：未登录
    encrypt：请求参数是否加密，false：不需要加密，true：需要加密
*/
public interface Api {

    /**
     * Interface fields are implicitly public static final. No fixed method here declares this
     * path, so it can be reached only through a method taking the suff_url path parameter,
     * getTopic or submit. Because that parameter is encoded=true, Retrofit inserts the text as is,
     * so assess/test becomes two path segments. Without encoded=true the slash would be sent as
     * %2F, and the server would see a single segment.
     */
    String EVALUATION_URL = "assess/test";
    /**
     * Like every suffix here, it has no leading slash, so Retrofit appends it to the base URL. For
     * example, a base ending in .../api/ gives .../api/paper/getInfo, while a leading slash would
     * replace the base URL's own path. Sent through getTopic, the reply is parsed as a list of
     * TopicBean. The single-PaperBean paper/detail call is a separate fixed method.
     */
    String PAPER_URL = "paper/getInfo";
    /**
     * This is a suffix for the suff_url methods and differs from the fixed assess/knowledge path
     * used by getEvaluationknowledge. The two must not be swapped: the fixed call parses
     * EvaluationSectionBean items, while getTopic with this suffix expects TopicBean items.
     */
    String PHASEEVALUATION_URL = "assess/knowledge_items";
    String SECTION_URL = "chapter/get_list";
    /**
     * This is a submission suffix. submit is the only suff_url method that sends a body without
     * form encoding. It carries explicit Content-Type and Accept application/json headers along
     * with the boolean token and encrypt headers. Its reply is parsed as TopicResultBean, the same
     * type that the fixed assess/statistics and record/statistics calls return.
     */
    String SUBMIT_EVALUATION_URL = "assess/submit";
    /**
     * Matches the mock-exam submission path named in submit's comment. Because submit takes a
     * ready RequestBody, turning the answers into JSON is the caller's job. HttpClient.JSON
     * carries the same application/json type.
     */
    String SUBMIT_PAPER_URL = "paper/submit";
    /**
     * Matches the chapter-practice submission path named in submit's comment. suffUrl is a plain
     * String, so a misspelled value still compiles and only fails when the request runs. A non-2xx
     * reply then arrives as Retrofit's HttpException, which BaseObserver reports as a connection
     * failure.
     */
    String SUBMIT_SECTION_URL = "chapter/submit";

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<HttpResult<LoginBean>> Login(@Header("token") boolean token, @FieldMap Map<String, Object> map);


    /**
     * 阅读协议签字
     */
    @FormUrlEncoded
    @POST("mycourse/sign_agreement")
    Observable<HttpResult<HttpData>> signAgreement(@FieldMap Map<String, Object> map);

    /**
     *验证码
     */
    @FormUrlEncoded
    @POST("user/getcode")
    Observable<HttpResult<String>> getCode(@Header("token") boolean token, @FieldMap Map<String, Object> map);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResult<LoginBean>> Register(@Header("token") boolean token, @FieldMap Map<String, Object> map);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("user/findpassword")
    Observable<HttpResult<HttpData>> ResetPwd(@Header("token") boolean token, @FieldMap Map<String, Object> map);

    /**
     * 关于我们
     */
    @FormUrlEncoded
    @POST("personal/about_us")
    Observable<HttpResult<AboutUs>> AboutUs(@Header("token") boolean token, @FieldMap Map<String, Object> map);


    /**
     * 帮助中心
     */
    @FormUrlEncoded
    @POST("personal/help_centre")
    Observable<HttpResult<Help>> Help(@Header("token") boolean token, @FieldMap Map<String, Object> map);


    /**
     * 反馈
     */
    @FormUrlEncoded
    @POST("personal/feedback")
    Observable<HttpResult<HttpData>> feedback(@Header("token") boolean token, @FieldMap Map<String, Object> map);

    /**
     * 版本检查
     */
    @FormUrlEncoded
    @POST("version/check")
    Observable<HttpResult<Appupdate>> versionCheck(@Header("token") boolean token, @FieldMap Map<String, Object> map);

    /**
     * 获取机构图标
     */
    @FormUrlEncoded
    @POST("version/getAgencyImg")
    Observable<HttpResult<LoginBean.AgencyIconBean>> getAgencyInfo(@Header("token") boolean token, @FieldMap Map<String, Object> map);


    /**
     * 我的课程
     */
    @POST("mycourse/getCourse")
    Observable<HttpResult<List<MyCourse>>> myCourses();

    /**
     * 课程首页
     */
    @FormUrlEncoded
    @POST("course/getCourseList")
    Observable<HttpResult<CourseHome>> CourseHome(@Header("token") boolean token, @FieldMap Map<String, Object> map);

    /**
     * 获取课程详情
     */
    @FormUrlEncoded
    @POST("course/detail")
    Observable<HttpResult<CourseDetails>> courseDetails(@FieldMap Map<String, String> map);


    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("buy/createOrder")
    Observable<HttpResult<CreateOrder>> createOrder(@FieldMap Map<String, String> map);


    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("buy/pay")
    Observable<HttpResult<Pay>> pay(@FieldMap Map<String, String> map);

    /**
     * 支付状态
     */
    @FormUrlEncoded
    @POST("buy/queryOrder")
    Observable<HttpResult<HttpData>> paymentState(@FieldMap Map<String, String> map);


    /**
     * 支付方式列表
     */
    @POST("order/checkPayMode")
    Observable<HttpResult<List<String>>> MethodOfPayment();

    /**
     * 订单详情
     * sn：  订单编号
     */
    @FormUrlEncoded
    @POST("order/detail")
    Observable<HttpResult<OrderDetail>> orderDetail(@Field("sn") String sn);

    /**
     * 订单列表
     * status：  订单状态
     * page  ：  页码
     */
    @FormUrlEncoded
    @POST("order/get_list")
    Observable<HttpResult<PageBean<List<Order>>>> order(@Field("status") String status, @Field("page") String page);


    /**
     * 上传播放记录
     */
    @FormUrlEncoded
    @POST("play/playLog")
    Observable<HttpResult<HttpData>> uploadPlayRecord(@Field("lessonId") String lesson_id, @Field("pos") String pos, @Field("type") String type, @Field("class_id") String class_id);


    /**
     * 获取播放的视频地址
     */
    @FormUrlEncoded
    @POST("play/get_video")
    Observable<HttpResult<GetPlayUrl>> getPlayUrl(@Field("lesson_id") String lesson_id);

    /**
     * 获取下载的视频地址
     */
    @FormUrlEncoded
    @POST("play/get_down_url")
    Observable<HttpResult<GetPlayUrl>> getDownloadUrl(@Field("lesson_id") String lesson_id);

    /**
     * 写笔记
     */
    @FormUrlEncoded
    @POST("note/write")
    Observable<HttpResult<HttpData>> addNotes(@FieldMap Map<String, String> map);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("favorite/cancel")
    Observable<HttpResult<Object>> cancalCollect(@FieldMap Map<String, Object> map);

    /**
     * 优惠券列表
     */
    @FormUrlEncoded
    @POST("order/coupon_list")
    Observable<HttpResult<PageBean<List<Coupons>>>> coupons(@Field("type") String type, @Field("page") String page);

    /**
     * 上传文件
     */
    @Multipart
    @POST("personal/upload")
    Observable<HttpResult<HeadPic>> uploadFile(@Part List<MultipartBody.Part> file,@PartMap Map<String,RequestBody> param);

    /**
     * 笔记列表
     */
    @FormUrlEncoded
    @POST("note/get_list")
    Observable<HttpResult<MyNote>> myNote(@Field("classId") String classId, @Field("page") int page);

    /**
     * 删除笔记
     * ids ：要删除的笔记id
     */
    @FormUrlEncoded
    @POST("note/remove")
    Observable<HttpResult<HttpData>> removeNote(@Field("ids") String ids);

    /**
     * 修改笔记
     */
    @FormUrlEncoded
    @POST("note/edit")
    Observable<HttpResult<HttpData>> editNote(@Field("id") String id,@Field("content") String content);

    /**
     * 获取题库
     */
    @FormUrlEncoded
    @POST("tkproduct/gettiku")
    Observable<HttpResult<QuestionHome>> gettiku(@Header("token") boolean token, @FieldMap Map<String, Object> map);

    /**
     * 课程的分享
     */
    @FormUrlEncoded
    @POST("course/Share")
    Observable<HttpResult<Share>> share(@Field("class_id") String class_id);

    /**
     * 获取用户的学习情况
     */
    @POST("personal/learning")
    Observable<HttpResult<Learning>> learning();

    /**
     * 登出
     */
    @POST("personal/logout")
    Observable<HttpResult<Object>> logout();


    /**
     * 更改密码
     */
    @FormUrlEncoded
    @POST("personal/updatePass")
    Observable<HttpResult<Object>> alterPsw(@FieldMap Map<String,String> map);

    /**
     * 更改手机号码
     */
    @FormUrlEncoded
    @POST("personal/updateMobile")
    Observable<HttpResult<Object>> alterPhone(@FieldMap Map<String,String> map);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("personal/reviseInfo")
    Observable<HttpResult<Object>> alterUserInfo(@FieldMap Map<String,String> map);

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("favorite/get_list")
    Observable<HttpResult<PageBean<List<TopicBean>>>> getCollect(@Field("page") int page);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("favorite/add")
    Observable<HttpResult<Object>> collect(@FieldMap Map<String,Object> stringObjectMap);


    /**
     * 获取套餐列表
     */
    @FormUrlEncoded
    @POST("course/getPackageList")
    Observable<HttpResult<Combor>> getCombor(@Header("token") boolean token, @FieldMap Map<String, Object> map);

    /**
     * 协议详情
     */
    @FormUrlEncoded
    @POST("mycourse/agreement")
    Observable<HttpResult<AgreementDetails>> CheckAgreement(@Field("agreement_log_id") String agreement_log_id);


    /**
     * 获取课程评价详情
     */
    @FormUrlEncoded
    @POST("mycourse/getClassReview")
    Observable<HttpResult<EvaluationDetails>> evaluationDetails(@Field("classId") String class_id);

    /***
     * 创建评论
     */
    @FormUrlEncoded
    @POST("mycourse/review")
    Observable<HttpResult<HttpData>> addEvaluation(@FieldMap Map<String, String> map);

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("course/get_review")
    Observable<HttpResult<PageBean<List<GetReview>>>> getReview(@Field("id") String id,@Field("page") String page,@Field("type") String type);

    /**
     * 课程评论点赞
     */
    @FormUrlEncoded
    @POST("course/upvote")
    Observable<HttpResult<HttpData>> upvoteReview(@Field("id") String review_id);

    /**
     * 获取套餐下的课程
     */
    @FormUrlEncoded
    @POST("mycourse/getPackageClass")
    Observable<HttpResult<List<MyPackageCourses>>> myPackageCourses(@Field("type") String type,@Field("package_id") String package_id);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("order/cancelOrder")
    Observable<HttpResult<HttpData>> cancelOrder(@Field("sn") String sn);


    /**
     * 获取班级的信息
     */
    @FormUrlEncoded
    @POST("mycourse/detail")
    Observable<HttpResult<String>> classDetails(@Field("id") String id);

    /**
     *  课程重学
     */
    @Multipart
    @POST("mycourse/relearn")
    Observable<HttpResult<HttpData>> heavyLearning(@Part List<MultipartBody.Part> file, @PartMap Map<String, RequestBody> param);

    /**
     * 获取课程信息
     */
    @POST("mycourse/getUserClassLesson")
    Observable<HttpResult<List<GetClassCourse>>> getClassCourse();

    /**
     * 课程播放信息
     */
    @FormUrlEncoded
    @POST("play/video")
    Observable<HttpResult<CoursesPlay>> myCoursesPlay(@FieldMap Map<String, String> map);

    /**
     * 删除课程记录
     */
    @FormUrlEncoded
    @POST("mycourse/delete")
    Observable<HttpResult<HttpData>> deleteRecords(@Field("ids") String ids);

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST("buy/order")
    Observable<HttpResult<MakeSureOrder>> makeSureOrder(@Field("type") String type, @Field("id") String id);

    /**
     * 获取考试科目
     */
    @POST("exam/getExamsSubject")
    Observable<HttpResult<List<CommonBean>>> getSubject();

    /**
     * 获取考试列表
     */
    @FormUrlEncoded
    @POST("exam/getExams")
    Observable<HttpResult<List<CommonBean>>> getExams(@Header("token") boolean token, @FieldMap Map<String, Object> map);


    /**
     * 我的题库列表
     */
    @POST("Mytiku/get_list")
    Observable<HttpResult<MyQuestionBankBean>> getMyQuestionList();

    /**
     * 获取题库套餐下的科目
     */
    @FormUrlEncoded
    @POST("tkproduct/getPackageSubject")
    Observable<HttpResult<List<CommonBean>>> getPackageSubject(@Field("package_id") String package_id);

    /**
     * 根据题库获取章节列表
     */
    @FormUrlEncoded
    @POST("tkproduct/knowledge")
    Observable<HttpResult<List<SectionBean>>> getSection(@Field("subjectId") String subjectId);


    /**
     * 获取题目，suffUrl 为接口路径
     */
    @FormUrlEncoded
    @POST("{suff_url}")
    Observable<HttpResult<List<TopicBean>>> getTopic(@Path(value="suff_url",encoded = true) String suffUrl, @FieldMap Map<String, Object> map);


    /**
     * 获取题库下试卷列表
     */
    @FormUrlEncoded
    @POST("tkproduct/getPaperList")
    Observable<HttpResult<PageBean<List<PaperBean>>>> getPaperList(@Field("page") int page, @Field("subjectId") String subjectId, @Field("typeId") int category_id, @Field("limit") int limit);

    /*
     * 获取智能评估的知识点
     */
    @POST("assess/knowledge")
    Observable<HttpResult<List<EvaluationSectionBean>>> getEvaluationknowledge();

    /*
     * 获取智能评估详情
     */
    @FormUrlEncoded
    @POST("assess/statistics")
    Observable<HttpResult<TopicResultBean>> getEvaluationDetail(@Field("id") int id);

    /**
     * 提交练习和提交模拟考试
     * 章节练习提交：url：chapter/submit
     * 模拟考试提交：url：paper/submit
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("{suff_url}")
    Observable<HttpResult<TopicResultBean>> submit(@Header("token") boolean token, @Header("encrypt") boolean encrypt, @Path(value="suff_url",encoded = true)String suffUrl
            , @Body RequestBody requestBody);

    /**
     * 试卷详情
     */
    @FormUrlEncoded
    @POST("paper/detail")
    Observable<HttpResult<PaperBean>> getPaperDetail(@Field("paper_id") String paper_id);

    /*
     * 错题记录数据统计
     */
    @POST("wrong_item/countInfo")
    Observable<HttpResult<List<WrongRecordBean>>> getErrorTypes();

    /**
     *获取错题列表
                page 页码
                type  类型
     */
    @FormUrlEncoded
    @POST("wrong_item/get_list")
    Observable<HttpResult<PageBean<List<TopicBean>>>> getErrorTypeList(@Field("type") int type ,@Field("page") int page);

    /**
     *获取章节练习记录
                  page 页码
     */
    @FormUrlEncoded
    @POST("record/get_knowledge")
    Observable<HttpResult<PageBean<List<TopicRecordBean>>>> getKnowledgeRecord(@Field("page") int page);


    /**
     *获取试卷记录
                   page 页码
     */
    @FormUrlEncoded
    @POST("record/get_paper")
    Observable<HttpResult<PageBean<List<TopicRecordBean>>>> getPaperRecord(@Field("page") int page);

    /**
     *智能评估历史
     *                type   类型
     *                page   分页
     */
    @FormUrlEncoded
    @POST("assess/history")
    Observable<HttpResult<PageBean<List<EvaluationRecordBean>>>> getEvaluationHistory(@Field("type") int type,@Field("page") int page);

    /**
     *记录统计
     */
    @FormUrlEncoded
    @POST("record/statistics")
    Observable<HttpResult<TopicResultBean>> getRecordStatistics(@Field("type") String type,@Field("id") int id);

    /**
     *获取问答列表
     */
    @FormUrlEncoded
    @POST("askanswer/get_list")
    Observable<HttpResult<MyAskanswer>> getAskanswer(@Field("classId") String classId, @Field("page") int page, @Field("is_reply") String  reply);


    /**
     * 提问
     */
    @Multipart
    @POST("askanswer/add")
    Observable<HttpResult<HttpData>> askQuestions(@Part List<MultipartBody.Part> file, @PartMap Map<String, RequestBody> param);

    /**
     *开始智能评估
     */
    @POST("exam/assess")
    Observable<HttpResult<Object>> alterEvaluation();


    /**
     * 协议签署列表
     */
    @POST("mycourse/agreement_list")
    Observable<HttpResult<MyAgreement>> MyAgreement();

    /**
     * 删除错题
     *      id : 错题id
     */
    @FormUrlEncoded
    @POST("wrong_item/remove")
    Observable<HttpResult<Object>> delWrong(@Field("id") int id);


    /**
     *  删除记录
     */
    @FormUrlEncoded
    @POST("record/delete")
    Observable<HttpResult<Object>> delRecord(@Field("ids") String ids, @Field("type") String type);


    /**
     * 上课记录
     * page：页码
     */
    @FormUrlEncoded
    @POST("mycourse/classes")
    Observable<HttpResult<PageBean<List<ClassRecord>>>> classRecord(@Field("page") String page);

}
