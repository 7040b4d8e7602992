/*
 * Holds the app's configuration in one singleton: relative interface paths on the portal server,
 * complete URLs for web pages and other services, identity-service constants, page sizes, colors
 * and article font sizes. Most members are constant strings or ints that callers read directly. A
 * few are mutable properties shared by the whole process. The coupon and avatar URL properties
 * build their URL in a custom setter from the id they are given, so a caller assigns the id and
 * then reads back the finished URL. getUUID reads the device's ANDROID_ID through the
 * application's content resolver each time it is called.
 */
package com.eldero.android.product.config

import android.annotation.SuppressLint
import android.provider.Settings
import com.eldero.android.complat.FBase
import kotlin.jvm.JvmField

/**
 * Because this is a Kotlin object, there is exactly one instance, and every mutable property in it
 * is global state. Changing SITEID, OPEN_SHARE or one of the URL properties changes it for all
 * readers, and nothing here synchronizes those writes.
 */
object BaseConfig {

    /**
     * 首次加载
     */
    const val FIRST_API = "jmportalzs/interfaces/first.do"

    /**
     * 闪屏页广告
     */
    const val SPLASH_API = "jmportalzs/interfaces/splash.do"

    /**
     * 栏目List
     */
    const val CHANNEL_LIST_API = "jmportalzs/interfaces/getchannellist.do"

    /**
     * 图片接口数据
     */
    const val PIC_API = "jmportalzs/interfaces/pic.do"

    /**
     * 内容列表
     */
    const val INFOLIST_API = "jmportalzs/interfaces/infolist.do"

    /**
     * 文章详情
     */
    const val INFO_DETAIL_API = "jmportalzs/interfaces/infodetail.do"

    /**
     * 圈子首页接口
     */
    const val CHANCATES_API = "jmportalzs/interfaces/chancates.do"

    /**
     * 圈子二级页面接口
     */
    const val CATES_API = "jmportalzs/interfaces/cates.do"

    /**
     * 圈子三级页面接口
     */
    const val NEXT_CATES_API = "jmportalzs/interfaces/nextlevelcates.do"

    /**
     * 是否有分享权限
     */
    const val HAS_SHARE_API = "jmportalzs/web/share.jsp"

    /**
     * 文章浏览数
     */
    const val ARTICLE_API = "jmportalzs/interfaces/infocontent.do"

    /**
     * 是否已订阅
     */
    const val IS_COLLECT_API = "jmportalzs/interfaces/realCollect.do"

    /**
     * 订阅
     */
    const val COLLECT_API = "jmportalzs/interfaces/collect.do"

    /**
     * 退订
     */
    const val CANCEL_COLLECT_API = "jmportalzs/interfaces/cancelCollect.do"

    /**
     * 订阅列表接口
     */
    const val COLLECT_LIST_API = "jmportalzs/interfaces/inquireCollect.do"

    /**
     * 内容搜索接口
     */
    const val SEARCH_INFOLIST_API = "jmportalzs/interfaces/searchinfolist.do"

    /**
     * 搜索类型
     */
    const val SEARCH_TYPE = "0"

    /**
     * 添加点赞
     */
    const val PRAISE_ADD_API = "jmportalzs/interfaces/info/praise_add.do"

    /**
     * 显示点赞数
     */
    const val PRAISE_SHOW_API = "jmportalzs/interfaces/info/praise_show.do"

    /**
     * 获取天气信息
     */
    const val WEATHER_INTERFACE_URL =
        "http://203.0.113.10:8086/szzz/weather/getWeatherInfo?province=henan&city=zhengzhou&_api_version=1.0.0&_api_name=szzz_getWeatherInfo"

    /**
     * 添加足迹
     */
    const val ADD_FOOTMACK_API = "jmportalzs/interfaces/zuji/addZuji.do"

    /**
     * 删除足迹
     */
    const val DELETE_FOOTMACK_API = "jmportalzs/interfaces/zuji/deleteZuji.do"

    /**
     * 足迹列表
     */
    const val FOOTMACK_LIST_API = "jmportalzs/interfaces/zuji/getZujiList.do"

