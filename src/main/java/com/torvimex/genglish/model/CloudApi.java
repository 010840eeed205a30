/*
 * Wraps the backend SDK and two plain HTTP calls in static helpers for word lists, community
 * discoveries, comments, user records and vocabulary tests. Every SDK helper first calls
 * initForCategory with a class name, because the SDK credentials are global static state and each
 * data class lives in a particular backend app. The query or save it then builds runs in the
 * background and reports through the caller's callback. User identity comes from
 * UserSession.getUser and DeviceIdentifier, preferring the login id and falling back to the device
 * id. Supporting a discovery is a chain: fetchAndSupport, then SupportIncrementCallback, then
 * SupportSaveCallback, which may call saveSupport here.
 */
package com.torvimex.genglish.model;

import android.text.TextUtils;

import com.avos.avoscloud.AVACL;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CloudQueryCallback;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SignUpCallback;
import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.helper.DeviceIdentifier;
import com.torvimex.genglish.helper.FormatUtils;
import com.torvimex.genglish.helper.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CloudApi {
	/**
	 * Read-only lookups in the English word app. EnglishType and EnglishWord map to the same
	 * credentials, so either category name selects that app.
	 */
	public static class EnglishQueries {
		public static void queryEnglishTypes(FindCallback callback) {
			initForCategory("EnglishType");
			AVQuery query = new AVQuery("EnglishType");
			// bk_order gives the display order of the types.
			query.orderByAscending("bk_order");
			query.findInBackground(callback);
		}
		
		public static void queryWordByVocabulary(String vocabulary, FindCallback callback) {
			initForCategory("EnglishType");
			AVQuery query = new AVQuery("EnglishWord");
			query.whereEqualTo("vc_vocabulary", vocabulary);
			// Only the first match is wanted, so one row is fetched; the callback still receives a
			// list.
			query.limit(1);		
			query.findInBackground(callback);
		}
		
		public static void queryWordsByBook(AVObject type, long skip, long limit, CloudQueryCallback callback) {
			initForCategory("EnglishWord");
			// Uses the cloud-query SQL dialect rather than AVQuery so the book filter can be a
			// substring match on book_ids. LIKE matches any book_ids string that contains the id.
			// LIMIT skip,limit pages the result: for example, skip 20 and limit 10 give rows 21 to
			// 30.
			String sql = "select * from EnglishWord where book_ids LIKE '%"+type.getString("bk_id").toString()+"%' order by book_ids desc LIMIT "+skip+","+limit;
			AVQuery.doCloudQueryInBackground(sql, callback);
		}
	}
	
	/**
	 * Actions on community discoveries. Discovery and Community map to the same credentials, so
	 * records of both classes are read and written after one initForCategory call.
	 */
	public static class DiscoveryActions {
		public static void queryBySupportCount(AVObject target, int supportCount, FindCallback callback) {
			initForCategory("Discovery");
			AVQuery query = new AVQuery("Discovery");
			// A negative supportCount turns the bound off. A non-negative one keeps only rows
			// strictly below it, which, with the descending supportCount order, lets a caller page
			// by passing the lowest count seen so far.
			if(supportCount >= 0)
				query.whereLessThan("supportCount", supportCount);
			// When FormatUtils.isEmpty reports the target's level empty, the target's discoveryId
			// is used as the thread key; otherwise the target's own object id is used. Either way
			// the ten results belong to that thread.
			if(FormatUtils.isEmpty(target.get("level"))) {
				query.whereEqualTo("discoveryId", target.get("discoveryId").toString());
			} else {
				query.whereEqualTo("discoveryId", target.getObjectId());
			}
			query.limit(10);
			query.addDescendingOrder("supportCount");
			query.addDescendingOrder("createdAt");
			query.findInBackground(callback);
		}
		
		public static void fetchAndSupport(final AVObject target, AVObject discovery) {
			initForCategory("Discovery");
			AVQuery query = new AVQuery("Discovery");
			// The discovery is fetched again by id so the increment starts from the stored count
			// rather than the caller's copy. SupportIncrementCallback carries target forward to
			// the mirroring step.
			query.getInBackground(discovery.getObjectId(), new SupportIncrementCallback(target));
		}
		
		/**
		 * Writes the supported discovery's data onto the Community record whose id is target's, so
		 * the community post reflects that reply. createWithoutData refers to the existing record,
		 * and the save sends the fields put here.
		 */
		static void saveSupport(AVObject target, AVObject discovery, int supportCount, String supportMessage) {
			initForCategory("Discovery");
			AVObject support = AVObject.createWithoutData("Community", target.getObjectId());
			support.put("supportCount", supportCount);
			support.put("discoveryId", discovery.getObjectId());
			// Optional identity and media fields are copied only when present, so absent ones are
			// not written.
			if(!FormatUtils.isEmpty(discovery.get("userImage")))
				support.put("userImage", discovery.get("userImage").toString());
			if(!FormatUtils.isEmpty(discovery.get("userKey")))
				support.put("userKey", discovery.get("userKey").toString());
			if(!FormatUtils.isEmpty(discovery.get("userLoginId")))
				support.put("userLoginId", discovery.get("userLoginId").toString());
			if(!FormatUtils.isEmpty(discovery.get("userName")))
				support.put("userName", discovery.get("userName").toString());
			if(!FormatUtils.isEmpty(discovery.get("fileUrl")))
				support.put("fileUrl", discovery.get("fileUrl").toString());
			support.put("comment", discovery.get("comment").toString());
			support.put("device", "Android");
			support.put("supportMessage", supportMessage);
			support.saveInBackground();
		}
		
		/**
		 * Mirrors the discovery's current count and message onto target without incrementing. A
		 * missing count becomes 0 and a missing message becomes an empty string.
		 */
		public static void supportDiscovery(AVObject target, AVObject discovery) {
			initForCategory("Discovery");
			int supportCount = 0;
			if(!FormatUtils.isEmpty(discovery.getNumber("supportCount"))) {
				supportCount = discovery.getNumber("supportCount").intValue();
			}
			String supportMessage = ""; 
			if(!FormatUtils.isEmpty(discovery.get("supportMessage"))) {
				supportMessage = discovery.get("supportMessage").toString();
			}
			saveSupport(target, discovery, supportCount, supportMessage);
		}
		
		public static void deleteDiscovery(AVObject target) {
			initForCategory("Discovery");
			AVObject.createWithoutData("Discovery", target.getObjectId()).deleteInBackground();
		}
		
		public static void resetSupportCount(final AVObject target) {
			initForCategory("Discovery");
			// Resets only the Community record's count; Discovery records keep theirs.
			AVObject post = AVObject.createWithoutData("Community", target.getObjectId());
			post.put("supportCount", 0);
			post.saveInBackground();
		}
		
		public static void saveDiscoveryComment(String comment, AVObject discovery, AVObject post, 
				final SaveCallback callback) {
			initForCategory("Discovery");
			// A non-null discovery means editing: only its comment field is updated on the stored
			// record.
			if(discovery != null) {
				AVObject temp = AVObject.createWithoutData("Discovery", discovery.getObjectId());
				temp.put("comment", comment);
				temp.saveInBackground(callback);
			} else {
				// Otherwise a new reply is created under post, linked by discoveryId and carrying
				// the poster's identity, with its count starting at zero.
				UserInfo user = UserSession.getUser();
				AVObject temp = new AVObject("Discovery");
				temp.put("content", post.get("content").toString());
				temp.put("discoveryId", post.getObjectId());
				temp.put("type", post.get("type"));
				if(user.userImage != null)
					temp.put("userImage", user.userImage);
				temp.put("userKey", DeviceIdentifier.getUniqueId());
				if(user.userLoginId != null)
					temp.put("userLoginId", user.userLoginId);
				temp.put("userName", user.userName);
				temp.put("comment", comment);
				temp.put("supportCount", 0);
				temp.put("device", "Android");
				
				// Public read and write access lets other users' devices later write this record,
				// as SupportIncrementCallback does when it stores a new supportCount.
				AVACL acl = new AVACL();
				acl.setPublicWriteAccess(true);
				acl.setPublicReadAccess(true);
				temp.setACL(acl);
				temp.saveInBackground(callback);
			}
		}
		
		public static void saveVoiceDiscovery(String voiceUrl, int voiceSecond, AVObject discovery, AVObject post, 
				final SaveCallback callback) {
			initForCategory("Discovery");
			// Same edit-or-create split as saveDiscoveryComment. Here the comment holds a fixed
			// label around the formatted duration, and the audio URL and its length in seconds are
			// stored with it.
			if(discovery != null) {
				AVObject temp = AVObject.createWithoutData("Discovery", discovery.getObjectId());
				temp.put("comment", "时长 "+FormatUtils.formatSeconds(voiceSecond)+" 点击收听");
				temp.put("fileUrl", voiceUrl);
				temp.put("duration", voiceSecond);
				temp.saveInBackground(callback);
			} else {
				UserInfo user = UserSession.getUser();
				AVObject temp = new AVObject("Discovery");
				temp.put("content", post.get("content").toString());
				temp.put("discoveryId", post.getObjectId());
				temp.put("type", post.get("type"));
				if(user.userImage != null)
					temp.put("userImage", user.userImage);
				temp.put("userKey", DeviceIdentifier.getUniqueId());
				if(user.userLoginId != null)
					temp.put("userLoginId", user.userLoginId);
				temp.put("userName", user.userName);
				temp.put("comment", "时长 "+FormatUtils.formatSeconds(voiceSecond)+" 点击收听");
				temp.put("fileUrl", voiceUrl);
				temp.put("duration", voiceSecond);
				temp.put("supportCount", 0);
				temp.put("device", "Android");
				
				AVACL acl = new AVACL();
				acl.setPublicWriteAccess(true);
				acl.setPublicReadAccess(true);
				temp.setACL(acl);
				temp.saveInBackground(callback);
			}
		}
	}
	
	/**
	 * POSTs the answers as JSON to the vocabulary-test endpoint and returns the response body on
	 * HTTP 200; any other status or any exception yields null. The parameters map in order to the
	 * JSON keys category, right_ranks, word_ranks and wrong_words.
	 */
	public static String submitVocabTest(String vocabIds, String checkedVocabs, String missions, String knownVocabs) {
		HttpURLConnection httpConnection  = null;
		try
		{
		    JSONObject jsonObject = new JSONObject();
		    jsonObject.put("category", vocabIds);
		    jsonObject.put("right_ranks", checkedVocabs);
		    jsonObject.put("word_ranks", missions);
		    jsonObject.put("wrong_words", knownVocabs);
		    jsonObject.put("phase", "");
		    Logger.logError(jsonObject.toString());
		    // The base URL comes from a system property with a fixed default, so it can be
		    // redirected without changing code.
		    httpConnection = (HttpURLConnection) new URL(System.getProperty("genglish.url.shanbay", "https://rest.shanbay.com") + "/api/v1/vocabtest/vocabularies/").openConnection();
		    httpConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		    httpConnection.setRequestProperty("Accept", "application/json");
		    httpConnection.setRequestMethod("POST");
		    // setDoOutput must be set before getOutputStream, which opens the request body.
		    httpConnection.setDoOutput(true);
		    DataOutputStream wr = new DataOutputStream(httpConnection.getOutputStream());
		    wr.writeBytes(jsonObject.toString());
		    wr.flush();
		    wr.close();
		    
		    // Reading the response code completes the request; the body is read only on 200.
		    if(httpConnection.getResponseCode() == 200) {
		    	InputStream inputStream = httpConnection.getInputStream();
	        	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		    	byte[] buffer = new byte[1024];
		    	int length;
		    	// Copies the stream in 1 KB chunks until read returns -1 at end of stream.
		    	while((length=inputStream.read(buffer)) != -1) {
		    		outputStream.write(buffer, 0, length);
		    	}
		    	inputStream.close();
		    	outputStream.close();
		    	String result = new String(outputStream.toByteArray());
		    	Logger.logError(result);
		    	return result;
		    }
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
		finally
		{
		    // Runs on every path, including the early return, so the connection is always
		    // released.
		    if (httpConnection != null) {
		    	httpConnection.disconnect();
		    }    
		}
		return null;
	}
	
	/**
	 * GETs the word list for one category and returns the body, or null on a non-200 status, a
	 * timeout or any exception. vocabularyType is appended to the query string exactly as given.
	 */
	public static String fetchVocabularies(String vocabularyType) {
	        String url = System.getProperty("genglish.url.shanbay", "https://rest.shanbay.com") + "/api/v1/vocabtest/vocabularies/?category="+vocabularyType;
        HttpURLConnection conn = null;
        try
        {
        	Logger.logError("httpGet: "+vocabularyType);
            URL path = new URL(url);
            conn = (HttpURLConnection) path.openConnection();
            conn.setRequestMethod("GET");
            // Both timeouts are 5 seconds, so an unreachable server yields null instead of the
            // default unbounded wait.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            if(conn.getResponseCode() == 200)
            {
                InputStream inputStream = conn.getInputStream();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length;
                while((length=inputStream.read(buffer)) != -1)
                {
                    outputStream.write(buffer, 0, length);
                }
                inputStream.close();
                outputStream.close();
                String result = new String(outputStream.toByteArray());
                return result;
            }
            else
            {
                return null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            if(conn!=null)
            {
                conn.disconnect();
            }
        }
	}
	
	// Switches the cloud credentials to the app that stores the given class.
	public static void initForCategory(String category) {
		// Any class not named below, such as Comment, UserInfo, UserMessage or Feedback, uses the
		// default pair.
		String key = "YOUR_DEFAULT_APP_ID";
		String pass = "YOUR_DEFAULT_CLIENT_KEY";
		// The checks are mutually exclusive, so at most one pair replaces the default.
		if(category.equals("Discovery") || category.equals("Community")) {
			key = "YOUR_COMMUNITY_APP_ID";
			pass = "YOUR_COMMUNITY_CLIENT_KEY";
		}
		if(category.equals("Music")) {
			key = "YOUR_MUSIC_APP_ID";
			pass = "YOUR_MUSIC_CLIENT_KEY";
		}
		if(category.equals("EnglishType") || category.equals("EnglishWord")) {
			key = "YOUR_ENGLISH_APP_ID";
			pass = "YOUR_ENGLISH_CLIENT_KEY";
		}
		// The first call initializes the SDK with the application context. Later calls only swap
		// the static id and key, so the next SDK request uses whichever app was selected last.
		if(AVOSCloud.applicationId == null) {
			AVOSCloud.initialize(EnglishApplication.instance, key, pass);
		}  else {
			AVOSCloud.applicationId = key;
			AVOSCloud.clientKey = pass;
		}
	}
	
	/**
	 * Creates a Comment on the english item and stores its title, class and id, so the comment can
	 * be shown and queried without loading the item. Passing comment makes it a reply and also
	 * stores that comment's id and text.
	 */
	public static void saveComment(String content, AVObject english, AVObject comment, SaveCallback callback) {
		initForCategory("Comment");
		UserInfo user = UserSession.getUser();
		AVObject temp = new AVObject("Comment");
		temp.put("englishDescription", english.get("title").toString());
		temp.put("englishClassName", english.getClassName());
		temp.put("englishId", english.getObjectId());
		if(user.userImage != null)
			temp.put("userImage", user.userImage);
		temp.put("userKey", DeviceIdentifier.getUniqueId());
		if(user.userLoginId != null)
			temp.put("userLoginId", user.userLoginId);
		temp.put("userName", user.userName);
		temp.put("content", content);
		if(comment != null) {
			temp.put("toCommentId", comment.getObjectId());
			temp.put("toCommentContent", comment.get("content").toString());
		}
		temp.put("device", "Android");
		
		AVACL acl = new AVACL();
		acl.setPublicWriteAccess(true);
		acl.setPublicReadAccess(true);
		temp.setACL(acl);
		temp.saveInBackground(callback);
	}
	
	/**
	 * Returns the ten newest records created at or before date; passing the oldest date already
	 * shown fetches the next page.
	 */
	public static void queryLatestBefore(String className, Date date, FindCallback callback) {		
		initForCategory(className);
		AVQuery query = new AVQuery(className);
		query.whereLessThanOrEqualTo("createdAt", date);
		query.limit(10);
		query.orderByDescending("createdAt");
		query.findInBackground(callback);
	}
	
	public static void queryLevelPage(String className, Date date, int skip, FindCallback callback) {		
		initForCategory(className);
		AVQuery query = new AVQuery(className);
		// Uses strict less-than with a level-first order. skip pages within the same date cutoff,
		// and a zero or negative skip is ignored.
		query.whereLessThan("createdAt", date);
		query.limit(10);
		if(skip > 0) 
			query.skip(skip);
		query.addDescendingOrder("level");
		query.addDescendingOrder("createdAt");
		query.findInBackground(callback);
	}
	
	public static void queryDiscoveries(AVObject community, Date date, FindCallback callback) {
		initForCategory("Discovery");
		// With no community, lists the current user's own discoveries, matched by login id when
		// signed in and by device id otherwise.
		if(community == null) {
			AVQuery query = new AVQuery("Discovery");
			UserInfo user = UserSession.getUser();
			if(TextUtils.isEmpty(user.userLoginId)) {
				query.whereEqualTo("userKey", DeviceIdentifier.getUniqueId());
			} else {
				query.whereEqualTo("userLoginId", user.userLoginId);
			}
			query.whereLessThan("createdAt", date);
			query.orderByDescending("createdAt");
			query.findInBackground(callback);
		} else {
			// With a community, lists top-level Community posts of the paired type: type 5 when
			// the community's type is 3, otherwise type 4.
			AVQuery query = new AVQuery("Community");
			query.whereEqualTo("level", 0);
			if(community.getNumber("type").intValue() == 3)
				query.whereEqualTo("type", 5);
			else
				query.whereEqualTo("type", 4);
			query.whereLessThan("createdAt", date);
			query.orderByDescending("createdAt");
			query.findInBackground(callback);
		}
	}
	
	/**
	 * Lists the current user's replies under one discovery, newest first, identifying the user the
	 * same way as queryDiscoveries.
	 */
	public static void queryDiscoveryReplies(AVObject discovery, FindCallback callback) {
		initForCategory("Discovery");
		AVQuery query = new AVQuery("Discovery");
		UserInfo user = UserSession.getUser();
		if(TextUtils.isEmpty(user.userLoginId)) {
			query.whereEqualTo("userKey", DeviceIdentifier.getUniqueId());
		} else {
			query.whereEqualTo("userLoginId", user.userLoginId);
		}
		query.whereEqualTo("discoveryId", discovery.getObjectId());
        query.orderByDescending("createdAt");
        query.findInBackground(callback);
	}
	
	/**
	 * Pages by modification time rather than creation time, ten per page. queryUpdatedBeforeLimit
	 * below does the same with a caller-chosen page size.
	 */
	public static void queryUpdatedBefore(String className, Date date, FindCallback callback) {
		initForCategory(className);
		AVQuery query = new AVQuery(className);
		query.whereLessThan("updatedAt", date);
		query.limit(10);
		query.orderByDescending("updatedAt");
		query.findInBackground(callback);
	}
	
	public static void queryUpdatedBeforeLimit(String className, Date date, int limit, FindCallback callback) {
		initForCategory(className);
		AVQuery query = new AVQuery(className);
		query.whereLessThan("updatedAt", date);
		query.limit(limit);
		query.orderByDescending("updatedAt");
		query.findInBackground(callback);
	}
	
	/**
	 * Sends an increment of key by one as an operation, without fetching the record, so the client
	 * never needs the current count. A null english does nothing.
	 */
	public static void incrementCounter(String className, AVObject english, String key) {
		initForCategory(className);
		if(english != null) {
			AVObject item = AVObject.createWithoutData(className, english.getObjectId());
			item.increment(key, 1);
			item.saveInBackground();
		}
	}
	
	/**
	 * Same increment applied to level, which querySourceBelowLevel and queryLevelPage sort by.
	 */
	public static void incrementLevel(String className, AVObject english) {
		initForCategory(className);
		if(english != null) {
			AVObject item = AVObject.createWithoutData(className, english.getObjectId());
			item.increment("level", 1);
			item.saveInBackground();
		}
	}
	
	public static void querySourceBelowLevel(String className, int level, FindCallback callback) {		
		initForCategory(className);
		AVQuery query = new AVQuery(className);
		// Only records that have a source field are considered, here and in querySourcePage and
		// countWithSource.
		query.whereExists("source");
		// A negative level disables the bound and gives the ten highest-level records; otherwise
		// only levels strictly below it are returned, for paging downward.
		if(level >= 0) 
			query.whereLessThan("level", level);
		query.limit(10);
		query.orderByDescending("level");
		query.findInBackground(callback);
	}
	
	/**
	 * Offset paging over sourced records, newest first. With countWithSource a caller can size the
	 * pages: for example, a count of 35 and a limit of 10 give skips 0, 10, 20 and 30.
	 */
	public static void querySourcePage(String className, int skip, int limit, FindCallback callback) {		
		initForCategory(className);
		AVQuery query = new AVQuery(className);
		query.whereExists("source");
		query.limit(limit);
		query.skip(skip);
		query.orderByDescending("createdAt");
		query.findInBackground(callback);
	}
	
	public static void countWithSource(String className, CountCallback  callback) {		
		initForCategory(className);
		AVQuery query = new AVQuery(className);
		query.whereExists("source");
		query.countInBackground(callback);
	}
	
	public static void searchContentOrTitle(String className, String s, Date date, FindCallback callback) {
		initForCategory(className);
		AVQuery query1 = new AVQuery(className);
		query1.whereContains("content", s);
		AVQuery query2 = new AVQuery(className);
		query2.whereContains("title", s);
		List<AVQuery<AVObject>> querys = new ArrayList<AVQuery<AVObject>>();
		querys.add(query1);
		querys.add(query2);
		// The two substring matches are combined with OR; the date, limit and order set afterwards
		// apply to the combined query.
		AVQuery query = AVQuery.or(querys);
		query.whereLessThan("createdAt", date);
		query.limit(10);
		query.orderByDescending("createdAt");
		query.findInBackground(callback);
	}
	
	/**
	 * Pages the comments attached to one item by its englishId, ten at a time, newest first.
	 */
	public static void queryCommentsForEnglish(String className, AVObject english, Date date, FindCallback callback) {		
		initForCategory(className);
		AVQuery query = new AVQuery(className);
		query.whereLessThan("createdAt", date);
		query.whereEqualTo("englishId", english.getObjectId());
		query.limit(10);
		query.orderByDescending("createdAt");
		query.findInBackground(callback);
	}
	
	public static void queryUserComments(Date date, FindCallback callback) {
		// UserInfo is not a named category, so this selects the default app, the same app
		// saveComment writes Comment records to.
		initForCategory("UserInfo");
        UserInfo userSession = UserSession.getUser();
		AVQuery query = new AVQuery("Comment");
		query.whereLessThan("createdAt", date);
		// Only comments saved with the signed-in user's login id are matched.
		query.whereEqualTo("userLoginId", userSession.userLoginId);
		query.limit(10);
		query.orderByDescending("createdAt");
		query.findInBackground(callback);
	}
	
	/**
	 * Looks up UserMessage records by login id; saveUserMessage writes these records.
	 */
	public static void queryUserMessages(String loginId, FindCallback<AVObject> callback) {
		initForCategory("UserMessage");
		AVQuery<AVObject> query = new AVQuery<AVObject>("UserMessage");
		query.whereEqualTo("userLoginId", loginId);
		query.findInBackground(callback);
	}
	
	/**
	 * Feedback goes to the default app with the device tag and no ACL set here.
	 */
	public static void saveFeedback(String userName, String content, SaveCallback callback) {
		initForCategory("Feedback");
		AVObject temp = new AVObject("Feedback");
		temp.put("userName", userName);
		temp.put("content", content);
		temp.put("device", "Android");
		temp.saveInBackground(callback);
	}
	
	/**
	 * Feedback selects the default app, which holds the user accounts for login and sign-up.
	 */
	public static void logIn(String phone, String pass, LogInCallback callback) {
		initForCategory("Feedback");
		AVUser.logInInBackground(phone, pass, callback);
	}
	
	public static void signUp(String phone, String pass, SignUpCallback callback) {
		initForCategory("Feedback");
        AVUser user = new AVUser();
        user.setUsername(phone);
        user.setPassword(pass);
        // The account is keyed by phone number. An email is always set, built from the phone
        // string's hashCode; for example, a negative hash gives a leading minus sign in the local
        // part.
        user.setEmail(phone.hashCode()+ "@leancloud.cn");
        user.signUpInBackground(callback);
	}
	
	// Returns the newly created record, or null when an existing one was updated.
	public static AVObject saveUserMessage(UserInfo info, final SaveCallback callback) {
		// An empty userId means no record exists yet, so one is created; otherwise info.userId is
		// used as the record's object id and that record is overwritten. In both cases the stored
		// userId field holds the device id, not info.userId.
		initForCategory("Feedback");
        if(TextUtils.isEmpty(info.userId)) {
        	AVObject temp = new AVObject("UserMessage");
            temp.put("userName", info.userName);
            temp.put("userImage", info.userImage);
            temp.put("userId", DeviceIdentifier.getUniqueId());
            temp.put("userLoginId", info.userLoginId);
            temp.put("device", "Android");
            
            AVACL acl = new AVACL();
			acl.setPublicWriteAccess(true);
			acl.setPublicReadAccess(true);
			temp.setACL(acl);
            temp.saveInBackground(callback);
            // Returning the object being saved lets the caller read its server-assigned id once
            // the callback reports success.
            return temp;
        } else {

        	AVObject user = AVObject.createWithoutData("UserMessage", info.userId);
            user.put("userName", info.userName);
            user.put("userImage", info.userImage);
            user.put("userId", DeviceIdentifier.getUniqueId());
            user.put("userLoginId", info.userLoginId);
            user.put("device", "Android");
            
            AVACL acl = new AVACL();
			acl.setPublicWriteAccess(true);
			acl.setPublicReadAccess(true);
			user.setACL(acl);
            user.saveInBackground(callback);
        }
        return null;
	}
}
