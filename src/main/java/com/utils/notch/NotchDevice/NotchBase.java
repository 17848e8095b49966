/*
 * Holds one device's notch result, read through three getters. Without an Init override, every
 * device reports no notch, zero height and not Android 9.
 */
package com.utils.notch.NotchDevice;

import android.content.Context;

//
// 具体某个品牌的缺口类的基类
//

public class NotchBase
{
	// 是否有缺口
	protected boolean _hasNotch = false;	

	// 缺口大小
	protected int _notchHeight = 0;

	// 是否是Android 9.0
	protected boolean _isAndroidP = false;
	
	protected Context _context;
	
	public NotchBase(Context context)
	{
		_context = context;
		_hasNotch = false;
		_notchHeight = 0;
		_isAndroidP = false;
		Init();
		// Init runs inside the constructor and the context is cleared right after it, so
		// subclasses may use _context only within Init.
		_context = null;
	}

	/**
	 * 获取当前设备是否有缺口
	 */
	public boolean getHasNotch()
	{
		return _hasNotch;
	}

	/**
	 * 获取当前设备缺口像素大小
	 */
	public int getNotchHeight()
	{
		return _notchHeight;
	}

	/**
	 * 获取当前系统是否是Android 9.0
	 */
	public boolean getIsAndroidP()
	{
		return _isAndroidP;
	}

	protected void Init()
	{

	}

}
