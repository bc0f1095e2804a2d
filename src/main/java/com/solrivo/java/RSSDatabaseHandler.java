/*
 * Stores an RSS reader's data in a local SQLite database through Android's SQLiteOpenHelper:
 * subscribed sites, fetched feed items, bookmarked copies of items, per-category summaries, a list
 * of category names, search suggestions and site favicons. onCreate builds seven tables, and
 * onUpgrade drops all seven and rebuilds them, so any version bump discards every stored row. Most
 * public methods open the database with getReadableDatabase or getWritableDatabase, run one or a
 * few statements, and close it in their main path, so callers hold no connection between calls.
 * Feed items are tied to a site through the id column, which holds the site's id as text; per-site
 * queries, post counts and deletes filter on it. Images are written as PNG blobs and decoded back
 * with BitmapFactory.
 */
package com.solrivo.java;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Table and column names are shared string constants, so one column name such as id, title or link
 * can mean different things in different tables. In websites, id is the site's own key; in
 * rssItems and rssBookmark, it is the owning site's id.
 */
public class RSSDatabaseHandler extends SQLiteOpenHelper {

    // All Static Variables
    // Database Version
    private static final int DATABASE_VERSION = 18;

    // Database Name
    private static final String DATABASE_NAME = "rssReader";

    // RSSFeeds table name
    private static final String TABLE_RSS = "websites";
    /**
     * The other six tables hold fetched items, bookmarked copies of items, category summaries,
     * search suggestions, the list of category names and favicons.
     */
    private static final String TABLE_RSSITEMS = "rssItems";
    private static final String TABLE_RSSBOOKMARK = "rssBookmark";
    private static final String TABLE_RSSCATEGORY = "rssCategory";
    private static final String TABLE_SEARCHSUGGESTIONS = "autosearch";
    private static final String TABLE_TOTAL_CATEGORY = "totalCategory";
    private static final String TABLE_FAVICON = "favicons";

    // Website Table Columns names
    private static final String KEY_ID = "id";
    /**
     * In rssItems and rssBookmark, title is also the match key that the read, bookmark and delete
     * methods use, so items that share a title are changed together.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_LINK = "link";
    private static final String KEY_RSS_LINK = "rss_link";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_FAVOURITE = "favourite";
    private static final String KEY_SEARCH_TAGS = "searchtags";
    /**
     * postcount is stored as TEXT. updateWebSitePostCounts writes a row count such as "12", and
     * deleteAllSaveFeeds resets it to "0".
     */
    private static final String KEY_COUNT = "postcount";
    /**
     * A site's category is matched by exact text in getWebsiteByCategory and
     * getWebsiteByCategoryInfo.
     */
    private static final String KEY_CATEGORY = "category";
    //Feed Table Columns names
    private static final String KEY_GUID = "guid";
    private static final String KEY_PUBDATE = "pubdate";
    private static final String KEY_CONTENT_ENCODE = "contentencode";
    private static final String KEY_USER = "user";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_SLASH_COMMENTS = "slash_comments"; //the number of comments that's linked to the post
    private static final String KEY_WFW_COMMENTS = "comment_url"; // the link to the comments page
    /**
     * toggleRead flips this between "read" and "unread"; markAllRead sets "read" for every item of
     * one site.
     */
    private static final String KEY_READ = "read";
    /**
     * toggleBookmark flips this between "mark" and "unmark" and keeps the rssBookmark table in
     * step.
     */
    private static final String KEY_BOOKMARK = "bookmark";

    // Favicon Table Columns names
    private static final String KEY_FAVICON = "favicon";

    // Category Table Columns names
    private static final String KEY_CATEGORYNAME = "c_name";
    /**
     * Used only by the rssCategory table, where it is stored as text next to the category title
     * and link.
     */
    private static final String KEY_CATEGORY_COUNT = "count";

