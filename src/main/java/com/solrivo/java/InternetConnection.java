package com.solrivo.java;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

	/**
	 * True if the active, Wi-Fi or mobile network is connected or connecting. No active network
	 * returns false; a device without Wi-Fi or a mobile radio is judged by the networks it has.
	 */
	public static boolean checkNetworkConnection(Context context)   {
		
		
		ConnectivityManager connManager = 
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		
		boolean active = false, wifi = false, mobile = false;
		
		try {
			
			NetworkInfo activeNet = connManager.getActiveNetworkInfo();
			
			if(activeNet == null)
				return false;
			
			active = activeNet.isConnectedOrConnecting();
			
			NetworkInfo wifiNet = connManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			
			if(wifiNet == null)
				return active;
			
			wifi = wifiNet.isConnectedOrConnecting();
			
			NetworkInfo wwanNet = connManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			
			if(wwanNet == null)
				return (active || wifi);
			
			mobile = wwanNet.isConnectedOrConnecting();

		} catch (NullPointerException nullPointException) {
			System.out.println(nullPointException.getMessage());
		}
		return (active || wifi || mobile);
	}

}
