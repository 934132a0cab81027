/*
 * A process-wide module "koojscb" that delivers script callbacks through the Android Handler given
 * to Start. Each callback is posted as a RESPONSECHANNEL message carrying a ResponseArgs of
 * callback name and text. Start must run before executeAyncMethod or ExecuteJSGameExit, because
 * both use mHandler directly. The one registered method, "setgameexitcb", stores its message in
 * mCB.
 */
package talravia.core;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import talravia.export.Constant;
import talravia.export.Method;
import talravia.export.Module;
import talravia.export.ResponseArgs;

public class KooJSCBAdapter extends Module {

	private static KooJSCBAdapter msKooJSCBAdapter = null;
	private  Handler mHandler 	= null;
	private  Map<String,String> mCB = null;
	
	/**
	 * Double-checked lazy creation; the first call builds the instance and later calls return it.
	 */
	public static KooJSCBAdapter SharedJSCBAdapter() {
        if (msKooJSCBAdapter == null) {
            synchronized (KooJSCBAdapter.class) {
                if (msKooJSCBAdapter == null)
                	msKooJSCBAdapter	= new KooJSCBAdapter();
            }
        }
        return msKooJSCBAdapter;
	}
	
	private KooJSCBAdapter(){
		super("koojscb");
		
		if (mCB==null)
			mCB = new HashMap<String, String>();
	}
	

	public void Start(Handler cb)
	{
		mHandler = cb;
		
		Register("setgameexitcb", new SetGameExitCB());
	}
	

	public void ExecuteJSGameExit(){
    	
    	// Fires the callback named "setgameexitcb" with an empty message.
    	executeAyncMethod("setgameexitcb", "");
    }
	
	public void executeAyncMethod(String callback, String message){
		 
		 Message msg = mHandler.obtainMessage();
		 // message code the handler treats as a script callback
		 msg.what = Constant.RESPONSECHANNEL;			
		 msg.obj = new ResponseArgs(callback, message);			 
		 mHandler.sendMessage(msg);		
	 }

	@Override
	public String Execute(String method, String message, String callback){
		if((method == null)||(method.equals("")))
		{ 
			return "";
 		}
	    else
	    {	    
		    Method mtd = Find(method.toLowerCase());
		    
		    // An empty or unregistered name returns an empty string without running anything.
		    if(mtd == null )
		    	return "";
		    
			return mtd.Execute(method, method);
		    
	    }
    
	}
	
	public class SetGameExitCB implements Method{
		
		public SetGameExitCB(){
		}
		
		@Override
		public String Execute(String message, String callback) {
			
			mCB.put(message, message);
					
			return "";
		}
		
	}

}
