/*
 * Sends a redemption code to an HTTP endpoint and returns the response body as text. Start stores
 * the device and game identifiers that every later Execute posts alongside the code, so Start
 * should run first. Execute builds a new client for each call with connect and read timeouts and
 * posts a UTF-8 form. It reads the body line by line only on status 200. The client is shut down
 * whether the call succeeds or fails. A caught failure yields an empty string.
 */
package talravia.core.exchange;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class KooExchange {
	
	private static final String 	TAG = KooExchange.class.getSimpleName();
	
	// The system property koo.exchange.url sets it.
	private static final String	mUrl	= System.getProperty("koo.exchange.url", "http://redeem.example:9003/RedemptionCodeCheck/Redemption");
	
	/**
	 * Milliseconds: 3000 to open the connection and 5000 as the socket read timeout.
	 */
	private static final int			mConnectTimeOut	= 3000;
	private static final int			mRequestTimeOut	= 5000;
	
	private 		 Context 	mContext	= null;
	
	private 		 String	mImei		= null; 	
	private 		 String	mGameId		= null; 	
	private 		 String	mChannelid	= null; 	
	private 		 String	mVersion	= null; 	
	
	private static KooExchange mkExchange 	= null;
	
	/**
	 * Lazy double-checked creation. The public constructor still allows separate instances, and
	 * their fields stay null until their own Start runs.
	 */
	public static KooExchange SharedKooExchange() {
        if (mkExchange == null) {
                synchronized (KooExchange.class) {
                        if (mkExchange == null)
                        	mkExchange	= new KooExchange();
                }
        }
        return mkExchange;
	}
	
	public KooExchange(){

	}
	
    public void Start(Context context, String imei, String gameId, String channelid, String version)
    {
    	mContext	= context;
    	mImei		= imei;
    	mGameId		= gameId;
    	mChannelid	= channelid;
    	mVersion	= version;
    }
    
    public String Execute(String code, String callback){
    	
    	StringBuilder builder = null;

		BasicHttpParams httpParameters = new BasicHttpParams();
    	HttpConnectionParams.setConnectionTimeout(httpParameters,mConnectTimeOut);
    	HttpConnectionParams.setSoTimeout(httpParameters,mRequestTimeOut);
    	
    	HttpClient httpClient = new DefaultHttpClient(httpParameters);
    	
    	try {
    
    		HttpPost httppost = new HttpPost(mUrl);
    		
    		List<NameValuePair> params = new ArrayList<NameValuePair>(); 
    				
    		params.add(new BasicNameValuePair("code", code)); 
    		params.add(new BasicNameValuePair("imei", mImei));
    		params.add(new BasicNameValuePair("gameId", mGameId));
    		params.add(new BasicNameValuePair("channelId", mChannelid)); 
    		params.add(new BasicNameValuePair("version", mVersion)); 
    		
			// Encodes the five fields as a URL-encoded form in UTF-8; an unsupported encoding
			// would land in the first catch.
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			
    		httppost.setEntity(entity);
    		    		    		
    		HttpResponse hResponse = httpClient.execute(httppost); 

    	   	if(hResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){    	   		
    	   		
    			InputStream inputStream = hResponse.getEntity().getContent();
    			
    			// The reader uses the platform default charset, not the UTF-8 given for the
    			// request.
    			InputStreamReader isr = new InputStreamReader(inputStream);
    			BufferedReader br = new BufferedReader(isr);
    			builder = new StringBuilder();
    			
    			String line = br.readLine();
    			// Lines are joined with no separator, so a body of "a" then "b" comes back as
    			// "ab".
    			while(line != null){
    				builder.append(line);
    				line = br.readLine();
    			}
    			
    			br.close();
    		} 

    	}catch(UnsupportedEncodingException e){ 
    		Log.e(TAG,"error : "+e.getMessage());	
    		
    	}catch (ClientProtocolException e){ 
    	
    		Log.e(TAG,e.getMessage());
    		
    	}catch (IOException e) { 
    		// Exact class comparison means subclasses of these three, and any other IOException,
    		// are not logged; all of them still return an empty string.
    		if(e.getClass()==HttpHostConnectException.class){		
    			
    			Log.e(TAG,"error : "+e.getMessage());

    		}else if(e.getClass()==ConnectTimeoutException.class){
    			
    			Log.e(TAG,"error : "+e.getMessage());
    			
    		}else if(e.getClass()==SocketTimeoutException.class){
    			
    			Log.e(TAG,"error : "+e.getMessage());
    		}
    		
    	} finally{ 
    		
    		// Runs on success and failure alike, releasing this call's client connections.
    		httpClient.getConnectionManager().shutdown(); 
    	} 

    	// no body is read on a non-200 status or a failed request
    	String result = (builder == null) ? "" : builder.toString();

    	Log.i("devtag","callback--->"+result);    	

    	return result;
    }
	
}
