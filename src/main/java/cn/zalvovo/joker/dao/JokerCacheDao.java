/*
 * Stores cached JokerInfo rows for each cache type and user sign through the DbManager singleton.
 * Every query and delete filters on both values, so entries for different types or signs never
 * mix. Queries return the newest rows first by _id.
 */
package cn.zalvovo.joker.dao;

import cn.zalvovo.joker.entity.JokerInfo;

import java.util.List;

import org.aurora.library.db.orm.DbManager;
import org.aurora.library.db.orm.DbParams;

public class JokerCacheDao {
	
	private static JokerCacheDao instance = new JokerCacheDao();
	
	private JokerCacheDao() {
		
	}
	
	public static JokerCacheDao getInstance() {
		return instance;
	}
	
	public List<JokerInfo> queryPage(int page, int pageSize, int type, String sign) {
		DbParams query= new DbParams(JokerInfo.class);
		query.distinct = true;
		query.selection = "cache_type=? and user_sign=?";
		query.selectionArgs = new String[]{String.valueOf(type), sign};
		query.orderBy = "_id desc";
		StringBuilder limit = new StringBuilder();
		// Builds the limit as page, a comma, then pageSize: page 20 and pageSize 10 give "20,10".
		limit.append(page).append(",").append(pageSize);
		query.limit = limit.toString();
		return DbManager.getInstance().queryList(query, JokerInfo.class);
	}
	
	public List<JokerInfo> queryAll(int type, String sign) {
		DbParams query= new DbParams(JokerInfo.class);
		query.distinct = true;
		query.selection = "cache_type=? and user_sign=?";
		query.selectionArgs = new String[]{String.valueOf(type), sign};
		query.orderBy = "_id desc";
		return DbManager.getInstance().queryList(query, JokerInfo.class);
	}
	
	public boolean exists(int jokeid, int type, String sign) {
		DbParams query =new DbParams(JokerInfo.class);
		query.selection= "joke_id = ? and cache_type=? and user_sign = ?";
		query.selectionArgs = new String[]{String.valueOf(jokeid), String.valueOf(type), sign};
		JokerInfo info = DbManager.getInstance().queryOne(query, JokerInfo.class);
		// Returns true when a row matches; the matched row itself is discarded.
		return info != null;
	}
	
	public boolean save(JokerInfo info, int type, String sign) {
		// Writes type and sign onto the caller's object before inserting, so the passed object is
		// changed.
		info.type = type;
		info.sign = sign;
		info.pid = null;
		DbParams query = new DbParams(info);
		query.distinct = true;
		return DbManager.getInstance().insert(query) != -1;
	}
	
	public boolean deleteOne(int jokeid, int type, String sign) {
		DbParams query = new DbParams(JokerInfo.class);
		query.whereClause = "joke_id = ? and cache_type=? and user_sign = ?";
		query.whereArgs = new String[] {String.valueOf(jokeid), String.valueOf(type), sign};
		// Returns true only if at least one row was removed, so deleting an absent entry returns
		// false.
		return DbManager.getInstance().delete(query) > 0;
	}
	
	public boolean deleteAll(int type, String sign) {
		DbParams query = new DbParams(JokerInfo.class);
		query.whereClause = "cache_type=? and user_sign = ?";
		query.whereArgs = new String[] {String.valueOf(type), sign};
		// Removes every cached entry of this type and sign; a set that is already empty returns
		// false.
		return DbManager.getInstance().delete(query) > 0;
	}
}
