/*
 * Detects a display cutout through the platform API on Android 9 and later, and takes the notch
 * height from the cutout's top safe inset.
 */
package com.utils.notch.NotchDevice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

//
// Android 9.0 及以上的缺口屏
//

public class NotchAndroidP extends NotchBase
{
	public NotchAndroidP(Context context)
	{
		super(context);
	}

	@Override
	protected void Init()
	{
		// Set before the lookup, so the flag stays true even when the insets are unavailable or
		// the cast fails.
		_isAndroidP = true;
		try
		{
			// The cutout is only known once the window is attached; before that the defaults stay.
			WindowInsets insets = ((Activity) _context).getWindow().getDecorView().getRootWindowInsets();
			DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
			if (cutout != null)
			{
				_hasNotch = true;
				_notchHeight = cutout.getSafeInsetTop();
			}
		}
		catch (Exception e)
		{
			Log.e("Notch", e.toString());
		}
	}
}
