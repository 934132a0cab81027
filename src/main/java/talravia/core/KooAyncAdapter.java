/*
 * Routes script calls named "downnetdata" and "exchange" away from the caller. Execute lower-cases
 * the method name and looks up the registered Method. If it finds one, it hands a Task to the
 * DoAyncExecute started in the constructor. Execute itself always returns an empty string. Each
 * Method replies later through ChannelExport.executeAyncMethod with the callback name, so results
 * arrive asynchronously rather than as a return value. onDestroy stops the DoAyncExecute.
 */
package talravia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import talravia.core.exchange.KooExchange;
import talravia.export.ChannelExport;
import talravia.export.DoAyncExecute;
import talravia.export.Method;
import talravia.export.Module;
import talravia.export.Task;

@SuppressLint("DefaultLocale")
public class KooAyncAdapter extends Module {

	private static final String TAG = KooAyncAdapter.class.getSimpleName(); 
	private DoAyncExecute 		mDoAyncExecute	= null;
	private Handler 			mHandler 		= null;
				
	public KooAyncAdapter(Context context, Handler handler) {
		
		super("kooayncmodule");
		
		mHandler = handler;
		
		// The field is always null at this point in a new instance, so each adapter creates and
		// starts its own DoAyncExecute.
		if (mDoAyncExecute==null) {
			mDoAyncExecute = new DoAyncExecute();
			mDoAyncExecute.start();
		}
				
		Register("downnetdata", new DownNetData());
		Register("exchange", new Exchange());
				    		
    	Log.i(TAG,"Init");
	}

    @SuppressLint("DefaultLocale")
	@Override
	public String Execute(String method, String message, String callback) {
    	
    	
    	// Without a handler the call is dropped and nothing is queued.
    	if (mHandler==null)
		{
			return "";
		}  
    	    	
		if((method == null)||(method.equals("")))
		{ 			
 		}
	    else
	    {	    
		    Method mtd = Find(method.toLowerCase());
		    		    
			// Unknown names are ignored silently; only a matching Method is queued.
			if (mtd!=null) 
			{
				mDoAyncExecute.addTask(new Task(mtd, message, method));
			}
			
	    }
	    
		return "";
	}
    
    @Override
    public void onDestroy()
    {        
    	mDoAyncExecute.stopTask();
    }
        
    
	class DownNetData implements Method{
		
		public DownNetData(){
		}

		@Override
		public String Execute(String message, String callback) {
			ChannelExport.SharedChannelExport().executeAyncMethod(callback, "callback testing......");			
			return "";
		}

	}
	
	class Exchange implements Method{
		
		public Exchange(){
		}

		@Override
		public String Execute(String message, String callback) {
			
			// The network request blocks until it completes or times out. Its text is forwarded to
			// the callback, and that text is empty when the request fails.
			String retmsg =KooExchange.SharedKooExchange().Execute(message, callback);
			
			ChannelExport.SharedChannelExport().executeAyncMethod(callback, retmsg);			
			
			return null;
		}

	}
	

}
