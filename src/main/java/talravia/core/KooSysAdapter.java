/*
 * Module "koosysmodule" answers device queries by name. Execute lower-cases the method name, finds
 * the registered Method and returns its string synchronously. It returns an empty string when the
 * name is empty or unknown. IMSI, IMEI and version come from KooSysInfo using the Context passed
 * at construction. "getmusiccontrol" reports a flag set through SetMusicControl.
 */
package talravia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import kooframework.core.KooSysInfo;

import talravia.export.Method;
import talravia.export.Module;

@SuppressLint("DefaultLocale")
public class KooSysAdapter extends Module {

	private static final String TAG 	= KooSysAdapter.class.getSimpleName();

	private static KooSysAdapter msKooSysAdapter 	= null;
	private Context mContext = null;

    /**
     * Defaults to false until SetMusicControl runs, so "getmusiccontrol" first answers "false".
     */
    private boolean music;

	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore it. The constructor is public, so separate instances can also exist alongside this
	 * one.
	 */
	public static KooSysAdapter SharedKooSysAdapter(Context context) {
        if (msKooSysAdapter == null) {
            synchronized (KooSysAdapter.class) {
                if (msKooSysAdapter == null)
                	msKooSysAdapter	= new KooSysAdapter(context);
            }
        }
        return msKooSysAdapter;
	}

	public KooSysAdapter(Context context) {

		super("koosysmodule");

		mContext = context;

		Register("getimsi", new GetIMSI());
		Register("getimei", new GetIMEI());
		Register("getversion", new GetVersion());
		Register("getmusiccontrol", new GetMusicControl());

    	Log.i(TAG,"Init");
	}

	public  void SetMusicControl(boolean control){
		music = control;
	}

	public class GetMusicControl implements Method{

		public GetMusicControl(){}

		@Override
		public String Execute(String message, String callback) {
			return String.valueOf(music);
		}

	}

	@SuppressLint("DefaultLocale")
	@Override
	public String Execute(String method, String message, String callback) {

		if((method == null)||(method.equals("")))
		{
 		}
	    else
	    {
		    Method mtd = Find(method.toLowerCase());

		    return (mtd != null) ? mtd.Execute(message, callback) : "";

	    }

		return "";
	}


	public class GetIMSI implements Method{

		public GetIMSI(){
		}

		@Override
		public String Execute(String message, String callback) {

			return KooSysInfo.getIMSI(mContext);
		}

	}

	public class GetIMEI implements Method{

		public GetIMEI(){
		}

		@Override
		public String Execute(String message, String callback) {

			return KooSysInfo.getIMEI(mContext);
		}

	}

	public class GetVersion implements Method{

		public GetVersion(){
		}

		@Override
		public String Execute(String message, String callback) {

			return KooSysInfo.GetVersion(mContext);
		}
	}

}
