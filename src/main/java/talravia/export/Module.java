/*
 * Base for named modules. Each module holds its own map from event id to Method, filled by
 * Register and read by Find. Subclasses supply Execute and may override the empty lifecycle hooks.
 */
package talravia.export;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public abstract class Module 
{
	protected Map<String, Method>  	mMethodMap = null;
	private String   				mModuleName = null;
	public Module(String moduleName)
	{
		mModuleName = moduleName;
		mMethodMap = new HashMap<String, Method>();
	}
	
	public void Register(String eventId, Method talraviaMethod)
	{
		// A null or empty id, or a null method, throws NullPointerException. Registering an id a
		// second time replaces the earlier method.
		if(eventId == null ||
				eventId.equals(""))
		{
			throw new NullPointerException();
		}
		
		if(talraviaMethod == null)
		{
			throw new NullPointerException();
		}
		mMethodMap.put(eventId, talraviaMethod);
		
	}
	
	public Method Find(String eventId)
	{
		if(eventId == null ||
				eventId.equals(""))
		{
			throw new NullPointerException();
		}
		// Returns null for an id that was never registered.
		return mMethodMap.get(eventId);
	}
	
	public void onDestroy()
	{
		
	}
	
	public void onResume(Activity page)
	{
		
	}
	
	public void onPause(Activity page)
	{
		
	}
	
	public String GetModuleName()
	{
		return mModuleName;
	}
	
	public abstract String Execute(String eventId, String eventArgs, String eventOnlyId);

}
