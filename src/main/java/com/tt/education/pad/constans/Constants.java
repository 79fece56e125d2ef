/*
 * Holds the app-wide constants: server endpoint addresses, client identifiers, a mini-program
 * build flag and the success code. Most endpoints are built by appending a relative path to
 * APP_URL. A few are complete addresses on other hosts, and some end in a query key that callers
 * complete. All are static final values built only from constants, so the compiler inlines them
 * into every caller. A change here, to APP_URL in particular, only takes effect once the classes
 * that use these constants are rebuilt. The endpoints group by feature: per-student homework,
 * class-based homework and exams, basic homework, cloud classroom, account and login, messages,
 * payment and speaking practice.
 */
package com.tt.education.pad.constans;

/**
 * Final, and every member is static, so nothing here needs an instance.
 */
public final class Constants {

    /**
     * The trailing slash is required. Every relative path below is appended without a leading
     * slash, so APP_URL+"student/login" gives the base followed directly by student/login.
     */
    public static final String APP_URL= "https://www.edu-app.example/";


    /**
     * Sits apart from WECHAT_APPLET_ID, which identifies the mini-program rather than the app.
     */
    public static final String APP_ID="YOUR_WECHAT_APP_ID";   //微信分配的appid


    /**
     * Together with VOLUEMLIST, uses the same per-student homework prefix as most task endpoints
     * that follow.
     */
    public static final String BOOKANDVOLUME=APP_URL+"student/homeworkstudentbusywork/getTextbookAndVolume";     ////获取用户当前应该看的书本、册数

    public static final String VOLUEMLIST=APP_URL+"student/homeworkstudentbusywork/getVolumeList";    //获取册数列表


    /**
     * Same final segment as DAYCLOUD, but under the homework prefix instead of student/course, so
     * the two reach different handlers.
     */
    public static final String GETTASKMAIN=APP_URL+"student/homeworkstudentbusywork/getTodayCourseAndWork";     //获取当天课程和作业

    /**
     * A complete address on a separate host. It does not follow APP_URL, so changing APP_URL
     * leaves it unchanged.
     */
    public static final String GET_DATE_BY_SIGN = "https://tx.edu-app.example/operation/generalData/getDateBySign";
	public static final String GETNEWTASK=APP_URL+"student/homeworkstudentbusywork/getCurrentTask";      //获取用户当前的任务



    /**
     * Non-basic counterpart of ADDERRORJICHU. The two differ only in the basic path segment.
     */
    public static final String ADDERRORSTASK=APP_URL+"student/homework/updateRecordForErrors";



    /**
     * Ends in the same segment as GETHOMEWORK and EXAM_ORIENTED_QUESTION_LIST. Only the prefix
     * tells them apart, so pick the one matching the homework kind.
     */
    public static final String GETTASK=APP_URL+"homework/homeworkquestion/homeworkExamPaperPreviewById";    ///获取习题

    public static final String GETHISTORYTASKLIST=APP_URL+"student/homeworkstudentbusywork/getHistoryTask";    //获取历史作业列表
    /**
     * Three endpoints share the per-student prefix: saving a temporary answer, a finished record
     * and a history record.
     */
    public static final String TEMPORARYANSWER=APP_URL+"student/homeworkstudentbusywork/temporaryAnswer";   //暂存答案
    public static final String ADDTASKRECORD=APP_URL+"student/homeworkstudentbusywork/addRecord";     //存储作业完成记录
    public static final String ADDTASKRECORDHISTORY=APP_URL+"student/homeworkstudentbusywork/addRecordHistory";     //存储历史作业完成记录

    /**
     * Class-based counterpart of ADDTASKRECORD, under homeworkclassbusywork rather than
     * homeworkstudentbusywork.
     */
    public static final String ADD_STUDENT_TEST_COURSE_PLAN_RECORD=APP_URL+"student/homeworkclassbusywork/addStudentTestCoursePlanRecord";     //存储作业完成记录

    public static final String WRONGQUESTION=APP_URL+"student/homeworkstudentbusywork/getWrongQuestion";      ///获取当前作业错题情况
    public static final String GETQUESTIONWRONG=APP_URL+"student/homeworkstudentbusywork/getWrongQuestionContent";   ///获取错题解析
    public static final String GETHOMEWORK=APP_URL+"student/homeworkstudentbusywork/homeworkExamPaperPreviewById";    //获取已完作业数据

    public static final String TEXTBOOKTYPE=APP_URL+"student/homeworkstudentbusywork/getTextbookList";   //获取所有的课本系列

