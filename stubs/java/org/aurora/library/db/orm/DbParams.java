// Stand-in for org.aurora.library.db.orm.DbParams (outside library ORM): the table class or row plus
// the query/delete arguments of SQLiteDatabase.
package org.aurora.library.db.orm;

public class DbParams {

    final Class<?> tableClass;
    final Object entity;

    public boolean distinct;
    public String selection;
    public String[] selectionArgs;
    public String orderBy;
    /** "count" or "offset,count". */
    public String limit;
    public String whereClause;
    public String[] whereArgs;

    public DbParams(Class<?> tableClass) {
        this.tableClass = tableClass;
        this.entity = null;
    }

    public DbParams(Object entity) {
        this.tableClass = entity.getClass();
        this.entity = entity;
    }
}
