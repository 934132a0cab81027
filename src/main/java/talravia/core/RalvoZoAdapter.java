/*
 * Singleton module "ralvozo" that forwards calls to the shared RalvoZo instance. Start passes app
 * and device identifiers, onLogin and onPay report those events, and onDestroy calls onExit.
 * Execute sends every method name with its message as an event and always returns an empty string.
 */
package talravia.core;

import android.content.Context;

import ralvozo.export.RalvoZo;
import talravia.export.Module;

public class RalvoZoAdapter extends Module {

	private static RalvoZoAdapter msRalvoZoAdapter 	= null;
	
	public static RalvoZoAdapter SharedRalvoZoAdapter() {
        if (msRalvoZoAdapter == null) {
                synchronized (RalvoZoAdapter.class) {
                        if (msRalvoZoAdapter == null)
                        	msRalvoZoAdapter	= new RalvoZoAdapter();
                }
        }
        return msRalvoZoAdapter;
	}
	
	private RalvoZoAdapter(){
		super("ralvozo");		
	}
	
	public void Start(Context context, String id, String version, String channelId, String imei, String imsi) {

		RalvoZo.SharedRalvoZo().Start(context, id, version, channelId, imei, imsi);		
	}
	
    @Override
    public void onDestroy()
    {
    	RalvoZo.SharedRalvoZo().onExit();
    }
    
	public void onLogin(String channelList, String PaySDK, String PayModel)
	{
    	RalvoZo.SharedRalvoZo().onLogin(channelList, PaySDK, PayModel);
	}  
	
	public void onPay(String event)
	{
    	RalvoZo.SharedRalvoZo().onPay(event);
	}	
	
	@Override
	public String Execute(String method, String message, String callback){

		// The method name is passed as given, not lower-cased as the other adapters do.
		RalvoZo.SharedRalvoZo().onEvent(method, message);
		
		return "";
	}
	
}
