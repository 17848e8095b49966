/*
 * Reads the notch state from a vendor utility class that is loaded by reflection through the
 * context's class loader. If the class or its methods are missing, the exception is only logged,
 * and the base defaults of no notch and zero height stay.
 */
package com.utils.notch.NotchDevice;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

//
// 华为设备的缺口屏
//

public class NotchHuaWei extends NotchBase
{
	public NotchHuaWei(Context context)
	{
		super(context);
	}

	@Override
	protected void Init()
	{
		try
		{
			ClassLoader cl = _context.getClassLoader();
			Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			_hasNotch = (Boolean) get.invoke(HwNotchSizeUtil);

			if (_hasNotch)
			{
				Method getNotchSize = HwNotchSizeUtil.getMethod("getNotchSize");
				int[] ret = (int[]) getNotchSize.invoke(HwNotchSizeUtil);
				// Only a two-element size array is accepted, and its index 1 is taken as the
				// height. Any other shape leaves the height at 0 even when a notch was reported.
				if (ret != null && ret.length == 2)
				{
					_notchHeight = ret[1];
				}
			}
		}
		catch (Exception e)
		{
			Log.e("Notch", e.toString());
		}
	}
}