    /**
     * This group uses the shorter student/homework prefix, separate from the
     * homeworkstudentbusywork endpoints above.
     */
    public static final String GETTASKLIST=APP_URL+"student/homework/getMyHomeworkByType";         //按类型获取我的作业
    public static final String GETHEADIMG=APP_URL+"student/parent/getAvatar";                       //获取用户头像图片
    public static final String GETTASKINFO=APP_URL+"student/homework/getQuestionsByIds";          //获取作业信息
    /**
     * Differs from ADDTASKRECORD only in its prefix, so the two are not interchangeable.
     */
    public static final String ADDTASKQIMENG=APP_URL+"student/homework/addRecord";                 //提交随堂测试
    public static final String CUOTILISTQIMENG=APP_URL+"student/homework/myErrorsListByType";       //获取错题本列表
    public static final String CUOTIQIMENGLIST=APP_URL+"student/homework/myErrorsByType";           //获取错题本详情
    public static final String DINGZHENGLISTQIMENG=APP_URL+"student/homework/myCorrectErrorsListByType";   //获取订正本列表
    public static final String QIMENGLISHI=APP_URL+"student/homework/history";                             //获取历史作业记录
    public static final String RECOMMENDOK=APP_URL+"student/homeworkstudentbusywork/updateWrongQuestionRecommend";   //加入习题列表

    /**
     * Cloud-classroom endpoints mostly sit under student/cloud. CLOUDLIST uses student/course
     * instead.
     */
    public static final String LIVEID=APP_URL+"student/cloud/getCourseLiveId";       //获取直播id
    public static final String NOTCLOUD=APP_URL+"student/cloud/getNotBeginClass";    //获取未开始的云课堂
    public static final String CLOUDLIST=APP_URL+"student/course/getClassTimeList";     //获取当天排课列表
    public static final String CLOUDSTUDENTLIST=APP_URL+"student/cloud/getLiveClassStudentList";      //获取直播课学生列表
    public static final String CLOUD_APPKEY="YOUR_CLOUD_APP_KEY";
    public static final String CLOUD_APPID="YOUR_CLOUD_APP_ID";
    /**
     * Unlike APP_URL it has no trailing slash, so a caller appending a path must add the separator
     * itself.
     */
    public static final String CLOUD_HOST="http://www.briretix.cn";

    public static final String GET_CLOUD_STUDENT=APP_URL+"student/cloud/getStudentListAndSign";    //课间云课堂点名
    public static final String CLOSELIVEID=APP_URL+"student/cloud/leaveCloudClassLog";    //关闭云课堂记录

    /**
     * The server produces the cloud SDK signature, so the client asks for it here instead of
     * computing one.
     */
    public static final String GETSDKSIGN=APP_URL+"student/cloud/getSDKSign";    //生成云课堂SDk  签名

    public static final String RECORDERCLOUD=APP_URL+"student/cloud/getHistoryLiveClassList";           //获取录播列表

    public static final String DAYCLOUD=APP_URL+"student/course/getTodayCourseAndWork";           //获取当天云课堂列表

    /**
     * Class-based counterpart of GETQUESTIONWRONG.
     */
    public static final String GET_WRONG_QUESTION_CONTENT=APP_URL+"student/homeworkclassbusywork/getWrongQuestionContent";    //获取错题详情（解析）
    /**
     * Heartbeat endpoint under the class-based prefix.
     */
    public static final String GET_HEAR_BEAT=APP_URL+"student/homeworkclassbusywork/getHeartBeat";    //获取心跳




    /**
     * Basic-homework endpoints share the student/homework/basic prefix. Most have a non-basic twin
     * without that segment.
     */
    public static final String QINGJINGLISHI=APP_URL+"student/homework/basic/history";                   //清影获取历史作业

    public static final String JICHUCUOTI=APP_URL+"student/homework/basic/myErrors";                      //清影获取历史错题
    public static final String DINGZHENGLIST=APP_URL+"student/homework/basic/myCorrectErrorsList";        //清影获取历史订正错题

    public static final String JICHUSETINFO=APP_URL+"student/homework/basic/addRecord";                    //清影提交习题
    public static final String JICHUGETTASK=APP_URL+"student/homework/basic/getQuestionsByIds";           //清影获取习题
    public static final String JICHULIST=APP_URL+"student/homework/basic/getMyHomework";

    public static final String ADDERRORJICHU=APP_URL+"student/homework/basic/updateRecordForErrors";    //清影设置为已订正

