/*
 * Detects the notch once and caches the result. GetNotchData picks a type from the API level or
 * the manufacturer name, builds the matching NotchBase subclass and reuses it on later calls.
 * m_activity is set only while that object is built, so its constructor can reach a context, and
 * is cleared afterwards. IsAndroidP returns false until GetNotchData has run once with a non-null
 * activity.
 */
package com.utils.notch;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.utils.notch.NotchDevice.NotchAndroidP;
import com.utils.notch.NotchDevice.NotchBase;
import com.utils.notch.NotchDevice.NotchHuaWei;
import com.utils.notch.NotchDevice.NotchOppo;
import com.utils.notch.NotchDevice.NotchVivo;
import com.utils.notch.NotchDevice.NotchXiaoMi;

//
// 异型屏适配工具类
//

public class NotchUtils 
{
	// 当前手机的缺口类型
	private static NotchType m_deviceNotchType;
	
	// 当前手机的缺口类
	private static NotchBase m_NotchData;
	
	private static Activity m_activity;

	/**
	 * 获取当前手机的缺口数据
	 * @param activity
	 * @return 值>0：有缺口，值=0：无缺口
	 */
	public static int GetNotchData(Activity activity)
	{
		if (activity != null)
		{
			// Only the first call with a non-null activity builds the data. Later activities are
			// ignored and get the cached height.
			if (m_NotchData == null)
			{
				m_activity = activity;
				m_deviceNotchType = getNotchType();
				m_NotchData = getNotchData();
				m_activity = null;
				return m_NotchData.getNotchHeight();
			}
			else
			{
				return m_NotchData.getNotchHeight();
			}
		}
		else
		{
			Log.e("Notch", "异形屏适配初始化失败,activity为空!");
			return 0;
		}

	}
	
	/**
	 * 当前系统是否是Android 9.0
	 */
	public static boolean IsAndroidP()
	{
		if (m_NotchData != null)
		{
			return m_NotchData.getIsAndroidP();
		}
		return false;
	}
	
	/* 缺口屏的品牌枚举 */
	enum NotchType
	{
		NONE,
		AndroidP,
		HuaWei,
		XiaoMi,
		OPPO,
		VIVO,
	}

	/**
	 * 获取当前手机的缺口类型
	 * @return 缺口屏的品牌枚举
	 */
	private static NotchType getNotchType()
	{
		// API level 28 and above returns AndroidP before the manufacturer is read, so the brand
		// checks apply only below API 28.
		if(Build.VERSION.SDK_INT >= 28)
		{
			return NotchType.AndroidP;
		}

		String phoneModel = Build.MANUFACTURER;
		String phoneUpperModel = phoneModel.toUpperCase();
		Log.i("Notch", "phoneUpperModel:" + phoneUpperModel);
		// Each check is a case-insensitive substring test, made in this order. For example,
		// "Xiaomi" becomes "XIAOMI" and yields XiaoMi, and an unmatched name yields NONE, which
		// builds a plain NotchBase.
		if(phoneUpperModel.contains("HUAWEI"))
		{
			return NotchType.HuaWei;
		}
		if(phoneUpperModel.contains("XIAOMI"))
		{
			return NotchType.XiaoMi;
		}
		if(phoneUpperModel.contains("OPPO"))
		{
			return NotchType.OPPO;
		}
		if(phoneUpperModel.contains("VIVO"))
		{
			return NotchType.VIVO;
		}
		return NotchType.NONE;
	}
	
	/**
	 * 获取当前手机的缺口类
	 * @return 具体的当前手机的缺口类
	 */
	private static NotchBase getNotchData()
	{
		switch (m_deviceNotchType) 
		{
		case HuaWei:
			return  new NotchHuaWei(m_activity);
		case XiaoMi:
			return  new NotchXiaoMi(m_activity);
		case OPPO:
			return  new NotchOppo(m_activity);
		case VIVO:
			return  new NotchVivo(m_activity);
		case AndroidP:
			return  new NotchAndroidP(m_activity);
		default:
			break;
		}
		return  new NotchBase(m_activity);
	}
}