    /**
     * 足迹年月
     */
    const val DATE_LIST_API = "jmportalzs/interfaces/zuji/getDateList.do"

    /**
     * 评论列表
     */
    const val COMMENT_LIST_API = "jmportalzs/interfaces/comment/getCommentList.do"

    /**
     * 添加评论
     */
    const val COMMENT_ADD_API = "jmportalzs/interfaces/comment/addComment.do"

    /**
     * 城市数据
     */
    const val AREA_API = "jmportalzs/interfaces/Bszn/getArea.do"

    /**
     * 本地城市数据
     */
    const val SITE_API = "jmportalzs/interfaces/Bszn/getLocalArea.do"

    /**
     * 应用列表
     */
    const val APPLIST_API = "jmportalzs/interfaces/getapplist.do"

    /**
     * Like most paths here, this one has no scheme or host, so it has to be joined to a base
     * address before it can be requested. Only the constants that begin with http or https are
     * complete URLs.
     */
    const val APP_SIZE_API = "jmportalzs/interfaces/Bszn/getAppSize.do"

    /**
     * 服务列表，getlist接口
     */
    const val WORK_LIST_API = "jmportalzs/interfaces/Bszn/serviceListByParams.do"

    /**
     * 收藏列表，getlist接口
     */
    const val WORK_COLLECT_LIST_API = "jmportalzs/interfaces/Bszn/serviceCollectQuery.do"

    /**
     * 个人主题分类，
     */
    const val WORK_GR_THEME_API = "jmportalzs/interfaces/Bszn/listPersonzt.do"

    /**
     * 企业主题分类
     */
    const val WORK_FR_THEME_API = "jmportalzs/interfaces/Bszn/listEnterprisezt.do"

    /**
     * 办件数量
     */
    const val MINE_BANJIAN_COUNT_API = "jmportalzs/interfaces/Bszn/queryApasinfoList.do"

    /**
     * 登录验证
     */
    const val IDAAS_AUTH_API = "jmportalzs/interfaces/Csb/registerVerify.do"

    /**
     * 发送短信(注册/忘记密码)
     */
    const val IDAAS_SEND_CODE_API = "jmportalzs/interfaces/Csb/register.do"

    /**
     * 忘记密码跳转
     */
    const val IDAAS_FORGETPWD_SEND_CODE_API = "jmportalzs/interfaces/Csb/forgetPassword.do"

    /**
     * 提交更改密码
     */
    const val IDAAS_FORGETPWD_SUBMIT_API = "jmportalzs/interfaces/Csb/passwordSubmit.do.do"

    /**
     * 验证验证码是否通过
     */
    const val IDAAS_CODE_VERIFY_API = "jmportalzs/interfaces/Csb/registerVerify1.do"

    /**
     * 根据校验时生成的token完成注册
     */
    const val IDAAS_REGISTER_API = "jmportalzs/interfaces/Csb/registerVerify2.do"

    /**
     * 自然人登录
     */
    const val IDAAS_NATURAL_LOGIN_API = "jmportalzs/interfaces/Csb/logon.do"

    /**
     * 禁用用户
     */
    const val IDAAS_DISABLE_USER_API = "jmportalzs/interfaces/Csb/disableUser.do"

    /**
     * 启用用户
     */
    const val IDAAS_ENABLE_USER_API = "jmportalzs/interfaces/Csb/enaleUser.do"

    /**
     * 认证结果
     */
    const val IDAAS_AUTH_RESULT_API = "jmportalzs/interfaces/Csb/authentication_result.do"

    /**
     * 法人登录并换取token
     */
    const val IDAAS_LEGAL_LOGIN_API = "jmportalzs/interfaces/Csb/legalLogin.do"

    /**
     * 支付宝登录
     */
    const val IDAAS_ALIPAY_LOGIN_API = "jmportalzs/interfaces/Csb/applogin.do"

    /**
     * app认证信息初始化
     */
    const val IDAAS_INIT_AUTH_API = "jmportalzs/interfaces/Csb/initAuthentication.do"

