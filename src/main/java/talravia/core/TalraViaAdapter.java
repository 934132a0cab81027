/*
 * Module "koomarketmodule" returns game and channel details by name. Execute lower-cases the
 * method name, runs the registered Method and returns its result. It returns an empty string for
 * an empty or unknown name. Game id, game name and channel id are read through KooSysInfo with the
 * Context and a fixed key each, and the carrier comes from KooSysInfo.getISP.
 */
package talravia.core;

import android.content.Context;
import android.util.Log;

import kooframework.core.KooSysInfo;

import talravia.export.Method;
import talravia.export.Module;

public class TalraViaAdapter extends Module {
	
	private static final String TAG 	= TalraViaAdapter.class.getSimpleName(); 
	/**
	 * Each key is handed to KooSysInfo to look up the matching value.
	 */
	private static final String GAME_ID	= "GAME_ID";
	private static final String GAME_NAME= "GAME_NAME";
	private static final String TD_CHANNEL_ID	= "TD_CHANNEL_ID"; 
		
	private static TalraViaAdapter mTalraViaAdapter 	= null;
	
	private Context mContext = null;
		
	public TalraViaAdapter(Context context) {
		
		super("koomarketmodule");
		
		mContext = context;
		    	
		Register("getgameid", new GetGameID());
		Register("getgamename", new GetGameName());
		Register("getchannelid", new GetChannelID());
		Register("getisp", new GetISP());
	    		
    	Log.i(TAG,"Init");
	}
	
	@Override
	public String Execute(String method, String message, String callback){
		
		if((method == null)||(method.equals("")))
		{ 
 		}
	    else
	    {		    		    
		    Method mtd = Find(method.toLowerCase());
		    
		    // The message and callback are passed on, but none of the four registered Methods
		    // reads them.
		    return (mtd != null) ? mtd.Execute(message, callback) : "";
			    
	    }
	    
		return "";
	}
			
	
	public class GetGameID implements Method{
		
		public GetGameID(){
		}
		
		@Override
		public String Execute(String message, String callback) {	
			
			return KooSysInfo.GetGameID(mContext, GAME_ID);
		}
		
	}
	
	public class GetGameName implements Method{
		
		public GetGameName(){
		}
		
		@Override
		public String Execute(String message, String callback) {	
			
			return KooSysInfo.GetGameName(mContext, GAME_NAME);
		}
		
	}
	
	public class GetChannelID implements Method{
		
		public GetChannelID(){
		}
		
		@Override
		public String Execute(String message, String callback) {	
			
			return KooSysInfo.GetChannelID(mContext, TD_CHANNEL_ID);
		}
		
	}
	
	public class GetISP implements Method{
		
		public GetISP(){
		}
		
		@Override
		public String Execute(String message, String callback) {	
			
			return KooSysInfo.getISP(mContext);
		}
		
	}
	


}
