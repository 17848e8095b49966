/*
 * Detects the notch through a vendor system feature flag and then uses a fixed 80-pixel height; it
 * does not measure the screen.
 */
package com.utils.notch.NotchDevice;

import android.content.Context;
import android.util.Log;

//
// OPPO设备的缺口屏
//

public class NotchOppo extends NotchBase
{
	public static final int OPPO_NOTCH_HEIGHT = 80;                                     // OPPO 公布的刘海高度(像素)

	public NotchOppo(Context context)
	{
		super(context);
	}

	@Override
	protected void Init()
	{
		try
		{
			_hasNotch = _context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
			if (_hasNotch)
			{
				_notchHeight = OPPO_NOTCH_HEIGHT;
			}
		}
		catch (Exception e)
		{
			// A failure is only logged and leaves the fields unchanged.
			Log.e("Notch", e.toString());
		}
	}
}
