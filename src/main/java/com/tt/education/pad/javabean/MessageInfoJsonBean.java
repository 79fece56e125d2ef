/*
 * Carries the body of one message as 19 String fields. These cover class, teacher and time details
 * as well as charge details such as amount, charge status and bank id. Fields are filled by one
 * all-argument constructor and read or replaced through getter and setter pairs. No field is
 * parsed or checked, so each holds exactly the text it was given.
 */
package com.tt.education.pad.javabean;

/**
 * Unlike MainTaskNewBean it does not implement Serializable. It declares no no-arg constructor, so
 * every instance must be built with all 19 values.
 */
public class MessageInfoJsonBean {
    /**
     * time and commonTime are independent Strings; nothing here derives one from the other or
     * checks a date format.
     */
    private String time;
    private String teacher;
    private String classRoom;
    private String type;
    private String fromClassName;//那个班级发起的约课
    private String commonTime;//通用时间
    /**
     * className and classNames are two separate fields differing only by a trailing s; the code
     * never derives one from the other.
     */
    private String className;
    private String address;
    private String content;
    /**
     * The accessor names follow this field spelling, getConvokePersion and setConvokePersion.
     * Renaming the field without the accessors, or the reverse, splits the names used for it.
     */
    private String convokePersion;
    private String studentName;
    /**
     * Kept as a String, so sums or comparisons of amounts need the caller to parse it and handle
     * null.
     */
    private String amount;
    /**
     * chargeStatus is free text; no allowed values are defined here.
     */
    private String chargeStatus;
    private String chargeId; //收费ID
    private String classNames;
    /**
     * bankId, merName and chaName are separate Strings with no checks linking them to chargeId or
     * to each other.
     */
    private String bankId;
    private String merName;
    private String chaName;
    private String billingType;
    /**
     * Prints every field in declaration order within single quotes; a null appears as 'null'.
     */
    @Override
    public String toString() {
        return "MessageInfoJsonBean{" +
                "time='" + time + '\'' +
                ", teacher='" + teacher + '\'' +
                ", classRoom='" + classRoom + '\'' +
                ", type='" + type + '\'' +
                ", fromClassName='" + fromClassName + '\'' +
                ", commonTime='" + commonTime + '\'' +
                ", className='" + className + '\'' +
                ", address='" + address + '\'' +
                ", content='" + content + '\'' +
                ", convokePersion='" + convokePersion + '\'' +
                ", studentName='" + studentName + '\'' +
                ", amount='" + amount + '\'' +
                ", chargeStatus='" + chargeStatus + '\'' +
                ", chargeId='" + chargeId + '\'' +
                ", classNames='" + classNames + '\'' +
                ", bankId='" + bankId + '\'' +
                ", merName='" + merName + '\'' +
                ", chaName='" + chaName + '\'' +
                ", billingType='" + billingType + '\'' +
                '}';
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getClassRoom() {
        return classRoom;
    }

    public void setClassRoom(String classRoom) {
        this.classRoom = classRoom;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFromClassName() {
        return fromClassName;
    }

    public void setFromClassName(String fromClassName) {
        this.fromClassName = fromClassName;
    }

    public String getCommonTime() {
        return commonTime;
    }

    public void setCommonTime(String commonTime) {
        this.commonTime = commonTime;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConvokePersion() {
        return convokePersion;
    }

    public void setConvokePersion(String convokePersion) {
        this.convokePersion = convokePersion;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(String chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getClassNames() {
        return classNames;
    }

    public void setClassNames(String classNames) {
        this.classNames = classNames;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getChaName() {
        return chaName;
    }

    public void setChaName(String chaName) {
        this.chaName = chaName;
    }

    public String getBillingType() {
        return billingType;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    /**
     * All 19 parameters are Strings in field order. A swapped pair, such as className and
     * classNames, compiles and stores each value in the other's field.
     */
    public MessageInfoJsonBean(String time, String teacher, String classRoom, String type, String fromClassName, String commonTime, String className, String address, String content, String convokePersion, String studentName, String amount, String chargeStatus, String chargeId, String classNames, String bankId, String merName, String chaName, String billingType) {
        this.time = time;
        this.teacher = teacher;
        this.classRoom = classRoom;
        this.type = type;
        this.fromClassName = fromClassName;
        this.commonTime = commonTime;
        this.className = className;
        this.address = address;
        this.content = content;
        this.convokePersion = convokePersion;
        this.studentName = studentName;
        this.amount = amount;
        this.chargeStatus = chargeStatus;
        this.chargeId = chargeId;
        this.classNames = classNames;
        this.bankId = bankId;
        this.merName = merName;
        this.chaName = chaName;
        this.billingType = billingType;
    }
}
