/*
 * Records a praise by id and type as a new PraiseState row, through an eagerly created singleton.
 */
package cn.zalvovo.joker.dao;

import cn.zalvovo.joker.entity.PraiseState;

import org.aurora.library.db.orm.DbManager;
import org.aurora.library.db.orm.DbParams;

public class RecordDao {
	
	private static RecordDao instance = new RecordDao();
	
	private RecordDao() {}
	
	public boolean save(int pid, int ptype) {
		PraiseState ps = new PraiseState();
		ps.praiseId = pid;
		ps.praiseType = ptype;
		DbParams query = new DbParams(ps);
		// Returns true unless the insert reports -1.
		return DbManager.getInstance().insert(query) != -1;
	}
	
	public static RecordDao getInstance() {
		return instance;
	}
}