    /**
     * A null CursorFactory gives the default cursors. The database file is opened or created only
     * when a getReadableDatabase or getWritableDatabase call first needs it.
     */
    public RSSDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Only the websites table has an INTEGER PRIMARY KEY, so SQLite assigns the id itself when
        // addSite inserts a row without one. The id column in rssItems and rssBookmark is plain
        // TEXT holding the owning site's id and is not unique.
        String CREATE_RSS_TABLE = "CREATE TABLE " + TABLE_RSS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_TITLE + " TEXT,"
                + KEY_LINK + " TEXT,"
                + KEY_RSS_LINK +" TEXT,"
                + KEY_DESCRIPTION + " TEXT,"
                + KEY_FAVOURITE +" TEXT, "
                + KEY_COUNT + " TEXT, "
                + KEY_CATEGORY + " TEXT "+")";
        // Logs the generated SQL for the websites table.
        Log.i("create query",CREATE_RSS_TABLE);
        String CREATE_RSS_BOOKMARK_TABLES = " CREATE TABLE " + TABLE_RSSBOOKMARK+"("
                +KEY_ID + " TEXT, "
                + KEY_TITLE + " TEXT, "
                + KEY_LINK + " TEXT, "
                + KEY_GUID + " TEXT, "
                + KEY_DESCRIPTION + " TEXT, "
                + KEY_CONTENT_ENCODE + " TEXT, "
                + KEY_PUBDATE + " TEXT, "
                + KEY_USER + " TEXT, "
                + KEY_IMAGE + " BLOB "+")";
        // Column order here fixes the positions that the item readers use with getString(0) to
        // getBlob(8) to getString(12) on SELECT *. Adding or reordering a column shifts every one
        // of those indexes.
        String CREATE_RSS_ITEMS_TABLES = " CREATE TABLE " + TABLE_RSSITEMS + "("
                +KEY_ID + " TEXT, "
                + KEY_TITLE + " TEXT, "
                + KEY_LINK + " TEXT, "
                + KEY_GUID + " TEXT, "
                + KEY_DESCRIPTION + " TEXT, "
                + KEY_CONTENT_ENCODE + " TEXT, "
                + KEY_PUBDATE + " TEXT, "
                + KEY_USER + " TEXT, "
                + KEY_IMAGE + " BLOB, "
                + KEY_SLASH_COMMENTS + " TEXT, "
                + KEY_WFW_COMMENTS + " TEXT, "
                + KEY_READ + " TEXT, "
                + KEY_BOOKMARK + " TEXT "+ ")";
        // getAllCategoryDetails reads these three columns by position: title at 0, count at 1,
        // link at 2.
        String CREATE_RSS_CATEGORY_TABLES =" CREATE TABLE " + TABLE_RSSCATEGORY +"("
                + KEY_TITLE + " TEXT, "
                + KEY_CATEGORY_COUNT + " TEXT, "
                + KEY_LINK + " TEXT"+")";
        // The link is the primary key, so a second insert for the same link makes db.insert return
        // -1 instead of throwing, and the first stored image stays.
        String CREATE_RSS_FAVICON_TABLES =" CREATE TABLE " + TABLE_FAVICON +"("
                + KEY_LINK + " TEXT PRIMARY KEY, "
                + KEY_FAVICON + " Blob "+")";
        // The primary key keeps suggestions unique. Saving an existing tag makes insert return -1,
        // and saveSearchSuggestion ignores that.
        String CREATE_SEARCH_TAGS_TABLE = " CREATE TABLE " + TABLE_SEARCHSUGGESTIONS +"("
                + KEY_SEARCH_TAGS + " TEXT PRIMARY KEY "+")";
        // The primary key keeps category names unique, so updateCategoryList acts as
        // add-if-absent.
        String CREATE_CATEGORY_TOTAL_TABLE = " CREATE TABLE " + TABLE_TOTAL_CATEGORY +"("
                + KEY_CATEGORYNAME+ " TEXT PRIMARY KEY "+")";
        // The tables have no foreign keys, so the order of creation does not matter.
        db.execSQL(CREATE_RSS_ITEMS_TABLES);
        db.execSQL(CREATE_RSS_TABLE);
        db.execSQL(CREATE_RSS_BOOKMARK_TABLES);
        db.execSQL(CREATE_RSS_CATEGORY_TABLES);
        db.execSQL(CREATE_SEARCH_TAGS_TABLE);
        db.execSQL(CREATE_RSS_FAVICON_TABLES);
        db.execSQL(CREATE_CATEGORY_TOTAL_TABLE);


    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSS);
        // IF EXISTS lets the drop run against a database that lacks any of these tables. This also
        // removes user data such as bookmarks and search suggestions.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSSITEMS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSSBOOKMARK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSSCATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCHSUGGESTIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVICON);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOTAL_CATEGORY);

        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */
    public void addSite(WebSite site) {
        // The same writable connection is passed to isSiteExists, so the existence check and the
        // write share it.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Logs each incoming field before it is written.
        Log.i("title",site.getTitle());
        Log.i("link",site.getLink());
        Log.i("rss_link",site.getRSSLink());
        Log.i("description",site.getDescription());
        Log.i("favourite",site.get_favourite());
        values.put(KEY_TITLE, site.getTitle()); // WebSite Title
        values.put(KEY_LINK, site.getLink()); // WebSite Url
        values.put(KEY_RSS_LINK, site.getRSSLink()); // WebSite RSSfeed Url
        values.put(KEY_DESCRIPTION, site.getDescription()); // WebSite Descriptor
        values.put(KEY_FAVOURITE,site.get_favourite());
        // postcount is sent only for a new row. The update branch removes it, so recounts done by
        // updateWebSitePostCounts survive when a site is added again.
        values.put(KEY_COUNT,site.get_count());
        values.put(KEY_CATEGORY,site.get_category());


        // Check if site exists in database; insert a new row or update the existing one
        boolean siteExists = isSiteExists(db, site.getRSSLink());
        // KEY_ID is never put, so a new row's id comes from SQLite. The update path matches the
        // row by rss_link, as the check does, and keeps its stored postcount.
        if (!siteExists) {
            // The row id or -1 returned by insert is discarded, so callers cannot tell whether the
            // row was added.
            db.insert(TABLE_RSS, null, values);
            db.close(); // Closing database connection
        }else{
            values.remove(KEY_COUNT);
            db.update(TABLE_RSS, values, KEY_RSS_LINK + " = ?", new String[]{String.valueOf(site.getRSSLink())});
            db.close();
        }
    }

    // Saving Feeding data into rssFeed table values
    @SuppressLint("NewApi")
    public long saveFeeds(List<RSSItem> feedList) {
        // Each item is inserted as its own statement with no transaction. If the third of five
        // inserts fails, the method returns -1 at once, the first two rows stay stored, and the
        // last two are never tried.
        int size = feedList.size();
        SQLiteDatabase db = this.getWritableDatabase();
        // status is overwritten by each insert's row id or -1. Only a -1 ends the loop early.
        long status = 1;
        for (int i = 0; i < size; i++) {
            ContentValues feeds = new ContentValues();
            feeds.put(KEY_ID, feedList.get(i).get_id());
            feeds.put(KEY_TITLE, feedList.get(i).getTitle());
            feeds.put(KEY_LINK, feedList.get(i).getLink());
            feeds.put(KEY_GUID, feedList.get(i).getGuid());
            feeds.put(KEY_DESCRIPTION,feedList.get(i).getDescription());
            feeds.put(KEY_CONTENT_ENCODE,feedList.get(i).get_contentencoded());
            feeds.put(KEY_PUBDATE, feedList.get(i).getPubdate());
            feeds.put(KEY_USER, feedList.get(i).get_dc_creator());
            // If the item has no bitmap, compress throws on null. The catch below swallows that,
            // and the row is stored without an image, so its image column is NULL.
            Bitmap bmp = feedList.get(i).get_icon();
            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so Android ignores the quality argument of 100 for this format.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                feeds.put(KEY_IMAGE,byteArray);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            feeds.put(KEY_SLASH_COMMENTS,feedList.get(i).get_slash_commentsRss());
            feeds.put(KEY_WFW_COMMENTS,feedList.get(i).get_wfw_commentRss());
            feeds.put(KEY_READ,feedList.get(i).get_toggleRead());
            feeds.put(KEY_BOOKMARK,feedList.get(i).get_toggleBookmark());
// Inserting Row
            status = db.insert(TABLE_RSSITEMS, null, feeds);
            if(status==-1){
                return status;
            }
        }
        db.close();
        // Turns the last row id into the fixed success value 1, so callers get 1 or -1. An empty
        // list also returns 1.
        status = 1;
        return status;
    }

    //save favicons images from the web links
    public void saveFaviconData(FaviconPOJO pojo){
        // The row is keyed by pojo.getId(), which getRssFaviconIconByName later matches against a
        // site's link column.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        try {
            // The link is put before the bitmap is compressed. A null bitmap throws first, and the
            // insert is then skipped, so nothing is stored.
            cv.put(KEY_LINK,pojo.getId());
            Bitmap bmp = pojo.getFavicon();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            cv.put(KEY_FAVICON, byteArray);
            // A link that already has a favicon fails the primary key, and insert returns -1, so
            // the stored image is not replaced.
            db.insert(TABLE_FAVICON,null,cv);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        db.close();
    }

    //get faviocn images from the web links
    public Bitmap getFaviconByUrlLink(String url){
        // Returns null when no row matches the url or when the stored bytes do not decode, because
        // BitmapFactory.decodeByteArray returns null for data that is not an image.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT "+KEY_FAVICON+" FROM "+TABLE_FAVICON+" WHERE "+KEY_LINK+" =?";
        Cursor cursor = null;
        Bitmap faviconImage = null;
        try {
            cursor = db.rawQuery(query,new String[]{String.valueOf(url)});
            if(cursor.moveToFirst()){
                // Reads the blob a second time to get its length for the decode range.
                faviconImage = BitmapFactory.decodeByteArray(cursor.getBlob(0),0,cursor.getBlob(0).length);
            }
        }
        catch (Exception e)
        {
            // The finally block still runs before this value is returned, so the cursor and
            // database are closed on this path as well.
            return faviconImage;
        }
        finally {
            cursor.close();
            db.close();
        }
        return faviconImage;
    }

    //save-category
    public long saveCategoryDetails(List<CategoryDetailsPOJO> categoryDetails){
        int size = categoryDetails.size();
        // status ends as the row id of the last insert, or -1 if that insert failed. An empty list
        // returns 0, and failures before the last are not reported.
        long status = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i=0 ; i<size; i++){
            ContentValues feeds = new ContentValues();
            feeds.put(KEY_TITLE,categoryDetails.get(i).getC_name());
            feeds.put(KEY_CATEGORY_COUNT,categoryDetails.get(i).getC_count());
            feeds.put(KEY_LINK,categoryDetails.get(i).getC_link());
            // Rows are appended, never replaced. Saving the same list twice stores every category
            // twice unless deleteCategoryDetails clears the table in between.
            status = db.insert(TABLE_RSSCATEGORY,null,feeds);
        }
        db.close();
        return status ;
    }

    //save RSSITEM as BookMark Feed
    @SuppressLint("NewApi")
    public long BookMarkFeed(RSSItem feed){
        // Dedupes bookmarks by exact title. Returns 1 when a new bookmark row is written, 0 when a
        // bookmark with that title already exists, and -1 when the insert fails.
        SQLiteDatabase db = this.getWritableDatabase();
        String checkQuery = "select * from "+TABLE_RSSBOOKMARK+" where "+KEY_TITLE +" =?";
        Cursor cursor = db.rawQuery(checkQuery,new String[]{String.valueOf(feed.getTitle())});
        long status;
        // A count of zero means no bookmark has this title yet. Any existing match skips the
        // insert.
        if(cursor.getCount()==0) {
            ContentValues feeds = new ContentValues();
            // The owning site's id is copied, but getAllBookmarkFeeds does not read it back.
            feeds.put(KEY_ID, feed.get_id());
            feeds.put(KEY_TITLE, feed.getTitle());
            feeds.put(KEY_LINK, feed.getLink());
            feeds.put(KEY_GUID, feed.getGuid());
            feeds.put(KEY_DESCRIPTION, feed.getDescription());
            feeds.put(KEY_CONTENT_ENCODE, feed.get_contentencoded());
            feeds.put(KEY_PUBDATE, feed.getPubdate());
            feeds.put(KEY_USER, feed.get_dc_creator());

            // As in saveFeeds, a missing bitmap makes compress throw. The bookmark is then saved
            // without an image.
            try {
                Bitmap bmp = feed.get_icon();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                feeds.put(KEY_IMAGE, byteArray);
            } catch (Exception e) {
                e.printStackTrace();
            }


            status = db.insert(TABLE_RSSBOOKMARK, null, feeds);
            if (status != -1) {
                db.close();
                // Replaces the new row id with the fixed success value 1.
                status = 1;
            }
        }else{
            status = 0;
        }
        cursor.close();
        return status;
    }

    // get website rss link urls from database websites table through ID
    public String getRSSLinkById(String id){
        // The text id is compared with the INTEGER column. SQLite converts a numeric string for
        // that comparison, so "5" matches the site whose id is 5.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT "+KEY_RSS_LINK+" FROM "+TABLE_RSS+" WHERE "+ KEY_ID +" =?";
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(id)});
        // Precondition: a site with this id must exist. With no row, moveToFirst returns false and
        // reading column 0 throws.
        cursor.moveToFirst();
        String url = cursor.getString(0);
        cursor.close();
        db.close();
        return url;
    }
    /**
     * Getting All bookmarked rssItems
     */
    public List<RSSItem> getAllBookmarkFeeds() {
        // Returns bookmarked items in SQLite's row order, as there is no ORDER BY. An empty table
        // gives an empty list.
        List<RSSItem> feedList = new ArrayList<RSSItem>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_RSSBOOKMARK;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.i("query",selectQuery);
        Log.i("cursor","" + cursor.getCount());
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RSSItem item = new RSSItem();
                // Columns are read by position from the rssBookmark layout. Column 0, the site id,
                // is skipped, so returned items carry no id.
                item.setTitle(cursor.getString(1));
                item.setLink(cursor.getString(2));
                item.setGuid(cursor.getString(3));
                item.setDescription(cursor.getString(4));
                item.set_contentencoded(cursor.getString(5));
                item.setPubdate(cursor.getString(6));
                item.set_dc_creator(cursor.getString(7));
                try {
                    // A NULL image column makes getBlob return null, and .length then throws. The
                    // catch leaves the item without an icon and still adds it.
                    item.set_icon(BitmapFactory.decodeByteArray(cursor.getBlob(8), 0, cursor.getBlob(8).length));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                feedList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        // returning rssItems
        return feedList;
    }

    /**
     * Collects every item whose id column equals the given site id, in SQLite's row order. An
     * unknown id gives an empty list.
     */
    public List<RSSItem> getAllLatestFeeds(String id) {
        List<RSSItem> feedList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_RSSITEMS+ " where " + KEY_ID + " =?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        Log.i("query",selectQuery);
        Log.i("cursor","" + cursor.getCount());
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RSSItem item = new RSSItem();
                // Positions 0 to 12 follow the rssItems column order in onCreate.
                item.set_id(cursor.getString(0));
                item.setTitle(cursor.getString(1));
                item.setLink(cursor.getString(2));
                item.setGuid(cursor.getString(3));
                item.setDescription(cursor.getString(4));
                item.set_contentencoded(cursor.getString(5));
                item.setPubdate(cursor.getString(6));
                item.set_dc_creator(cursor.getString(7));
                try {
                    item.set_icon(BitmapFactory.decodeByteArray(cursor.getBlob(8), 0, cursor.getBlob(8).length));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }                item.set_slash_commentsRss(cursor.getString(9));
                item.set_wfw_commentRss(cursor.getString(10));
                item.set_toggleRead(cursor.getString(11));
                item.set_toggleBookmark(cursor.getString(12));

                feedList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        // returning rssItems
        return feedList;
    }

    //get all feeds from database through search keyword
    public List<RSSItem> getAllFeedByTag(String tag) {
        // Searches item titles across all sites, not one site.
        List<RSSItem> feedList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_RSSITEMS+ " where " + KEY_ID + " =?";

        SQLiteDatabase db = this.getReadableDatabase();
        // distinct=true drops rows that are identical in every column. The tag is wrapped in %, so
        // "java" matches a title like "Learning Java 8", because SQLite LIKE ignores ASCII case. A
        // % or _ inside the tag also acts as a wildcard.
        Cursor cursor = db.query(true,TABLE_RSSITEMS,null,KEY_TITLE + " LIKE ?",new String[]{"%" + tag + "%"},null,null,null,null);
        Log.i("query",selectQuery);
        Log.i("cursor","" + cursor.getCount());
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RSSItem item = new RSSItem();
                item.set_id(cursor.getString(0));
                item.setTitle(cursor.getString(1));
                item.setLink(cursor.getString(2));
                item.setGuid(cursor.getString(3));
                item.setDescription(cursor.getString(4));
                item.set_contentencoded(cursor.getString(5));
                item.setPubdate(cursor.getString(6));
                item.set_dc_creator(cursor.getString(7));
                try {
                    item.set_icon(BitmapFactory.decodeByteArray(cursor.getBlob(8), 0, cursor.getBlob(8).length));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }                item.set_slash_commentsRss(cursor.getString(9));
                item.set_wfw_commentRss(cursor.getString(10));
                item.set_toggleRead(cursor.getString(11));
                item.set_toggleBookmark(cursor.getString(12));

                feedList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        // returning rssItems
        return feedList;
    }

    /**
     * Getting All Sites
     */
    public List<WebSite> getAllSites() {
        // ORDER BY id DESC puts the site with the highest id first. Ids are assigned by SQLite
        // when addSite inserts a row.
        List<WebSite> siteList = new ArrayList<WebSite>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_RSS + " ORDER BY "+ KEY_ID +" DESC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                WebSite site = new WebSite();
                // The INTEGER id comes back as a string, such as "7", and is parsed back to 7.
                site.setId(Integer.parseInt(cursor.getString(0)));
                site.setTitle(cursor.getString(1));
                site.setLink(cursor.getString(2));
                site.setRSSLink(cursor.getString(3));
                site.setDescription(cursor.getString(4));
                site.set_favourite(cursor.getString(5));
                site.set_count(cursor.getString(6));
                // Positions 0 to 7 follow the websites column order in onCreate.
                site.set_category(cursor.getString(7));

                Log.i("id",""+cursor.getString(0));

                // Adding site to list
                siteList.add(site);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // closing connection
        db.close();

        // returning sites
        return siteList;
    }

    //get all categories details from database
    public List<String> getAllCategories(){
        // Returns each stored category name in SQLite's row order. An empty table gives an empty
        // list.
        List<String> categoryList = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_TOTAL_CATEGORY;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                categoryList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return categoryList;
    }

    //update categories in the database
    public void updateCategoryList(String category){
        // Adds a name to the category list. Because c_name is the primary key, inserting an
        // existing name returns -1 and leaves the table unchanged.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_CATEGORYNAME,category);
        db.insert(TABLE_TOTAL_CATEGORY,null,cv);
        db.close();
    }

    //update website post counts from the number of rows in rssItems
    public void updateWebSitePostCounts(String id){
        // Counts a site's items by selecting all of its rows and taking the cursor count.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM "+TABLE_RSSITEMS+" WHERE "+KEY_ID+" =?";
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(id)});
        int row = cursor.getCount();
        cursor.close();
        db.close();

        // A second, writable connection stores the count as text. For example, 12 items for site
        // "3" give postcount "12". An unknown id updates no row.
        SQLiteDatabase dbw = this.getWritableDatabase();
        ContentValues feeds = new ContentValues();
        feeds.put(KEY_COUNT,""+row);
        dbw.update(TABLE_RSS,feeds,KEY_ID+" =?",new String[]{String.valueOf(id)});
        dbw.close();
    }

    //toggle read and unread from rssItems
    public int toggleRead(String title) {
        // Reads the read state of the first item with this title and flips it. "read" becomes
        // "unread", and any other value becomes "read". The update covers every row with that
        // title. The return value is always 0, and nothing changes when no item has the title.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT "+KEY_READ+" FROM "+TABLE_RSSITEMS+" WHERE "+KEY_TITLE+" =?",new String[]{String.valueOf(title)});
        ContentValues cv = new ContentValues();
        if(cursor.moveToFirst()){
            // Expects the read column to hold a value, because equals is called on what getString
            // returns.
            if(cursor.getString(0).equals("read")) {
                cv.put(KEY_READ, "unread");
                db.update(TABLE_RSSITEMS, cv, KEY_TITLE + " =?", new String[]{String.valueOf(title)});
            }else{
                cv.put(KEY_READ,"read");
                db.update(TABLE_RSSITEMS,cv,KEY_TITLE+" =?",new String[]{String.valueOf(title)});
            }
            db.close();
        }
        cursor.close();
        return 0;
    }

    //set the read state of an item in rssItems
    public void markReadnUnread(RSSItem item,String value){
        // Writes the caller's value as-is to every item with this item's title. Nothing checks
        // that it is "read" or "unread".
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_READ,value);
        db.update(TABLE_RSSITEMS,cv,KEY_TITLE+" =?",new String[]{String.valueOf(item.getTitle())});
    }

    /**
     * Flips the bookmark flag of every item with this item's title. "unmark" becomes "mark" and
     * the item is copied into rssBookmark through BookMarkFeed. Any other value becomes "unmark",
     * and bookmark rows with that title are deleted. The return value is always 0.
     */
    public int toggleBookmark(RSSItem item) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT "+KEY_BOOKMARK+" FROM "+TABLE_RSSITEMS+" WHERE "+KEY_TITLE +" =?",new String[]{String.valueOf(item.getTitle())});
        ContentValues cv = new ContentValues();
        if(cursor.moveToFirst()){
            // The flag is updated before the copy is made, so rssItems shows "mark" even when
            // BookMarkFeed finds an existing bookmark and skips its insert.
            if(cursor.getString(0).equals("unmark")) {
                cv.put(KEY_BOOKMARK, "mark");
                db.update(TABLE_RSSITEMS, cv, KEY_TITLE + " =?", new String[]{String.valueOf(item.getTitle())});
                BookMarkFeed(item);
            }else{
                cv.put(KEY_BOOKMARK,"unmark");
                db.update(TABLE_RSSITEMS,cv,KEY_TITLE+" =?",new String[]{String.valueOf(item.getTitle())});
                db.delete(TABLE_RSSBOOKMARK,KEY_TITLE+" =?",new String[]{String.valueOf(item.getTitle())});
            }
            db.close();
            }
            cursor.close();
            return 0;
        }


    //marks all posts as read
    public int markAllRead(String id){
        // Marks every item of one site as read in a single update. The return value is always 0,
        // whether or not any row matched.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_READ,"read");
        db.update(TABLE_RSSITEMS,cv,KEY_ID+" =?",new String[]{String.valueOf(id)});
        return 0;
    }

    ////get websites Id by Name from database
    public String getBlogIDbyName(String blogName){
        // Only the first site with this exact title is used.
        SQLiteDatabase db = this.getReadableDatabase();
        String query =  "SELECT "+KEY_ID+" FROM "+TABLE_RSS+" WHERE "+KEY_TITLE+" =?";
        String id = null;
        try{
            Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(blogName)});
            // If no site has this title, the method returns null. With several matches, the first
            // row wins. The integer id is returned as a string, so 7 becomes "7".
            if (cursor.moveToFirst())
                id = ""+cursor.getInt(0);
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        db.close();
        return id;
    }

    //get website link by its name
    public String getBlogURLbyName(String blogName){
        // Returns the rss_link of the first site with this title. With no match, reading column 0
        // throws, the catch logs it, and url stays null. If the stored link is NULL, concatenating
        // it with "" gives the text "null".
        SQLiteDatabase db = this.getReadableDatabase();
        String query =  "SELECT "+KEY_RSS_LINK+" FROM "+TABLE_RSS+" WHERE "+KEY_TITLE+" =?";
        String url = null;
        Cursor cursor = null;
        try{
            cursor = db.rawQuery(query,new String[]{String.valueOf(blogName)});
            cursor.moveToFirst();
            url = ""+cursor.getString(0);
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        return url;
    }

    ////get BLOB link by Name and convert to Bitmap by link url from database
    public Bitmap getRssFaviconIconByName(String blogName){
        // Finds the site's link column, not its rss_link, by title and looks up the favicon stored
        // under that link. The icon stays null when no site has the title or no favicon was saved
        // for its link.
        Bitmap icon = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String query =  "SELECT "+KEY_LINK+" FROM "+TABLE_RSS+" WHERE "+KEY_TITLE+" =?";
        Cursor cursor = null;
        try{
            cursor = db.rawQuery(query,new String[]{String.valueOf(blogName)});
            cursor.moveToFirst();
            String link = ""+cursor.getString(0);
            // getFaviconByUrlLink opens and closes its own database handle inside this lookup.
            icon = getFaviconByUrlLink(link);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        cursor.close();
        db.close();
        return icon;
    }


    // Updating single site
    public int updateSite(WebSite site) {
        // Matches the row by link, not by id or rss_link. If the site's link itself has changed,
        // no row matches and 0 is returned. postcount is not written, so the stored count is kept.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, site.getTitle());
        values.put(KEY_LINK, site.getLink());
        values.put(KEY_RSS_LINK, site.getRSSLink());
        values.put(KEY_DESCRIPTION, site.getDescription());
        values.put(KEY_FAVOURITE,site.get_favourite());
        values.put(KEY_CATEGORY,site.get_category());

        // updating row
        int update =  db.update(TABLE_RSS, values, KEY_LINK + " = ?", new String[]{String.valueOf(site.getLink())});
        db.close();
        return update;
    }

    //get all ID's(guids) from rssItems
    public List<String> getAllGuid(){
        // Collects the guid of every stored item across all sites, including NULL guids and
        // repeats.
        List<String> feed_guid = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_RSSITEMS,new String[]{KEY_GUID}, null, null, null, null, null);
        if (cursor.moveToFirst()){
            do{
                feed_guid.add(cursor.getString(0));
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return feed_guid;
    }

    //get category details from rss_category
    public List<CategoryDetailsPOJO> getAllCategoryDetails(){
        // Returns each category summary row in SQLite's row order. An empty table gives an empty
        // list.
        List<CategoryDetailsPOJO> category_details = new ArrayList<CategoryDetailsPOJO>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_RSSCATEGORY;
        Cursor cursor = db.rawQuery(selectQuery,null);
        Log.i("category cursor",""+cursor.getCount());
        if (cursor.moveToFirst()){
            do{
                CategoryDetailsPOJO details = new CategoryDetailsPOJO();
                // Positions follow the rssCategory columns: title, count, link.
                details.setC_name(cursor.getString(0));
                details.setC_count(cursor.getString(1));
                details.setC_link(cursor.getString(2));
                category_details.add(details);
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return category_details;
    }

    // Getting single site
    public WebSite getSite(int id) {
        // Precondition: a site with this id exists. With no row, moveToFirst returns false, and
        // the later reads throw.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_RSS, new String[]{KEY_ID,
                KEY_TITLE, KEY_LINK, KEY_RSS_LINK, KEY_DESCRIPTION,KEY_FAVOURITE,KEY_COUNT,KEY_CATEGORY }, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // The constructor receives the same values that the setters below assign again, so the
        // setters decide the final state.
        WebSite site = new WebSite(cursor.getString(1),
                cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),cursor.getString(6),cursor.getString(7));
        // The id is stored as INTEGER and parsed from its string form.
        site.setId(Integer.parseInt(cursor.getString(0)));
        site.setTitle(cursor.getString(1));
        site.setLink(cursor.getString(2));
        site.setRSSLink(cursor.getString(3));
        site.setDescription(cursor.getString(4));
        site.set_favourite(cursor.getString(5));
        site.set_count(cursor.getString(6));
        site.set_category(cursor.getString(7));
// return site
        cursor.close();
        db.close();
        return site;
    }

    //get the website name by its category
    public List<String> getWebsiteByCategory(String categoryName){
        // Returns the titles of sites whose category text equals categoryName exactly.
        List<String> website = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT "+KEY_TITLE +" FROM "+TABLE_RSS+" WHERE "+KEY_CATEGORY +" =?";
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(categoryName)});
        if(cursor !=null)
            cursor.moveToFirst();
        try {
            // The do/while reads a row before checking that one exists. On an empty result, the
            // first getString throws, and the catch below turns that into an empty list.
            do {
                website.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        catch (Exception e){
            // an empty result ends here with what was collected so far
        }finally {
            cursor.close();
            db.close();
        }
        return website;
    }

    //get list info of all the websites in database by its category
    public List<WebSite> getWebsiteByCategoryInfo(String categoryName){
        // Returns partly filled WebSite objects holding only id, title, link and postcount.
        // Description, rss_link, favourite and category are left unset.
        List<WebSite> website = new ArrayList<WebSite>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The cursor indexes below follow this projection, id, title, link, postcount, and not the
        // table's column order.
        String query = "SELECT "+KEY_ID +","+KEY_TITLE+","+KEY_LINK +","+KEY_COUNT +" FROM "+TABLE_RSS+" WHERE "+KEY_CATEGORY +" =?";
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(categoryName)});
        if(cursor !=null)
            cursor.moveToFirst();
        try {
            do {
                WebSite web = new WebSite();
                web.setTitle(cursor.getString(1));
                web.setId(Integer.parseInt(cursor.getString(0)));
                web.setLink(cursor.getString(2));
                web.set_count(cursor.getString(3));
                website.add(web);
            } while (cursor.moveToNext());
        }
        catch (Exception e){
            // an empty result ends here with what was collected so far
        }finally {
            cursor.close();
            db.close();
        }
        return website;
    }

    //deletes category from database with category name
    public int deleteCategoryItem(String item){
        // Returns 0 unless the delete throws, including when no name matched. Websites already
        // filed under the deleted category keep their category text.
        int result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try{
            db.delete(TABLE_TOTAL_CATEGORY,KEY_CATEGORYNAME+" =?",new String[]{String.valueOf(item)});
        }
        catch (Exception e){
            result = 1;
        }
        return result;
    }

    // Deleting rssItems Data, delete all fields from rssItems
    public int deleteAllSaveFeeds(){
        // Returns 0 when items existed, were all deleted, and every site's postcount was reset to
        // "0". Returns 1 when rssItems was already empty, and then postcounts are left as they
        // are.
        int res = 1;
        SQLiteDatabase db = this.getReadableDatabase();
        // Counting rows first is what decides between the two outcomes.
        Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_RSSITEMS,null);
        int row = cursor.getCount();
        cursor.close();
        db.close();
        SQLiteDatabase dbw = this.getWritableDatabase();
        if(row > 0){
            dbw.delete(TABLE_RSSITEMS,null,null);
            ContentValues feeds = new ContentValues();
            feeds.put(KEY_COUNT,"0");
            dbw.update(TABLE_RSS,feeds,null,null);
            dbw.close();
            res = 0;
        }
        return res;
    }

    //Deleting rssItems Data through ID
    public int deleteSaveFeedsByID(String id){
        // Removes every item of one site. The site's postcount is not changed here;
        // updateWebSitePostCounts recomputes it from the remaining rows.
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete(TABLE_RSSITEMS, KEY_ID + " =?", new String[]{String.valueOf(id)});
        }
        catch (Exception e)
        {
            e.printStackTrace();
            res = 1;
        }
        return res;
    }
    // Deleting website from websites by ID
    public int deleteWebSiteById(String id){
        // Deletes only the websites row. Its items, bookmarks and favicon stay in their own
        // tables.
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete(TABLE_RSS, KEY_ID + " =?", new String[]{String.valueOf(id)});
        }
        catch (Exception e)
        {
            res = 1;
        }
        return res;
    }

    // Deleting all websites from websites List
    public int deleteWebSite(){
        // Returns 0 after all websites rows are removed, and 1 only if the delete throws. Items,
        // bookmarks and favicons are not touched.
        SQLiteDatabase db = this.getWritableDatabase();
        try{
        // Implicit : Delete * from table;
        db.delete(TABLE_RSS, null, null);
            return 0;
        }catch (Exception e){

        }
        return 1;
    }

    //delete rssbookmark feed
    public int deleteBookMarkFeed(RSSItem feed) {
        // Get reference of writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of bookmark rows removed. Every bookmark with the same title goes,
        // and 0 means none matched.
        int count = db.delete(TABLE_RSSBOOKMARK,
                KEY_TITLE + " = ?",
                new String[]{String.valueOf(feed.getTitle())});
        db.close();
        return count;
    }

