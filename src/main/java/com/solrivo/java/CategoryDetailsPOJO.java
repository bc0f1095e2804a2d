package com.solrivo.java;

/**
 * One row of the rssCategory table: a category's name, its count and a link.
 */
public class CategoryDetailsPOJO {

		String c_name, c_count, c_link;

		public String getC_name() {
			return c_name;
		}
		public void setC_name(String c_name) {
			this.c_name = c_name;
		}
		public String getC_count() {
			return c_count;
		}
		public void setC_count(String c_count) {
			this.c_count = c_count;
		}
		public String getC_link() {
			return c_link;
		}
		public void setC_link(String c_link) {
			this.c_link = c_link;
		}

}
