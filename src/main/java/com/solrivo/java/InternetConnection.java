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
		
		
		boolean internet = false, intranet = false, wadSR = false;
		
		try {
			
			NetworkInfo activeNet = connManager.getActiveNetworkInfo();
			
			if(activeNet == null)
				return false;
			
			internet = activeNet.isConnectedOrConnecting();
			
			NetworkInfo wifiNet = connManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			
			if(wifiNet == null)
				return internet;
			
			intranet = wifiNet.isConnectedOrConnecting();
			
			NetworkInfo wwanNet = connManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			
			if(wwanNet == null)
				return (internet || intranet);
			
			wadSR = wwanNet.isConnectedOrConnecting();

		} catch (NullPointerException nullPointException) {
			System.out.println(nullPointException.getMessage());
		}
		return (internet || intranet || wadSR);
	}

}