// Deleting RSSItem Feeds
    public int deleteRssItem( RSSItem feed) {
        // Get reference of writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every rssItems row with this title, across all sites, and returns how many rows
        // were deleted.
        int result = db.delete(TABLE_RSSITEMS,
                KEY_TITLE + " = ?",
                new String[]{String.valueOf(feed.getTitle())});
        db.close();
        return result;
    }

    // Delete all BookMark fields from TABLEBookMark
    public int deleteAllBookMarkFeed() {
        // Returns 0 when bookmarks existed and were all deleted, and 1 when the table was already
        // empty.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_RSSBOOKMARK,null);
        int res = 1;
        if(cursor.moveToFirst()){
            db.delete(TABLE_RSSBOOKMARK,null,null);
            db.close();
            res = 0;
        }
        cursor.close();
        // here to return if data is deleted or not
        return res;
    }
    //delete favicon image through favicon link
    public int deleteFaviconsData(String link){
        // Removes the favicon stored for this link. The return value is always 0, even when
        // nothing matched.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FAVICON,KEY_LINK +" =?",new String[]{String.valueOf(link)});
        db.close();
        return 0;
    }

    //delete categoryname and count from category
    public int deleteCategoryDetails(){
        // Clears every rssCategory row.
        SQLiteDatabase db = this.getWritableDatabase();
        // rawQuery only prepares the statement. The DELETE runs when the cursor is first filled,
        // which the getCount call below triggers.
        Cursor cursor = db.rawQuery("DELETE FROM "+TABLE_RSSCATEGORY,null);
        // A DELETE yields no result rows, so res is 0 once the statement has run.
        int res = cursor.getCount();
        cursor.close();
        db.close();
        return res;
    }

    //save search string
    public int saveSearchSuggestion(String tag){
        // Duplicate tags fail the primary key, and insert returns -1, which is ignored. The method
        // returns 1 in every case where it returns.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_SEARCH_TAGS,tag);
        db.insert(TABLE_SEARCHSUGGESTIONS,null,cv);
        db.close();
        return 1;
    }

    //get all searh tags
    public List<String> getSearchSuggestion(){
        // Returns every saved search tag in SQLite's row order. An empty table gives an empty
        // list.
        List<String> tagList = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+ TABLE_SEARCHSUGGESTIONS,null);
        if (cursor.moveToFirst() ){
            do{
                tagList.add(cursor.getString(0));
            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return tagList;
    }

    // Bookmark existence is not checked; always returns 0
    public int isBookMarkExists(RSSItem bookMark) {
        return 0;
    }

    // Checking Site exists in database or not
    public boolean isSiteExists(SQLiteDatabase db, String rss_link) {
        // Uses the caller's open connection and leaves it open, so addSite can keep writing with
        // it. SELECT 1 fetches no data. Only the number of matches matters, and one or more
        // matching rows return true.
        Cursor cursor = db.rawQuery("SELECT 1 FROM "+TABLE_RSS+" WHERE "+KEY_RSS_LINK+" = ?",new String[]{String.valueOf(rss_link)});
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            return true;
        }
        return false;
    }
}
