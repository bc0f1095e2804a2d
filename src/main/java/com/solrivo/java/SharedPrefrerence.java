/*
 * Wraps Android SharedPreferences for several small stores. A "login" file keeps the session
 * email, and each comments link names its own file of cached comments. A "layouttype" file keeps
 * the chosen layout, and a "launch" file keeps the first-launch flag. A shared static instance is
 * offered through getInstance, while the launch methods are static; every write uses commit, which
 * saves synchronously.
 */
package com.solrivo.java;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solrivo.newstanzania.R;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefrerence {
	
	public static final SharedPrefrerence session = new SharedPrefrerence();
	
	/**
	 * The comment keys get an index appended, so the third comment's author is stored under
	 * "creator2".
	 */
	public static String 
	KEY_CREATOR  			  = "creator"        ,
	KEY_DESCRIPTION			  = "description"    ,
	KEY_PUBDATE	 			  = "pubdate"		 ,
	KEY_LAYOUT				  = "layouttype"	 ,
	KEY_FIRST_LAUNCH		  = "first"			 ,
	KEY_MULTIPLE_LAUNCH		  = "multiple"		 ,
	LAUNCH_PREFRENCE		  = "launch"	     ;
	
	
	public SharedPrefrerence() {
		
	}

	 public static SharedPrefrerence getInstance(){
		    return session;
		}
	 /**
	  * Only the email is saved; the id argument is not stored.
	  */
	 public void startSession(Context c,String email,String id){
			try{
				SharedPreferences identity = c.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor prefEditor = identity.edit();
				prefEditor.putString("email",email);
				prefEditor.commit();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		}
	 
	 public String checkSession(Context c)
		{
		 SharedPreferences identity = c.getSharedPreferences("login", Context.MODE_PRIVATE);
	       String  email = identity.getString("email", "NO");
	     
			// "NO" doubles as the absent marker, so a saved email equal to "NO" also reads as no
			// session.
			if(email.equals("NO") )
			{
				return "NO";
			}
			
			else
			{
				return "YES";
			}
		}
		
   	
	 
		public void endSession(Context c)
		{
			try{
		        SharedPreferences identity = c.getSharedPreferences("login", Context.MODE_PRIVATE);
		        String email = identity.getString("email", "NO");
			if(!email.equals("NO"))
		{
			 
			identity.edit().remove("email").commit();
			}
			// After removal the lookup falls back to "remove", which is what the log then shows.
			Log.i("end"," "+identity.getString("email","remove"));
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		/*
		save comments data 
		*/
		
		public void saveCommentsSF(Context c,List<RSSComments> commentsList,
				String wfw_comments,String slash_comments){
			try{
				// The comments link itself names the preferences file, giving each feed item its
				// own store.
				SharedPreferences saveComments = c.getSharedPreferences(wfw_comments, Context.MODE_PRIVATE);
				SharedPreferences.Editor commentEditor = saveComments.edit();
					
					// slash_comments gives the number of comments to write. If the list holds
					// fewer entries, or the count is not a number, the exception is caught before
					// commit, so nothing from this call is saved.
					for(int i = 0 ; i <Integer.parseInt(slash_comments);i++)
					{
						commentEditor.putString(KEY_CREATOR+i, commentsList.get(i).getCreator());
						commentEditor.putString(KEY_DESCRIPTION+i, commentsList.get(i).getDescription());
						commentEditor.putString(KEY_PUBDATE+i, commentsList.get(i).getPubdate());
				   }
					commentEditor.commit();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		/*
		get the comments data
		*/
		public List<RSSComments> getCommentsSF(String wfw_comments,String slash_comments,Context c){
			List<RSSComments> commentsList = new ArrayList<RSSComments>();
			SharedPreferences commentsSF  =  c.getSharedPreferences(wfw_comments, Context.MODE_PRIVATE);
			
			try{
				
				// The count is parsed in the loop test, so a non-numeric value fails on the first
				// pass and the empty list is returned; missing keys come back as empty strings.
				for(int i = 0 ; i <Integer.parseInt(slash_comments);i++)
				{
					
					String creator = commentsSF.getString(KEY_CREATOR+i,"");
					String des = commentsSF.getString(KEY_DESCRIPTION+i,"");
					String pubdate = commentsSF.getString(KEY_PUBDATE+i,"");
					
					commentsList.add(new RSSComments(creator, des, pubdate));
				   }
					
				return commentsList;
				
			}catch(Exception e){
				e.printStackTrace();
			}
			
			
			return commentsList;
		}
		
		public void setLayoutType(int layoutid,Context c){
			
			 SharedPreferences prefs = c.getSharedPreferences(KEY_LAYOUT, Context.MODE_PRIVATE);
			 SharedPreferences.Editor editor = prefs.edit();
			 editor.putInt(KEY_LAYOUT, layoutid);
			 editor.commit();
		}
		
		
		public int getLayoutType(Context c){
			 SharedPreferences prefs = c.getSharedPreferences(KEY_LAYOUT, Context.MODE_PRIVATE);
			 // With nothing saved yet, the home_db_list1 id is the default layout.
			 return prefs.getInt(KEY_LAYOUT, R.id.home_db_list1);
		}
		
		public static String  checkFirstLaunch(Context c){
			SharedPreferences checkPrefs = c.getSharedPreferences(LAUNCH_PREFRENCE, Context.MODE_PRIVATE);
			// Returns "yes" until setMultipleLaunch has run, and the stored value "first"
			// afterwards.
			return checkPrefs.getString(KEY_FIRST_LAUNCH, "yes");
		}
		
		public static void setMultipleLaunch(Context c){
			 SharedPreferences prefs = c.getSharedPreferences(LAUNCH_PREFRENCE, Context.MODE_PRIVATE);
			 SharedPreferences.Editor editor = prefs.edit();
			 // Stores the key's own text as the value, which is what makes checkFirstLaunch stop
			 // returning "yes".
			 editor.putString(KEY_FIRST_LAUNCH, KEY_FIRST_LAUNCH);
			 editor.commit();
		}
		
		
}
