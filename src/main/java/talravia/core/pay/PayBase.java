/*
 * Base for payment SDK wrappers. Start records the context and the result callback, indexes the
 * given pay points by pointid, then calls the subclass's Init. Subclasses implement Init and Pay,
 * and the lifecycle hooks do nothing by default.
 */
package talravia.core.pay;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class PayBase {
	protected Map<String, PayInfoArgs> 	mPayArgsMap = null;
	protected PayCallBackListener 		mPayCallBack = null;
	protected Context 					mContext = null;
	
	public PayBase()
	{
		if(mPayArgsMap == null)
			mPayArgsMap = new HashMap<String, PayInfoArgs>();
	}
	
	public Boolean Start(Context context, PayInfoArgs[] args, PayCallBackListener callBack)
	{
		mContext = context;
		mPayCallBack = callBack;
		// A null array leaves the map as it was, and the map is not cleared between calls to
		// Start.
		if(args != null)
		{
			for(int i = 0; i < args.length; i++)
			{
				// If two entries share a pointid, the later one replaces the earlier.
				mPayArgsMap.put(args[i].pointid, args[i]);
			}
		}
		Init();
		return true;
	}
	
	
	protected abstract Boolean Init();
	public abstract Boolean Pay(String pointId);
	
	public void onDestroy()
	{
	
	}
	
	public void onResume()
	{
		
	}
	
	public void onPause()
	{
		
	}
	
	public void onKeyDown()
	{
		
	}
}
