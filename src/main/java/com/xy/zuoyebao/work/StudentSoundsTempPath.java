/*
 * Holds three related strings: a wav file path, an object key and a wav name. It can be filled in
 * at once through the three-argument constructor, or step by step through the no-argument
 * constructor and the setters. The fields are public, so callers may also read or write them
 * directly.
 */
package com.xy.zuoyebao.work;

public class StudentSoundsTempPath {
    public String wavPath;
    public String objectKey;
    public String wavName;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "StudentSoundsTempPath{" +
                "wavPath='" + wavPath + '\'' +
                ", objectKey='" + objectKey + '\'' +
                ", wavName='" + wavName + '\'' +
                '}';
    }

    public StudentSoundsTempPath(String wavPath, String objectKey, String wavName) {
        this.wavPath = wavPath;
        this.objectKey = objectKey;
        this.wavName = wavName;
    }

    public StudentSoundsTempPath() {
    }

    public String getWavPath() {
        return wavPath;
    }

    public void setWavPath(String wavPath) {
        this.wavPath = wavPath;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getWavName() {
        return wavName;
    }

    public void setWavName(String wavName) {
        this.wavName = wavName;
    }
}