    /**
     * 检查用户认证等级
     */
    const val IDAAS_LOAD_AUTH_LEVEL_API = "jmportalzs/interfaces/Csb/authenticationLevel.do"

    /**
     * 短信登录自然人
     * 传手机号，发送短信号登录
     */
    const val IDAAS_NATURAL_PHONECODE_API = "jmportalzs/interfaces/Csb/sms.do"

    /**
     * 获取短信的token，短信登录
     */
    const val IDAAS_NATURAL_LOGIN_BY_CODE_API = "jmportalzs/interfaces/Csb/loginWithSms.do"

    /**
     * 短信登录法人
     *  传手机号，发送短信号登录
     */
    const val IDAAS_LEGAL_PHONECODE_API = "jmportalzs/interfaces/Csb/smsOfLegal.do"

    /**
     * 获取短信的token，短信登录
     */
    const val IDAAS_LEGAL_LOGIN_BY_CODE_API = "jmportalzs/interfaces/Csb/loginWithSmsOfLegal.do"

    /**
     * 自然人获取用户信息
     */
    const val IDAAS_GET_NATURAL_USERINFO_API = "jmportalzs/interfaces/Csb/details.do"

    /**
     * 法人认证
     */
    const val IDAAS_LEGAL_AUTH_API = "jmportalzs/interfaces/Csb/legalLevel.do"

    /**
     * 法人获取用户信息
     */
    const val IDAAS_GET_LEGAL_USERINFO_API = "jmportalzs/interfaces/Csb/legalDetails.do"

    /**
     * 修改昵称
     */
    const val IDAAS_MODIFY_NICKNAME_API = "jmportalzs/interfaces/Csb/modifyNickName.do"

    /**
     * 我的消息
     */
    const val MESSAGE_LIST_API = "jmportalzs/interfaces/Csb/messageList.do"

    /**
     * 上传头像
     */
    const val IDAAS_UPLOAD_AVATAR_API = "jmportalzs/interfaces/Csb/avatarUpload.do"

    /**
     * 刷新token
     */
    const val IDAAS_REFRESH_TOKEN_API = "jmportalzs/interfaces/Csb/refreshToken.do"

    /**
     * idaas自然人 认证需要的内容
     */
    const val IDASS_AUTHID_NATURAL = "YOUR_IDAAS_NATURAL_AUTH_ID"
    /**
     * This user-type value goes with IDASS_AUTHID_NATURAL just above. Together they form the
     * natural-person pair of identity constants, and the two must stay consistent with each other.
     */
    const val IDASS_USEARTYPE_NATURAL = "NATURAL_PERSON"

    /**
     * idaas法人 认证需要的内容
     */
    const val IDASS_AUTHID_LEGAL = "YOUR_IDAAS_LEGAL_AUTH_ID"
    /**
     * This is the legal-person counterpart of the natural pair. Code that picks a user type has to
     * take its auth id from the same pair, or the two values will not match.
     */
    const val IDASS_USEARTYPE_LEGAL = "LEGAL_PERSON"

    /**
     * 我的钱包
     */
    const val MINE_PAY_URL =
        "https://app.city-portal.example/jmopen/webapp/html5/userspay/index.html"

    /**
     * 我的积分
     */
    const val MINE_POINT_URL = "https://cdn.city-portal.example/digitalcnzz/digitalcnzz-point-h5/index.html#/score"

    /**
     * 签到积分页
     */
    const val SIGN_POINT_URL = "https://cdn.city-portal.example/digitalcnzz/digitalcnzz-point-h5/index.html"

    /**
     * 我的卡包
     */
    const val MINE_CARD_URL = "https://app.city-portal.example/jmopen/webapp/html5/wdkb/index.html"

    /**
     * 我的公积金
     */
    const val MINE_GJJ_API = "jmportalzs/interfaces/gjj/getGjjInfo.do"

    /**
     * 我的帐号
     */
    const val MINE_ACCOUNT_URL =
        "https://app.city-portal.example/jmopen/webapp/html5/330gjj/index.html"

