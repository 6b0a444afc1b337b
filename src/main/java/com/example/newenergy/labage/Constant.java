/*
 * Shared constants for the app: a key naming the stored account list, integer request, result and
 * view-change codes, keys for picture and amount values, and screen path strings grouped by
 * module. Each path is a slash-separated string whose first segment is the module group and whose
 * last segment is the screen name. Nothing here is computed. Code that refers to a constant picks
 * up any change to its value, while code that spells out the same literal does not.
 */
package com.example.newenergy.labage;

public class Constant {
    //账号列表的名字
    public static final String DEFAULT_ACCOUNT_LIST_NAME = "AccountList";
    /**
     * The two decimal codes 529 and 261 differ from every hex code below, so code comparing
     * request or result codes can tell each constant apart.
     */
    public static final int DEFAULT_REQUESTBIG_SAY_REFREASH=529;
    public static final int DEFAULT_RESULT_BIG_SAY_REFREASH=261;
    public static final String IMAGE = "picture";
    /**
     * In decimal the codes in this group are 1, 257, 258, 2 and 3, so the user request and result
     * pair sits apart from the three view codes.
     */
    public static final int DEFAULT_REQUEST_VIEW = 0x01;
    public static final int DEFAULT_REQUEST_USER = 0x0101;
    public static final int DEFAULT_RESULT_USER = 0x0102;
    public static final int DEFAULT_CHANGE_VIEW = 0x02;
    public static final int DEFAULT_NOCHANGE_VIEW = 0x03;

    /**
     * 金额
     */
    public static final String AMOUNT = "amount";


    public static final String ACTIVITY_URL_BROWSERACTIVITY = "/web/BrowserActivity";


    // |main|模块
    public static final String ACTIVITY_URL_MAINACTIVITY = "/main/MainActivity";
    public static final String ACTIVITY_URL_LOGINACTIVITY = "/main/LoginActivity";
    // |article|模块
    public static final String ACTIVITY_URL_MOREARTICLEACTIVITY = "/article/MoreArticleActivity";
    // |audio|模块
    public static final String ACTIVITY_URL_AUDIORECORDACTIVITY = "/audio/AudioRecordActivity";
    public static final String ACTIVITY_URL_RECORDACTIVITY = "/audio/RecordActivity";
    // |card|模块
    public static final String ACTIVITY_URL_CARDACTIVITY = "/card/CardActivity";
    public static final String ACTIVITY_URL_GREATTIMEACTIVITY = "/card/GreatTimeActivity";
    public static final String ACTIVITY_URL_CARDPERSONACTIVITY = "/card/CardPersonActivity";
    public static final String ACTIVITY_URL_SHARETITLEACTIVITY = "/card/ShareTitleActivity";
    // |clue|模块
    public static final String ACTIVITY_URL_ADDCLUEACTIVITY = "/clue/AddClueActivity";
    // |labage|模块
    public static final String ACTIVITY_URL_CESHIACTIVITY = "/labage/CeshiActivity";
    /**
     * Unlike the other paths this one has three segments, with a sub-path between the group and
     * the screen name.
     */
    public static final String ACTIVITY_URL_CESHIACTIVITY1 = "/labage/video/CeshiActivity1";
    // |mine|模块
    public static final String ACTIVITY_URL_MINEACTIVITY = "/mine/MineActivity";
    public static final String ACTIVITY_URL_INTEGRALACTIVITY = "/mine/IntegralActivity";
    public static final String ACTIVITY_URL_MINESOURCEACTIVITY = "/mine/MinSourceActivity";
    public static final String ACTIVITY_URL_ADDACOUNTACTIVITY = "/mine/AddAccountActivity";
    public static final String ACTIVITY_URL_CHANGEACCOUNTACTIVITY = "/mine/ChangeAccountActivity";
    public static final String ACTIVITY_URL_ABOUTMEACTIVITY = "/mine/AboutMEActivity";
    public static final String ACTIVITY_URL_FUNCTIONSETTINGACTIVITY = "/mine/FunctionSettingActivity";
    public static final String ACTIVITY_URL_CHANGEPASSWORDACTIVITY = "/mine/ChangePasswordActivity";
    // |poster|模块
    public static final String ACTIVITY_URL_MOREPOSTERACTIVITY = "/poser/MorePosterActivity";
    public static final String ACTIVITY_URL_POSTERDETAILACTIVITY = "/poser/PosterDetailsActivity";
    public static final String ACTIVITY_URL_MODULEDETAILACTIVITY = "/poster/ModuleDetailActivity";
    // |video|模块
    public static final String ACTIVITY_URL_GREATVIDEOACTIVITY="/video/GreatVideoActivity";
    public static final String ACTIVITY_URL_MOREVIDEOACTVITY="/video/MoreVideoActivity";
    public static final String ACTIVITY_URL_PUBLICVIDEO="/video/PublicVideoActivity";
    public static final String ACTIVITY_URL_VideoCameraActivity="/video/VideoCameraActivity";

}