    /**
     * CUOTIFENBU and CUOTIFENBUQINGJING differ only in the basic segment.
     */
    public static final String CUOTIFENBU=APP_URL+"student/homework/errorRate";                 //错题分布
    public static final String CUOTIFENBUQINGJING=APP_URL+"student/homework/basic/errorRate";      //清影错题分布

    public static final String CUOTILIST=APP_URL+"student/homework/basic/myErrorsList";          //清影错题列表

    public static final String GETMESSAGEMONEY=APP_URL+"payment/paymentbillingcharge/refreshPaymentState";     //刷新是否支付链接

    /**
     * Separate endpoints for logging in and for binding an existing account to WeChat.
     */
    public static final String WXLOGIN = APP_URL+"student/wxLogin";         //微信登录
    public static final String WXBIND = APP_URL+"student/bindingWeChat";        //微信绑定

    public static final String GETENV = APP_URL+"student/getAppEnv";          //获取平台

    public static final String LOGOUT  =APP_URL+"student/logoutST";

    public static final String USERLOGIN = APP_URL+"student/login";        //登录


    public static final String STUDENTINFO = APP_URL+"student/info/getStudentInfo";         //获取用户信息

    public static final String MESSAGENUM  =APP_URL+"student/message/getMessageNotReadCount";         //获取未读消息数

    /**
     * Already contains a query string, so any further parameters must be joined with an ampersand,
     * not a question mark.
     */
    public static final String VERSIONSHENGJI=APP_URL+"student/getAppVersion?appSys=2&appClientType=4";    //获取更新内容

    public static final String MESSAGELIST=APP_URL+"student/message/getMessageList";             //获取消息

    /**
     * A static page to display, not a data endpoint. YINSIZHENGCE below is the same kind of page.
     */
    public static final String FUWUXIEYI = APP_URL+"dist/static/ServiceAgree.html";         //服务协议


    /**
     * SENDCODE, CHECKACCOUNT, CODEVALIDATE and UPDATEPWD share the student prefix used by the
     * login endpoints.
     */
    public static final String SENDCODE=APP_URL+"student/sendVerificationCode";    //发送验证码

    public static final String CHECKACCOUNT=APP_URL+"student/checkAccount";      //检查账户是否存在

    public static final String CODEVALIDATE=APP_URL+"student/validateCode";   //验证码验证

    public static final String UPDATEPWD=APP_URL+"student/changePWD";


    public static final String SEND_HOMEWORK_ERR=APP_URL+"student/homework/addRecordExLog";       //发送作业错误

    /**
     * Ends with the empty chargeId parameter, so the caller appends the charge id directly, as in
     * PAYURL+id.
     */
    public static final String PAYURL="https://pay.edu-app.example/h5payment/#/payment?chargeId=";     //支付地址

    /**
     * Sits under the teacher prefix even though it uploads a student avatar.
     */
    public static final String SHANGCHUANTOUXIANG =APP_URL+"teacher/uploadStAvatar";   //上传头像


    public static final String WEIKE=APP_URL+"student/microcourse/getStudentMicroCourse";         //获取微课
    /**
     * Also under the teacher prefix, unlike WEIKE just above.
     */
    public static final String GETPLAYERURLVIDEO = APP_URL+"teacher/microcoursevideo/getPlayerUrl";    //获取视频地址

    public static final String MESSAGEINFO=APP_URL+"student/message/getMessageDetails";         //获取消息详情

    public static final String MESSAGINFOEOK=APP_URL+"student/message/confirm";    //消息ok

    public static final String YINSIZHENGCE =APP_URL+"dist/static/ServiceAgreeSt.html";

    public static final String XUEXIBAOGAO  =APP_URL+"student/statistics/studyReport";    //学习报告

    public static final String ZHUXIAO=APP_URL+"student/cancelAccount";  //注销用户

    /**
     * A base on a separate host that ends with a slash, for relative paths to be appended.
     */
    public static final String ZHIJIANGURL="http://203.0.113.10/edu/k12-eng/";   //知讲地址
    public static final String REPORTLIST=APP_URL+"student/homeworkstudentbusywork/getReportList";   //报告列表
    public static final String REPORTAILIST=APP_URL+"student/homeworkstudentbusywork/getReportAIList";   //ai错题报告列表

    /**
     * TRIALURL, ERRSUBURL and AICOURURL each end with an empty parameter after the fragment, which
     * the caller fills with a paper id or a user id.
     */
    public static final String TRIALURL = "https://exam.partner-talk.example/#/pages/index/index?identity=2&paperId="; //外部考试地址