    /**
     * 一件事-公积金
     */
    const val ONE_THING_GJJ_URL =
        "https://app.city-portal.example/jmopen/webapp/html5/330gjj/index.html"

    /**
     * 一件事二级页面
     */
    const val ONE_THING_URL =
        "https://app.city-portal.example/jmopen/webapp/html5/yjszqlb/index.html"


    /**
     * 意见反馈
     */
    const val FEEDBACK_URL = "https://app.city-portal.example/jmopen/webapp/html5/suggest/index.html"

    /**
     * 重置密码
     */
    const val RESET_PWD_URL =
        "https://app.city-portal.example/jmopen/webapp/html5/resetpwd/index.html"

    /**
     * 用户信息
     */
    const val USER_INFO_URL =
        "https://app.city-portal.example/jmopen/webapp/html5/validatelogin/index.html"

    /**
     * 我的预约排队
     */
    const val MINE_APPRAISE_URL =
        "https://app.city-portal.example/jmopen/webapp/html5/wdpjyy/index.html"

    /**
     * 智能机器人 Url
     */
    const val BEE_BOT_URL = "http://app.city-portal.example/jmopen/webapp/html5/beeBotZZTwo/index.html"
    /**
     * 我的钱包-> 我的办件
     */
    const val MINE_BANJIAN_URL =
        "https://app.city-portal.example/jmopen/webapp/html5/banjian/index.html"

    /**
     * 我的钱包-> 我的地址
     */
    const val MINE_ADDRESS_URL =
        "https://app.city-portal.example/jmopen/webapp/html5/dzgl/index.html"

    /**
     * 我的钱包-> 我的快递
     */
    const val MINE_EXPRESS_URL =
        "https://app.city-portal.example/jmopen/webapp/html5/emsyj/html/express.html"

    /**
     * 我的钱包-> 我的卡券
     */
    const val MINE_COUPON_URL = "https://app.city-portal.example:10032/coupon-01/#/cardpackage"

    /**
     * 获取应用密钥
     */
    const val JMOPEN_APP_SECRET_API =
        "https://app.city-portal.example/jmopen/interfaces/getAppSecret.do"

    /**
     * 用户信息统计
     */
    const val JMOPEN_STATISTICS_API =
        "https://app.city-portal.example/jmopen/interfaces/statisticsUserData.do"

    /**
     * 增加积分的接口
     */
    const val ADD_POINT_API = "https://app.city-portal.example:10019/point/point/add"

    /**
     * 校验用户授权
     */
    const val CHECK_USER_AUTH_API =
        "https://app.city-portal.example:10032/shangdingfen/user/checkUserAuthorization"

    /**
     * 获取用户积分
     */
    const val GET_USER_POINT_API = "https://app.city-portal.example:10019/point/user/point"
    /**
     * 查询积分商品分类
     */
    const val COUPON_CATEGORY_API = "https://app.city-portal.example:10032/coupon/api/v1/product/category/showathome"

    /**
     * 查询积分商品
     */
    const val COUPON_LIST_API = "https://app.city-portal.example:10032/coupon/api/v1/coupon/list"

    /**
     * 优惠券首页
     */
    const val COUPON_INDEX_URL = "https://cdn.city-portal.example/digitalcnzz/coupon-h5/index.html"

    /**
     * 查询积分信用分
     */
    const val GET_USER_SCORE_API = "https://app.city-portal.example:10032/shangdingfen/user/queryScore"

    /**
     * 积分信用商城
     */
    const val DIGITALZZ_CREDIT_URL = "https://cdn.city-portal.example/digitalcnzz/digitalzz-credit-h5/index.html#/"

    /**
     * 优惠券数量
     */
    const val COUPON_COUNT_API = "https://app.city-portal.example:10032/coupon/api/v1/coupon/count"

    /**
     * 领取优惠码，赋值时传入优惠券id
     */
    @JvmStatic
    var COUPON_GRANT_CODE_API = ""
        set(couponId) {
            // The assigned value is not stored as given; only the URL built from it is kept. For
            // example, assigning "42" makes the getter return the coupon path ending in
            // /coupon/42/grant_code. Until the first assignment the property holds an empty
            // string. The field is shared, so a caller should assign and then read right away,
            // before another caller can overwrite it.
            field = "https://app.city-portal.example:10032/coupon/api/v1/coupon/$couponId/grant_code"
        }

