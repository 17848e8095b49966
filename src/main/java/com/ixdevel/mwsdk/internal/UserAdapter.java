/*
 * Base class for user plugins. Every IUser call except isSupportMethod defaults to doing nothing,
 * and showAccountCenter reports false. A subclass therefore overrides only the calls its channel
 * supports.
 */
package com.ixdevel.mwsdk.internal;

import android.os.Bundle;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.ISpecialListener;
import com.ixdevel.mwsdk.UserExtraData;

public abstract class UserAdapter implements  IUser {
  
	/**
	 * Left abstract so that every plugin must state which CHMethod calls it handles.
	 */
	@Override
	public abstract boolean isSupportMethod(CHMethod method);
	
	@Override
	public void queryAntiAddiction() {
		return;
	}

	@Override
	public void realNameRegister() {
		return;
	}


	@Override
	public void CHMWPermissionFinish() {
		return;
	}

	@Override
	public void login() {
		return ;
	}

	@Override
	public void loginCustom(String customParams) {
		return ;
	}

	@Override
	public void logout() {
		return ;
	}

	@Override
	public void exit() {
		return ;
	}

	@Override
	public boolean showAccountCenter() {
		return false;
	}

	@Override
	public void switchLogin() {
		return ;
	}

	@Override
	public void setRoleInfo(UserExtraData userExtraData) {
        return;
	}

	@Override
	public void logEvent(String eventName, Bundle bundle) {
		return;
	}

	@Override
	public void specialEvent(String json, ISpecialListener listener) {

	}
}
