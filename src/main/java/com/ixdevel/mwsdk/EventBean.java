/*
 * Mutable event record that keeps every field as a string in one Bundle under fixed keys.
 * CHPlatform.event merges these fields with role data and sends them to the user plugin, using the
 * eventName key as the event name.
 */
package com.ixdevel.mwsdk;

import android.os.Bundle;

/**
 * 游戏事件, 由 CHPlatform.event 连同角色数据交给渠道的 logEvent
 */
public class EventBean {

    /**
     * Setting a field again overwrites its key. A field that is never set has no key at all,
     * rather than an empty value.
     */
    private final Bundle data = new Bundle();

    public void setEventId(String eventId) { data.putString("eventId", eventId); }

    public void setEventName(String eventName) { data.putString("eventName", eventName); }

    public void setEventDesc(String eventDesc) { data.putString("eventDesc", eventDesc); }

    public void setStageId(String stageId) { data.putString("stageId", stageId); }

    public void setStageName(String stageName) { data.putString("stageName", stageName); }

    public void setEventTypeId(String eventTypeId) { data.putString("eventTypeId", eventTypeId); }

    public void setEventTypeName(String eventTypeName) { data.putString("eventTypeName", eventTypeName); }

    public void setEventStatus(String eventStatus) { data.putString("eventStatus", eventStatus); }

    public void setForwardEventId(String forwardEventId) { data.putString("forwardEventId", forwardEventId); }

    public void setEventOccurTime(String eventOccurTime) { data.putString("eventOccurTime", eventOccurTime); }

    public void setEventExt(String eventExt) { data.putString("eventExt", eventExt); }

    public String getEventName() {
        return data.getString("eventName");
    }

    /**
     * 事件字段的副本
     */
    public Bundle toBundle() {
        // A fresh Bundle, so keys the caller adds afterwards do not change this event's stored
        // data.
        return new Bundle(data);
    }
}