    /**
     * 兑换成功，赋值时传入优惠券id
     */
    @JvmStatic
    var COUPON_FETCH_API = ""
        set(couponId) {
            // This works the same way as the grant-code property, but the URL ends in /fetch.
            // Assigning "42" yields a URL ending in /coupon/42/fetch. With @JvmStatic, Java
            // callers reach the getter and setter as static methods on BaseConfig.
            field = "https://app.city-portal.example:10032/coupon/api/v1/coupon/$couponId/fetch"
        }

    /**
     * 打开领取优惠券二维码
     */
    const val COUPON_PAY_QRCODE_URL = "https://app.city-portal.example:10032/coupon-01/#/payqrcode?id="

    /**
     * 证照数量统计
     */
    const val DZZZ_COUNT_API = "http://203.0.113.20:8000/share/dzzzk_cyrzzsltj"

    /**
     * 第三方oauth2授权码获取token
     */
    const val DZZZ_OAYTH_API = "http://203.0.113.20:8088/epoint-sso-web/rest/oauth2/token"

    /**
     * This is a relative path, like the portal interface paths. Its directory segment differs from
     * theirs ("interface" rather than "interfaces"), so it cannot be built by swapping the file
     * name in a shared prefix.
     */
    const val UPLOAD_IMAGE_API = "jmportalzs/interface/scali.do"

    /**
     * 默认分享文案
     */
    const val SHREW_DEFAULT_URL = "https://app.city-portal.example/share.html"
    /**
     * This is the default share description. It is used together with SHREW_DEFAULT_URL just above
     * when there is no content-specific text to share.
     */
    const val SHREW_DEFAULT_SUBTEXT = "示例APP是由示例市数据中心发布的一款城市大脑APP，通过利用大数据、云计算、人工智能等前沿技术，为示例市民提供在线政务服务、生活服务、头条资讯、城市服务等一体化、个性化、精准化的“掌上办”综合移动应用。"


    /**
     * 比例配置
     */
    const val BANNER_INTERVAL = 4000  //轮播图轮播时间

    /**
     * 颜色配置
     *
     */
    const val COLOR_ONE = "#167ADE" //全局颜色参数
    /**
     * This currently has the same value as COLOR_ONE, but it is a separate constant. Either color
     * can be changed without affecting the other.
     */
    const val COLOR_TWO = "#167ADE"
    @JvmField
    val COLOR_THREE = arrayOf("#EB413D", "#FF8D31", "#379BCD", "#E66466", "#0AAFAA") //专刊颜色数组参数

    /**
     * 字体配置
     *
     */
    const val GOL_ARTICALTEXT_S_FONTSIZE = "14px"  //正文内容小字号大小
    /**
     * The font sizes are strings that carry the px unit, so they are CSS length values rather than
     * numbers. The S, M and L sizes form a scale of 14, 17 and 20.
     */
    const val GOL_ARTICALTEXT_M_FONTSIZE = "17px"  //正文内容中字号大小
    const val GOL_ARTICALTEXT_L_FONTSIZE = "20px"  //正文内容大字号大小
    /**
     * Each line height is paired with the font size of the same letter: 14px text with 24px
     * spacing, 17px with 27px, and 20px with 32px. Changing a size without its partner alters the
     * line spacing.
     */
    const val GOL_TEXT_LINEHEIGHT_S = "24px"  //小字号行间距
    const val GOL_TEXT_LINEHEIGHT_M = "27px"  //中字号行间距
    const val GOL_TEXT_LINEHEIGHT_L = "32px"  //大字号行间距
    /**
     * This sets the left and right padding of the article body, again as a CSS length string.
     */
    const val GOL_ARTICAL_PADDINGSIZE = "16px"  //正文频道的左右间距
    /**
     * The title size is 24px, larger than any of the three body sizes, so titles stay bigger at
     * every text-size setting.
     */
    const val GOL_ARTICAL_TITLE_FONTSIZE = "24px"  //正文标题字号大小
    /**
     * At 12px, the date size is the smallest of these font values.
     */
    const val GOL_ARTICAL_DATE_FONTSIZE = "12px"  //正文时间字号大小