    public static final String ERRSUBURL = "https://exam.partner-talk.example/#/packages/wrong_book/index?appUserId="; //外部错题地址

    public static final String AICOURURL = "https://kid-mp.partner-talk.example/#/pages/index/index?thirdAppId=YOUR_THIRD_APP_ID&appUserId="; //ai课程地址

    public static final String WECHAT_APPLET_ID = "YOUR_WECHAT_APPLET_ID"; //微信小程序原始id

    /**
     * Ends with an empty parentCatalogId, so callers append the catalog id.
     */
    public static final String AIZHUTI = "http://203.0.113.10/edu/k12-eng/speaking/client/listCatalog?parentCatalogId=";        //爱智讲主题


    /**
     * AITHEMELIST and TARGETINFO end with a bare question mark, so callers append their own
     * name=value pairs.
     */
    public static final String AITHEMELIST = "http://203.0.113.10/edu/k12-eng/speaking/client/topics?";     //爱智讲列表

    public static final String TARGETINFO = "http://203.0.113.10/edu/k12-eng/speaking/client/topicInfo?";     //爱智讲对应题目列表
    /**
     * These endpoints carry no query part, so their data goes elsewhere in the request.
     */
    public static final String AINEXTQUESTION = "http://203.0.113.10/edu/k12-eng/speaking/client/nextQuestion";    //ai精讲下一题
    public static final String AIBACK = "http://203.0.113.10/edu/k12-eng/speaking/client/score";        //上传语音评测
    public static final String AITEACHERLIST = "http://203.0.113.10/edu/k12-eng/speaking/client/teacherList";        //老师列表
    public static final String AISUMMARY = "http://203.0.113.10/edu/k12-eng/speaking/client/answerSummary";    //获取点评

    public static final String SAVEOPINION = APP_URL+"student/parent/saveOpinion";   //反馈意见

    /**
     * USEROUTRECORD, USEROUTRECORDLOG and USEROUTRECORDLOGDELETE save, list and clear the same
     * logged-out phone records.
     */
    public static final String USEROUTRECORD = APP_URL+"student/saveStudentLogOutRecord";         //用户退出记录(记录号码)


    public static final String USEROUTRECORDLOG = APP_URL+"student/getLogOutRecord";         //用户退出手机号列表


    public static final String USEROUTRECORDLOGDELETE = APP_URL+"student/deleteLogOutRecord";         //用户退出手机号清除

    public static final String VOICE_APP_ID = "YOUR_VOICE_APP_ID";   //语音云分配的id

    /**
     * Only the three values in the trailing note are defined, and other values have no defined
     * meaning here.
     */
    public static final int xiaochengxu = 0;          //0 正式版  1 开发版  2 体验版

    public static final String GET_STUDENT_TEST_COURSE_PLAN_LIST = APP_URL+"student/homeworkclassbusywork/getStudentTestCoursePlanList";    //老师的班课列表

    /**
     * Uses the exam/testcourse prefix rather than a student path.
     */
    public static final String GETStuTestCourseAnswer=APP_URL+"exam/testcourse/getStuTestCourseAnswer";    //通过答案ID

    /**
     * Uses the homework/homeworkscorerule prefix.
     */
    public static final String GETSCORERULES=APP_URL+"homework/homeworkscorerule/getScoreRules";   //获得分数规则

    /**
     * The exam-oriented endpoints all use the class-based homeworkclassbusywork prefix.
     */
    public static final String EXAM_ORIENTED_QUESTION_LIST=APP_URL+"student/homeworkclassbusywork/homeworkExamPaperPreviewById";    //获取试卷题目

    public static final String EXAM_ORIENTED_ADD_RECORD_HISTORY=APP_URL+"student/homeworkclassbusywork/addRecordHistory";    //增加历史答案

    public static final String EXAM_ORIENTED_ADD_RECORD=APP_URL+"student/homeworkclassbusywork/addRecord";    //增加答题记录

    /**
     * Class-based counterpart of RECOMMENDOK.
     */
    public static final String EXAM_ORIENTED_UPDATE_WRONG_QUESTION_RECOMMEND = APP_URL+"student/homeworkclassbusywork/updateWrongQuestionRecommend";
    /**
     * A String, so a response code must be compared with equals against this text, not as the
     * number 200.
     */
    public static final String code="200";   //成功的代码

}
