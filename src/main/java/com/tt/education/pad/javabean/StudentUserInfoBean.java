/*
 * Holds one student's profile as plain String fields, plus a nested Permissions object of feature
 * switches, with getters, setters and a toString that prints every value. Nothing here parses or
 * validates: dates, sex codes and flags are stored exactly as given, and null is accepted by every
 * setter and by both constructors. A bean is built either with the no-argument constructor
 * followed by setters, or with the all-fields constructor. Permissions is an inner (non-static)
 * class, so it can only be built through an existing StudentUserInfoBean, as in bean.new
 * Permissions(...).
 */
package com.tt.education.pad.javabean;

/**
 * equals and hashCode are not overridden, so two beans with identical field values still compare
 * unequal and hash separately; matching students has to compare individual fields such as
 * getStId().
 */
public class StudentUserInfoBean {

    private String stId; //学生ID
    private String schId; //校区ID
    private String empId; //员工ID
    private String stName; //学生姓名
    /**
     * Like every date field here (the birthdays, operateDate, stAskDate, stMoneyDate), this is
     * kept as raw text; no format is checked, so readers must parse it themselves and cope with
     * null.
     */
    private String stSignupDate; //注册日期
    /**
     * Nothing here rejects values other than the two listed codes; null, an empty string or any
     * other text is stored unchanged.
     */
    private String stSex; //学生性别(0.女 1.男)
    private String stBirthday; //学生生日
    private String stEnglishLevel; //英语基础
    private String stNumber;
    private String stSchool; //就读学校
    private String stHomePhone; //座机
    private String stFatherName; //父亲姓名
    private String stFatherBirthday; //父亲生日
    private String stFatherLevel; //父亲学历
    private String stFatherUnit; //父亲单位
    private String stFatherPhone; //父亲电话
    private String stMotherName; //母亲姓名
    private String stMotherBirthday; //母亲生日
    private String stMotherLevel; //母亲学历
    private String stMotherUnit; //母亲单位
    private String stMotherPhone; //母亲电话
    private String stLinkman; //联系人
    private String stLinkmanPhone; //联系人电话
    /**
     * Free text; no list of allowed relations is enforced by this class.
     */
    private String stConnection; //关系
    private String stAddress; //地址
    private String stPostalcode; //邮编
    private String stClassType; //学生类型
    private String nosellSign; //不可售课标识
    private String operateDate; //操作日期
    private String stWaitCause; //候补等待原因
    private String stAskDate; //请假截止日期
    /**
     * Only stored and printed; this class never looks up or checks the record it refers to.
     */
    private String stLinkId; //学生家长联系表ID
    private String remark; //备注
    /**
     * Status and transfer flags are plain strings; this class defines no constants or checks for
     * their values, so callers compare the text themselves.
     */
    private String stateSign; //学生状态标识
    private String transferSign; //是否转出标识（转校、转价）
    private String stMoneyDate; //收款日期
    private String stSign; //到账模式
    private String oldId; //老学生ID
    private String rights;    //年级类型
    private String className;
    private String schoolName;
    /**
     * Stored as text like the other flags; nothing here maps it to a boolean.
     */
    private String isOpen;   //是否开放
    /**
     * A separate field from Permissions.speechType; setting one never changes the other, so code
     * reading speech settings has to choose which of the two it means.
     */
    private String speechType;    //语音识别类型
    /**
     * Only the codes "0" and "1" are described; any other string, or null, is kept as given, and
     * callers must decide how to treat it.
     */
    private String isUseNewTask;   //新版课程作业状态（0 不可见 1可见）
    /**
     * Null until set through setPermissions or the full constructor, so callers must check for
     * null before reading any switch from it.
     */
    private Permissions permissions;

