/*
 * Applies list-item actions (read, bookmark, delete) through one RSSDatabaseHandler and shows a
 * property dialog for editing a site. handleViewStates fills the dialog from
 * WordPressReaderActivity.siteList and WelcomActivity.categoryList. On Save, getCurrentViewState
 * writes the fields into the WebSite object in that shared list and persists it, and the adapter
 * is refreshed so the list shows the change. Each public method returns 0 whatever happens.
 */
package com.solrivo.java;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.solrivo.adapter.WebSiteDisplay;
import com.solrivo.newstanzania.R;
import com.solrivo.newstanzania.WelcomActivity;
import com.solrivo.newstanzania.WordPressReaderActivity;

import java.util.List;

public class ContextMenuItemHandler {
Context c;
RSSDatabaseHandler handler ;
/**
 * The handler is created once per instance and shared by every action below.
 */
public ContextMenuItemHandler(Context _c) {
	this.c = _c;
	 handler = new RSSDatabaseHandler(_c);
}

public int toggleRead(String title){
	handler.toggleRead(title);
	return 0;
}

public int toggleBookmark(RSSItem item){

	handler.toggleBookmark(item);
	return 0;
}
public int deleteItem(RSSItem item){
	handler.deleteRssItem(item);
    // Post counts are recomputed after the delete so they no longer include the removed row.
    handler.updateWebSitePostCounts(item.get_id());
	return 0;

}
/**
 * position indexes WordPressReaderActivity.siteList and must be valid there, or the lookups throw.
 */
public int showPropertyDialog(final Context c,final int position,final WebSiteDisplay adapter){
	
	AlertDialog.Builder builder = new AlertDialog.Builder(c);
	View v = LayoutInflater.from(c).inflate(R.layout.property_dialog_layout, null);

	final EditText title      = (EditText) v.findViewById(R.id.p_dialog_title);
	final EditText feedurl    = (EditText) v.findViewById(R.id.p_dialog_feedurl);
	final EditText encoding   = (EditText) v.findViewById(R.id.p_dialog_encoding);
	final Spinner categoryOption  = (Spinner) v.findViewById(R.id.p_dialog_category);
	
	 handleViewStates(c,title,feedurl,encoding,categoryOption,position);
	 
	 builder.setView(v);
	 
	 builder.setTitle("Property");
	 builder.setIcon(c.getResources().getDrawable(R.drawable.ic_property_icon));
	 builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			// The shared site object is edited in place before the adapter is told to redraw.
			getCurrentViewState(title,feedurl,encoding,categoryOption,position);
		   adapter.notifyDataSetChanged();
			
		}
	});
	 
	 builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			
		}
	});
	 AlertDialog dialog = builder.create();
	 dialog.show();
	return 0;
}

public int handleViewStates(Context c,EditText title,EditText feedurl,EditText encoding,Spinner categoryOption,int position){
	
	title.setText(WordPressReaderActivity.siteList.get(position).getTitle());
	feedurl.setText(WordPressReaderActivity.siteList.get(position).getRSSLink());
	// The encoding field starts as "UTF-8", whatever the site uses.
	encoding.setText("UTF-8");
	
	List<String> categoryArray  = WelcomActivity.categoryList;
	
    categoryOption.setAdapter(new ArrayAdapter<String>(c, R.layout.spinner_item, categoryArray));
    String blogCategory = WordPressReaderActivity.siteList.get(position).get_category(); 
    // getSelectedPosition returns -1 when the site's category is not in the list.
    categoryOption.setSelection(getSelectedPosition(categoryArray,blogCategory));
	return 0;
}

public int getCurrentViewState(EditText title,EditText feedurl,EditText encoding,Spinner categoryOption ,int position){
	
// Each field is trimmed. The encoding value is read into viewState[2], but only title, link and
// category are written to the site.
String[] viewState = { title.getText().toString().trim(),feedurl.getText().toString().trim(),
		encoding.getText().toString().trim(),categoryOption.getSelectedItem().toString().trim()};
	WebSite site = WordPressReaderActivity.siteList.get(position);
	site.setTitle(viewState[0]);
	site.setRSSLink(viewState[1]);
	site.set_category(viewState[3]);
	handler.updateSite(site);
	return 0;
}

/**
 * Linear scan that keeps the last match: for ["News","Sport","News"] and "News" it returns 2, and
 * an empty list or no match returns -1.
 */
int getSelectedPosition(List<String> categoryArray ,String element){
	
int j = -1;
for (int i = 0 ; i< categoryArray.size();i++) {
	if(categoryArray.get(i).equals(element)){
		  j = i ;
	}
}
return j;
}

}
