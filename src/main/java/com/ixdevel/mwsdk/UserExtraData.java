/*
 * Mutable role record stored in one Bundle under fixed keys. CHPlatform.event copies it and adds
 * the event fields; setRoleInfo passes the object itself to the user plugin.
 */
package com.ixdevel.mwsdk;

import android.os.Bundle;

/**
 * 角色数据, 由游戏在进入游戏、事件时上报给渠道
 */
public class UserExtraData {

    /**
     * A field that is never set is absent from the bundle, not empty. Setting it again overwrites
     * the earlier value.
     */
    private final Bundle data = new Bundle();

    /**
     * The only field stored as an int. All the others, including roleLevel, are strings, unlike
     * the int roleLevel in PayParams.
     */
    public void setDataType(int dataType) { data.putInt("dataType", dataType); }

    public void setServerID(String serverID) { data.putString("serverID", serverID); }

    public void setServerName(String serverName) { data.putString("serverName", serverName); }

    public void setRoleID(String roleID) { data.putString("roleID", roleID); }

    public void setRoleName(String roleName) { data.putString("roleName", roleName); }

    public void setRoleLevel(String roleLevel) { data.putString("roleLevel", roleLevel); }

    public void setGameBalance(String gameBalance) { data.putString("gameBalance", gameBalance); }

    public void setPower(String power) { data.putString("power", power); }

    public void setExtra(String extra) { data.putString("extra", extra); }

    public void setVipLevel(String vipLevel) { data.putString("vipLevel", vipLevel); }

    public void setPartyName(String partyName) { data.putString("partyName", partyName); }

    public void setRoleCreateTime(String roleCreateTime) { data.putString("roleCreateTime", roleCreateTime); }

    public void setPartyId(String partyId) { data.putString("partyId", partyId); }

    public void setGameRoleGender(String gameRoleGender) { data.putString("gameRoleGender", gameRoleGender); }

    public void setGameRolePower(String gameRolePower) { data.putString("gameRolePower", gameRolePower); }

    public void setPartyRoleId(String partyRoleId) { data.putString("partyRoleId", partyRoleId); }

    public void setPartyRoleName(String partyRoleName) { data.putString("partyRoleName", partyRoleName); }

    public void setProfessionId(String professionId) { data.putString("professionId", professionId); }

    public void setProfession(String profession) { data.putString("profession", profession); }

    public void setFriendlist(String friendlist) { data.putString("friendlist", friendlist); }

    /**
     * 角色数据的副本
     */
    public Bundle toBundle() {
        // A copy, so CHPlatform.event can put event fields into it without changing this object.
        return new Bundle(data);
    }

    @Override
    public String toString() {
        return "UserExtraData" + data;
    }
}
