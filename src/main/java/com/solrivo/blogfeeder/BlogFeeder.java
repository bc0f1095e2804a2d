/*
 * Reads the blog_details string array as name-and-category pairs and splits it into two parallel
 * lists, held in public fields and exposed through getters and setters.
 */
package com.solrivo.blogfeeder;

import android.content.Context;

import com.solrivo.newstanzania.R;

import java.util.ArrayList;
import java.util.List;

public class BlogFeeder {
	public Context context;
	List<String> blogsFeeds ;
	public List<String> 	blogList;
	public List<String> 	categoryList;

	public BlogFeeder(Context c) {
	this.context = c;
	blogList  	 = new ArrayList<String>();
	categoryList = new ArrayList<String>();
	String[] blogsDetails = c.getResources().getStringArray(R.array.blog_details);
	int blogSize = blogsDetails.length;
	// Even indices go to blogList and odd ones to categoryList, so {"A","News","B","Sport"} yields
	// [A, B] and [News, Sport]; an odd-length array leaves one more blog than categories.
	for (int i = 0; i < blogSize; i++) {
			if(i%2==0){
				blogList.add(blogsDetails[i]);
			}else{
				categoryList.add(blogsDetails[i]);
			}
	}
	}
	
	
	public List<String> getBlogList() {
		return blogList;
	}
	/**
	 * Replaces the list reference rather than copying into the existing list.
	 */
	public void setBlogList(List<String> blogList) {
		this.blogList = blogList;
	}


	public List<String> getCategoryList() {
		return categoryList;
	}


	public void setCategoryList(List<String> categoryList) {
		this.categoryList = categoryList;
	}

	
	
	
	
	
}
