/*
 * Asks a vendor feature class, loaded by reflection, whether the notch flag is supported. On any
 * reflection failure the exception is logged and the base defaults stay.
 */
package com.utils.notch.NotchDevice;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

//
// VIVO设备的缺口屏
//

public class NotchVivo extends NotchBase 
{
	public static final int VIVO_FILLET = 0x00000008;                                   // 是否是圆角屏的判断依据
	public static final int VIVO_NOTCH = 0x00000020;                                    // 是否是刘海屏的判断依据
	
	public NotchVivo(Context context)
	{
		super(context);
	}

	@Override
	protected void Init()
	{
        try {
            ClassLoader cl = _context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            // isFeatureSupport takes one int flag, and its boxed Boolean result is unboxed into
            // _hasNotch.
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            // 只检测刘海屏
            _hasNotch = (Boolean) method.invoke(ftFeature, VIVO_NOTCH);
            // No size is queried from the device. A notch always gets the VIVO_NOTCH value itself
            // as its height: 0x20, which is 32 pixels.
            if (_hasNotch)
            {
            	// 有刘海时高度固定取32
            	_notchHeight = VIVO_NOTCH;
            }
        }
        catch (Exception e)
        {
        	Log.e("Notch", e.toString());
        }
	}
}