    @Override
    public String toString() {
        return "StudentUserInfoBean{" +
                "stId='" + stId + '\'' +
                ", schId='" + schId + '\'' +
                ", empId='" + empId + '\'' +
                ", stName='" + stName + '\'' +
                ", stSignupDate='" + stSignupDate + '\'' +
                ", stSex='" + stSex + '\'' +
                ", stBirthday='" + stBirthday + '\'' +
                ", stEnglishLevel='" + stEnglishLevel + '\'' +
                ", stNumber='" + stNumber + '\'' +
                ", stSchool='" + stSchool + '\'' +
                ", stHomePhone='" + stHomePhone + '\'' +
                ", stFatherName='" + stFatherName + '\'' +
                ", stFatherBirthday='" + stFatherBirthday + '\'' +
                ", stFatherLevel='" + stFatherLevel + '\'' +
                ", stFatherUnit='" + stFatherUnit + '\'' +
                ", stFatherPhone='" + stFatherPhone + '\'' +
                ", stMotherName='" + stMotherName + '\'' +
                ", stMotherBirthday='" + stMotherBirthday + '\'' +
                ", stMotherLevel='" + stMotherLevel + '\'' +
                ", stMotherUnit='" + stMotherUnit + '\'' +
                ", stMotherPhone='" + stMotherPhone + '\'' +
                ", stLinkman='" + stLinkman + '\'' +
                ", stLinkmanPhone='" + stLinkmanPhone + '\'' +
                ", stConnection='" + stConnection + '\'' +
                ", stAddress='" + stAddress + '\'' +
                ", stPostalcode='" + stPostalcode + '\'' +
                ", stClassType='" + stClassType + '\'' +
                ", nosellSign='" + nosellSign + '\'' +
                ", operateDate='" + operateDate + '\'' +
                ", stWaitCause='" + stWaitCause + '\'' +
                ", stAskDate='" + stAskDate + '\'' +
                ", stLinkId='" + stLinkId + '\'' +
                ", remark='" + remark + '\'' +
                ", stateSign='" + stateSign + '\'' +
                ", transferSign='" + transferSign + '\'' +
                ", stMoneyDate='" + stMoneyDate + '\'' +
                ", stSign='" + stSign + '\'' +
                ", oldId='" + oldId + '\'' +
                ", rights='" + rights + '\'' +
                ", className='" + className + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", isOpen='" + isOpen + '\'' +
                ", speechType='" + speechType + '\'' +
                ", isUseNewTask='" + isUseNewTask + '\'' +
                ", permissions=" + permissions +
                '}';
    }

    /**
     * This getter and the accessors below read and write the field directly, with no copying,
     * trimming or validation; a setter called with null simply clears the field.
     */
    public String getStId() {
        return stId;
    }

    public void setStId(String stId) {
        this.stId = stId;
    }

    public String getSchId() {
        return schId;
    }

