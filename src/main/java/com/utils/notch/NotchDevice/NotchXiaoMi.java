/*
 * Reads a vendor system property by reflection to decide whether the screen has a notch, then
 * takes the height from the platform notch_height dimension when that resource exists.
 */
package com.utils.notch.NotchDevice;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

//
// 小米设备的缺口屏
//

public class NotchXiaoMi extends NotchBase
{
	public NotchXiaoMi(Context context)
	{
		super(context);
	}

	@Override
	protected void Init()
	{
		try
		{
			// SystemProperties is hidden, so it is read by reflection; ro.miui.notch is 1 on a notch screen.
			Class systemProperties = _context.getClassLoader().loadClass("android.os.SystemProperties");
			Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
			// getInt is static, so the Class object passed as receiver is ignored; the 0 default
			// means a missing property reads as no notch.
			_hasNotch = (Integer) getInt.invoke(systemProperties, "ro.miui.notch", 0) == 1;

			if (_hasNotch)
			{
				int resourceId = _context.getResources().getIdentifier("notch_height", "dimen", "android");
				// A missing resource gives id 0, so the height keeps its default.
				if (resourceId > 0)
				{
					_notchHeight = _context.getResources().getDimensionPixelSize(resourceId);
				}
			}
		}
		catch (Exception e)
		{
			Log.e("Notch", e.toString());
		}
	}
}