    /**
     * 清单配置
     * 分享所需的参数，需和后台开发人员沟通确认。
     * 一般全局站点的分享码都是1，如果有特殊的站点则需要和后台开发人员沟通确认并修改。
     */
    @JvmField
    var SITEID = "1"

    /**
     * 清单配置
     *
     * 搜索页面其他结构显示名称。
     */
    @JvmField
    var searchHintStr = "请输入搜索关键字"

    /**
     * 清单配置
     * 搜索页面热搜显示栏目id和 推荐内容显示的个数。
     */
    const val SEARCH_HOT_RESOURCEID = "525" //热搜配置的栏目ID
    /**
     * The three subscription paths cover visitor status, subscribed-user status and the
     * subscribe/unsubscribe action.
     */
    const val NO_SUBSCRIPTION_API =
        "jmportalzs/interfaces/subscription/no_subscription.do" //查询游人状态接口名称
    const val HAVE_SUBSCRIPTION_API =
        "jmportalzs/interfaces/subscription/have_subscription.do" //查询已订阅用户状态接口名称
    /**
     * A single path handles both subscribing and unsubscribing. The choice between them has to
     * come from the request, because the path is the same for both.
     */
    const val ORDER_SUBSCRIPTION_API =
        "jmportalzs/interfaces/subscription/order_subscription.do" //用户订阅/退订接口名称
    /**
     * This is the interface path for the "more channels" menu. It uses the same relative form as
     * the other portal paths.
     */
    const val MORE_MENU_API = "jmportalzs/interfaces/findAllByType.do" //更多栏目的接口名称
    /**
     * This path returns the token for speech recognition, so it has to be called before a speech
     * request that needs that token.
     */
    const val SPEECH_GET_TOKEN_API =
        "jmportalzs/interfaces/speech/token.do" //语音识别token的接口名称

    /**
     * This is the page size for channel lists. With 10 items per page, the third page covers items
     * 21 to 30.
     */
    const val LIST_COUNT = 10           //栏目列表每页请求的数据量
    /**
     * Under a column in an article list, only 3 items are shown. This limit is separate from
     * LIST_COUNT.
     */
    const val COLUMNWITH_LIST_COUNT = 3   //文章列表中，专栏下方显示三条信息
    /**
     * The carousel shows at most 5 banners, each displayed for the 4000 ms set by BANNER_INTERVAL.
     */
    const val BANNER_LIST_COUNT = 5     //轮播图最多显示个数

    /**分享开关
     * 是否打开分享
     */
    @JvmStatic
    var OPEN_SHARE = true         //是否打开分享按钮，默认打开

    /**评论开关
     * 是否打开评论功能
     */
    const val OPEN_COMMENT = false  //是否打开评论编辑功能，默认关闭

    /**
     * 设备标识(ANDROID_ID)
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getUUID(): String {
        // The ID is read fresh on every call and is not cached. The lookup goes through the
        // application obtained from FBase.getBaseApp(), so the base application has to be
        // available before this is called. The HardwareIds suppression only silences the lint
        // check; it does not change what is returned.
        return Settings.Secure.getString(FBase.getBaseApp().contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * 头像地址，赋值时传入头像uuid
     */
    @JvmStatic
    var IDAAS_AVATAR_URL = ""
        set(avatarUuid) {
            // The assigned avatar uuid goes between the fixed image path and the fixed query
            // parameters, and only the finished URL is stored. Assigning "abc" makes the getter
            // return the image path ending in /abc, followed by the api name and version
            // parameters. Until the first assignment, the getter returns an empty string.
            field =
                "http://203.0.113.10:8086/public/image/$avatarUuid?_api_name=get_avatar_url_test_csb_cas&_api_version=1.0.0"
        }
}