    public void setSchId(String schId) {
        this.schId = schId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getStName() {
        return stName;
    }

    public void setStName(String stName) {
        this.stName = stName;
    }

    public String getStSignupDate() {
        return stSignupDate;
    }

    public void setStSignupDate(String stSignupDate) {
        this.stSignupDate = stSignupDate;
    }

    public String getStSex() {
        return stSex;
    }

    public void setStSex(String stSex) {
        this.stSex = stSex;
    }

    public String getStBirthday() {
        return stBirthday;
    }

    public void setStBirthday(String stBirthday) {
        this.stBirthday = stBirthday;
    }

    public String getStEnglishLevel() {
        return stEnglishLevel;
    }

    public void setStEnglishLevel(String stEnglishLevel) {
        this.stEnglishLevel = stEnglishLevel;
    }

    public String getStNumber() {
        return stNumber;
    }

    public void setStNumber(String stNumber) {
        this.stNumber = stNumber;
    }

    public String getStSchool() {
        return stSchool;
    }

    public void setStSchool(String stSchool) {
        this.stSchool = stSchool;
    }

    public String getStHomePhone() {
        return stHomePhone;
    }

    public void setStHomePhone(String stHomePhone) {
        this.stHomePhone = stHomePhone;
    }

    public String getStFatherName() {
        return stFatherName;
    }

    public void setStFatherName(String stFatherName) {
        this.stFatherName = stFatherName;
    }

    public String getStFatherBirthday() {
        return stFatherBirthday;
    }

    public void setStFatherBirthday(String stFatherBirthday) {
        this.stFatherBirthday = stFatherBirthday;
    }

    public String getStFatherLevel() {
        return stFatherLevel;
    }

    public void setStFatherLevel(String stFatherLevel) {
        this.stFatherLevel = stFatherLevel;
    }

    public String getStFatherUnit() {
        return stFatherUnit;
    }

    public void setStFatherUnit(String stFatherUnit) {
        this.stFatherUnit = stFatherUnit;
    }

    public String getStFatherPhone() {
        return stFatherPhone;
    }

    public void setStFatherPhone(String stFatherPhone) {
        this.stFatherPhone = stFatherPhone;
    }

    public String getStMotherName() {
        return stMotherName;
    }

    public void setStMotherName(String stMotherName) {
        this.stMotherName = stMotherName;
    }

    public String getStMotherBirthday() {
        return stMotherBirthday;
    }

    public void setStMotherBirthday(String stMotherBirthday) {
        this.stMotherBirthday = stMotherBirthday;
    }

    public String getStMotherLevel() {
        return stMotherLevel;
    }

    public void setStMotherLevel(String stMotherLevel) {
        this.stMotherLevel = stMotherLevel;
    }

    public String getStMotherUnit() {
        return stMotherUnit;
    }

    public void setStMotherUnit(String stMotherUnit) {
        this.stMotherUnit = stMotherUnit;
    }

    public String getStMotherPhone() {
        return stMotherPhone;
    }

    public void setStMotherPhone(String stMotherPhone) {
        this.stMotherPhone = stMotherPhone;
    }

    public String getStLinkman() {
        return stLinkman;
    }

    public void setStLinkman(String stLinkman) {
        this.stLinkman = stLinkman;
    }

    public String getStLinkmanPhone() {
        return stLinkmanPhone;
    }

    public void setStLinkmanPhone(String stLinkmanPhone) {
        this.stLinkmanPhone = stLinkmanPhone;
    }

    public String getStConnection() {
        return stConnection;
    }

    public void setStConnection(String stConnection) {
        this.stConnection = stConnection;
    }

    public String getStAddress() {
        return stAddress;
    }

    public void setStAddress(String stAddress) {
        this.stAddress = stAddress;
    }

    public String getStPostalcode() {
        return stPostalcode;
    }

    public void setStPostalcode(String stPostalcode) {
        this.stPostalcode = stPostalcode;
    }

    public String getStClassType() {
        return stClassType;
    }

    public void setStClassType(String stClassType) {
        this.stClassType = stClassType;
    }

    public String getNosellSign() {
        return nosellSign;
    }

    public void setNosellSign(String nosellSign) {
        this.nosellSign = nosellSign;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getStWaitCause() {
        return stWaitCause;
    }

    public void setStWaitCause(String stWaitCause) {
        this.stWaitCause = stWaitCause;
    }

    public String getStAskDate() {
        return stAskDate;
    }

    public void setStAskDate(String stAskDate) {
        this.stAskDate = stAskDate;
    }

    public String getStLinkId() {
        return stLinkId;
    }

    public void setStLinkId(String stLinkId) {
        this.stLinkId = stLinkId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStateSign() {
        return stateSign;
    }

    public void setStateSign(String stateSign) {
        this.stateSign = stateSign;
    }

    public String getTransferSign() {
        return transferSign;
    }

    public void setTransferSign(String transferSign) {
        this.transferSign = transferSign;
    }

    public String getStMoneyDate() {
        return stMoneyDate;
    }

    public void setStMoneyDate(String stMoneyDate) {
        this.stMoneyDate = stMoneyDate;
    }

    public String getStSign() {
        return stSign;
    }

    public void setStSign(String stSign) {
        this.stSign = stSign;
    }

    public String getOldId() {
        return oldId;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getSpeechType() {
        return speechType;
    }

    public void setSpeechType(String speechType) {
        this.speechType = speechType;
    }

    public String getIsUseNewTask() {
        return isUseNewTask;
    }

    public void setIsUseNewTask(String isUseNewTask) {
        this.isUseNewTask = isUseNewTask;
    }

    /**
     * Returns the stored object itself, so a change made through it, for example setAiType, is
     * seen by this bean and by every other holder of that reference.
     */
    public Permissions getPermissions() {
        return permissions;
    }

    /**
     * Keeps the passed reference, not a copy. A Permissions created through a different
     * StudentUserInfoBean can be stored here as well, because the inner-class link only governs
     * construction, not which bean holds it.
     */
    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
    }

    /**
     * Leaves all 45 fields null; callers fill them through the setters.
     */
    public StudentUserInfoBean() {
    }

    /**
     * Takes 44 Strings and one Permissions in the same order as the field declarations. Because
     * almost every parameter is a String, swapping two arguments still compiles and silently
     * stores values in the wrong fields; for example, passing stFatherName and stMotherName in
     * reversed order swaps the parents' names with no warning.
     */
    public StudentUserInfoBean(String stId, String schId, String empId, String stName, String stSignupDate, String stSex, String stBirthday, String stEnglishLevel, String stNumber, String stSchool, String stHomePhone, String stFatherName, String stFatherBirthday, String stFatherLevel, String stFatherUnit, String stFatherPhone, String stMotherName, String stMotherBirthday, String stMotherLevel, String stMotherUnit, String stMotherPhone, String stLinkman, String stLinkmanPhone, String stConnection, String stAddress, String stPostalcode, String stClassType, String nosellSign, String operateDate, String stWaitCause, String stAskDate, String stLinkId, String remark, String stateSign, String transferSign, String stMoneyDate, String stSign, String oldId, String rights, String className, String schoolName, String isOpen, String speechType, String isUseNewTask, Permissions permissions) {
        // Each argument is stored as given with no null checks, so passing null for permissions
        // leaves getPermissions() returning null.
        this.stId = stId;
        this.schId = schId;
        this.empId = empId;
        this.stName = stName;
        this.stSignupDate = stSignupDate;
        this.stSex = stSex;
        this.stBirthday = stBirthday;
        this.stEnglishLevel = stEnglishLevel;
        this.stNumber = stNumber;
        this.stSchool = stSchool;
        this.stHomePhone = stHomePhone;
        this.stFatherName = stFatherName;
        this.stFatherBirthday = stFatherBirthday;
        this.stFatherLevel = stFatherLevel;
        this.stFatherUnit = stFatherUnit;
        this.stFatherPhone = stFatherPhone;
        this.stMotherName = stMotherName;
        this.stMotherBirthday = stMotherBirthday;
        this.stMotherLevel = stMotherLevel;
        this.stMotherUnit = stMotherUnit;
        this.stMotherPhone = stMotherPhone;
        this.stLinkman = stLinkman;
        this.stLinkmanPhone = stLinkmanPhone;
        this.stConnection = stConnection;
        this.stAddress = stAddress;
        this.stPostalcode = stPostalcode;
        this.stClassType = stClassType;
        this.nosellSign = nosellSign;
        this.operateDate = operateDate;
        this.stWaitCause = stWaitCause;
        this.stAskDate = stAskDate;
        this.stLinkId = stLinkId;
        this.remark = remark;
        this.stateSign = stateSign;
        this.transferSign = transferSign;
        this.stMoneyDate = stMoneyDate;
        this.stSign = stSign;
        this.oldId = oldId;
        this.rights = rights;
        this.className = className;
        this.schoolName = schoolName;
        this.isOpen = isOpen;
        this.speechType = speechType;
        this.isUseNewTask = isUseNewTask;
        this.permissions = permissions;
    }

    /**
     * Each instance keeps a hidden reference to the StudentUserInfoBean it was created through,
     * and it can only be created with such an instance, as in bean.new Permissions(...). It
     * declares only the 15-argument constructor, so there is no no-argument form.
     */
    public class Permissions {
        /**
         * Every switch is held as a String; this class does not say which values mean enabled, so
         * readers compare the text themselves.
         */
        private String mistakes; //(错题)
        private String testQuestion;//(测题)
        private String speechType;//(语音识别(所有))
        private String aiType;//(ai(所有))
        /**
         * Independent of aiType; nothing here derives one from the other, and the same holds for
         * testQuestionNew against testQuestion.
         */
        private String aiTypePad;//(ai(PAD))
        private String numPeople;//(几人课)
        private String minCourse;//(小程序课程)
        private String scan;//(扫一扫批改)
        private String renWuBaoGao;//(最新作业报告)
        private String liShiRenWu;//(历史作业)
        private String zuiXinRenWu;//(最新作业)
        private String cuoTiBen;//(错题本)
        private String aiKeBao;//(AI课报)
        private String guoWangRenWu;//(过往作业)
        private String testQuestionNew;//(新版测题)

        @Override
        public String toString() {
            return "Permissions{" +
                    "mistakes='" + mistakes + '\'' +
                    ", testQuestion='" + testQuestion + '\'' +
                    ", speechType='" + speechType + '\'' +
                    ", aiType='" + aiType + '\'' +
                    ", aiTypePad='" + aiTypePad + '\'' +
                    ", numPeople='" + numPeople + '\'' +
                    ", minCourse='" + minCourse + '\'' +
                    ", scan='" + scan + '\'' +
                    ", renWuBaoGao='" + renWuBaoGao + '\'' +
                    ", liShiRenWu='" + liShiRenWu + '\'' +
                    ", zuiXinRenWu='" + zuiXinRenWu + '\'' +
                    ", cuoTiBen='" + cuoTiBen + '\'' +
                    ", aiKeBao='" + aiKeBao + '\'' +
                    ", guoWangRenWu='" + guoWangRenWu + '\'' +
                    ", testQuestionNew='" + testQuestionNew + '\'' +
                    '}';
        }

        /**
         * As in the outer class, these accessors read and write fields directly, without checks or
         * copies.
         */
        public String getMistakes() {
            return mistakes;
        }

        public void setMistakes(String mistakes) {
            this.mistakes = mistakes;
        }

        public String getTestQuestion() {
            return testQuestion;
        }

        public void setTestQuestion(String testQuestion) {
            this.testQuestion = testQuestion;
        }

        public String getSpeechType() {
            return speechType;
        }

        public void setSpeechType(String speechType) {
            this.speechType = speechType;
        }

        public String getAiType() {
            return aiType;
        }

        public void setAiType(String aiType) {
            this.aiType = aiType;
        }

        public String getAiTypePad() {
            return aiTypePad;
        }

        public void setAiTypePad(String aiTypePad) {
            this.aiTypePad = aiTypePad;
        }

        public String getNumPeople() {
            return numPeople;
        }

        public void setNumPeople(String numPeople) {
            this.numPeople = numPeople;
        }

        public String getMinCourse() {
            return minCourse;
        }

        public void setMinCourse(String minCourse) {
            this.minCourse = minCourse;
        }

        public String getScan() {
            return scan;
        }

        public void setScan(String scan) {
            this.scan = scan;
        }

        public String getRenWuBaoGao() {
            return renWuBaoGao;
        }

        public void setRenWuBaoGao(String renWuBaoGao) {
            this.renWuBaoGao = renWuBaoGao;
        }

        public String getLiShiRenWu() {
            return liShiRenWu;
        }

        public void setLiShiRenWu(String liShiRenWu) {
            this.liShiRenWu = liShiRenWu;
        }

        public String getZuiXinRenWu() {
            return zuiXinRenWu;
        }

        public void setZuiXinRenWu(String zuiXinRenWu) {
            this.zuiXinRenWu = zuiXinRenWu;
        }

        public String getCuoTiBen() {
            return cuoTiBen;
        }

        public void setCuoTiBen(String cuoTiBen) {
            this.cuoTiBen = cuoTiBen;
        }

        public String getAiKeBao() {
            return aiKeBao;
        }

        public void setAiKeBao(String aiKeBao) {
            this.aiKeBao = aiKeBao;
        }

        public String getGuoWangRenWu() {
            return guoWangRenWu;
        }

        public void setGuoWangRenWu(String guoWangRenWu) {
            this.guoWangRenWu = guoWangRenWu;
        }

        public String getTestQuestionNew() {
            return testQuestionNew;
        }

        public void setTestQuestionNew(String testQuestionNew) {
            this.testQuestionNew = testQuestionNew;
        }

        /**
         * Parameters follow field order and are all String, so misordered arguments compile and
         * land on the wrong switches; for example, swapping aiType and aiTypePad exchanges the two
         * AI settings. Each value is stored as given, including null.
         */
        public Permissions(String mistakes, String testQuestion, String speechType, String aiType, String aiTypePad, String numPeople, String minCourse, String scan, String renWuBaoGao, String liShiRenWu, String zuiXinRenWu, String cuoTiBen, String aiKeBao, String guoWangRenWu, String testQuestionNew) {
            this.mistakes = mistakes;
            this.testQuestion = testQuestion;
            this.speechType = speechType;
            this.aiType = aiType;
            this.aiTypePad = aiTypePad;
            this.numPeople = numPeople;
            this.minCourse = minCourse;
            this.scan = scan;
            this.renWuBaoGao = renWuBaoGao;
            this.liShiRenWu = liShiRenWu;
            this.zuiXinRenWu = zuiXinRenWu;
            this.cuoTiBen = cuoTiBen;
            this.aiKeBao = aiKeBao;
            this.guoWangRenWu = guoWangRenWu;
            this.testQuestionNew = testQuestionNew;
        }
    }
}
