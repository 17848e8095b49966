/*
 * Holder for the values parsed from SourceInfo.xml. It only has setters; the only read is
 * toString, used in InternalConfig's log line.
 */
package com.ixdevel.mwsdk;

/**
 * assets/IxdeVelSDK/SourceInfo.xml 的内容
 */
public class SourceInfo {

    private int userId;

    private int sourceId;

    private float version;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setVersion(float version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "SourceInfo{userId=" + userId + ", sourceId=" + sourceId + ", version=" + version + "}";
    }
}
