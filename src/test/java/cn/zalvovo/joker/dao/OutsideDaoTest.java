/*
 * Checks the app's joke cache DAO and praise-record DAO against the SQLite database the
 * application creates under Robolectric. Jokes are saved under an id, a numeric type and a sign
 * string, and the tests check lookups, page order and deletes that are scoped to one type and
 * sign. Praise records are read back with raw SQL from the database file, not through the DAO. The
 * exact counts asserted assume each test starts with no cached rows.
 */
package cn.zalvovo.joker.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.zalvovo.joker.entity.JokerInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's DAOs against real SQLite (the database the application sets up in onCreate). */
@RunWith(RobolectricTestRunner.class)
public class OutsideDaoTest {

    /**
     * JUnit builds a new instance for each test method, so this lookup runs once per test.
     */
    private final JokerCacheDao cache = JokerCacheDao.getInstance();

    /**
     * Content is "joke <id>" and good_amount is id times 10, so id 7 gives 70. The pid of 999 lets
     * the first test see save clear it on the argument object.
     */
    private static JokerInfo joke(int id) {
        JokerInfo info = new JokerInfo();
        info.id = id;
        info.content = "joke " + id;
        info.good_amount = id * 10;
        info.pid = 999;
        return info;
    }

    /**
     * Keeps the list's order, so the page tests can compare query order as plain arrays.
     */
    private static int[] ids(List<JokerInfo> list) {
        int[] ids = new int[list.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = list.get(i).id;
        }
        return ids;
    }

    @Test
    public void savedJokeIsFoundOnlyUnderItsTypeAndSign() {
        JokerInfo info = joke(7);
        info.pic_url = "http://localhost/p.png";
        // After a successful save the caller's object has pid null. The stored row still reads
        // back with a non-null pid, so that value comes from the store, not from the 999 passed
        // in.
        assertTrue(cache.save(info, 1, "alice"));
        assertNull(info.pid);

        // A row matches only when id, type and sign all agree; changing any one of them gives
        // false.
        assertTrue(cache.exists(7, 1, "alice"));
        assertFalse(cache.exists(7, 2, "alice"));
        assertFalse(cache.exists(7, 1, "bob"));
        assertFalse(cache.exists(8, 1, "alice"));

        JokerInfo stored = cache.queryAll(1, "alice").get(0);
        assertEquals("joke 7", stored.content);
        assertEquals(Integer.valueOf(70), stored.good_amount);
        assertEquals("http://localhost/p.png", stored.pic_url);
        // comment_amount was never set, so it reads back as null, not 0.
        assertNull(stored.comment_amount);
        assertEquals(1, stored.type);
        assertEquals("alice", stored.sign);
        assertNotNull(stored.pid);
    }

    @Test
    public void pagesRunNewestFirstWithPageAsRowOffset() {
        // Saves 25 rows for type 1 and "alice". The two extra saves below use another type or
        // another sign and must not appear in alice's type-1 results.
        for (int id = 1; id <= 25; id++) {
            assertTrue(cache.save(joke(id), 1, "alice"));
        }
        cache.save(joke(100), 2, "alice");
        cache.save(joke(200), 1, "bob");

        assertEquals(25, cache.queryAll(1, "alice").size());
        // The last id saved, 25, comes back first.
        assertEquals(25, ids(cache.queryAll(1, "alice"))[0]);
        // Offset 0 with size 10 gives ids 25 down to 16.
        int[] first = ids(cache.queryPage(0, 10, 1, "alice"));
        assertEquals(10, first.length);
        assertEquals(25, first[0]);
        assertEquals(16, first[9]);
        // page is the row offset: 20 skips twenty rows, leaving ids 5..1
        assertArrayEqualsInt(new int[]{5, 4, 3, 2, 1}, ids(cache.queryPage(20, 10, 1, "alice")));
        // Offset 4 skips 25, 24, 23 and 22, so size 2 gives 21 and 20. A page index would have
        // skipped 8 rows and given 17 and 16.
        assertArrayEqualsInt(new int[]{21, 20}, ids(cache.queryPage(4, 2, 1, "alice")));
        // An offset past all 25 rows gives an empty list, not an error.
        assertEquals(0, cache.queryPage(30, 10, 1, "alice").size());
    }

    @Test
    public void deleteOneAndDeleteAllKeepOtherTypesAndSigns() {
        // Each id is stored three times, once for each type and sign pair, so each delete below
        // can be checked against the other two scopes.
        for (int id = 1; id <= 3; id++) {
            cache.save(joke(id), 1, "alice");
            cache.save(joke(id), 2, "alice");
            cache.save(joke(id), 1, "bob");
        }
        // The second identical delete finds nothing to remove and returns false.
        assertTrue(cache.deleteOne(2, 1, "alice"));
        assertFalse(cache.deleteOne(2, 1, "alice"));
        assertArrayEqualsInt(new int[]{3, 1}, ids(cache.queryAll(1, "alice")));
        assertTrue(cache.exists(2, 2, "alice"));
        assertTrue(cache.exists(2, 1, "bob"));

        // deleteAll reports false once no rows are left for that type and sign.
        assertTrue(cache.deleteAll(1, "alice"));
        assertFalse(cache.deleteAll(1, "alice"));
        assertEquals(0, cache.queryAll(1, "alice").size());
        assertEquals(3, cache.queryAll(2, "alice").size());
        assertEquals(3, cache.queryAll(1, "bob").size());
    }

    @Test
    public void praiseRecordsAreStoredAsRows() {
        // Arguments are the praise id and the praise type.
        assertTrue(RecordDao.getInstance().save(5, 1));
        assertTrue(RecordDao.getInstance().save(6, 0));

        // Opens the database file read-only to check the raw praise_state columns directly.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("joker.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Ordering by rowid gives insertion order, so 5 comes before 6.
        Cursor c = db.rawQuery("select praise_id, praise_type from praise_state order by rowid", null);
        try {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(5, c.getInt(0));
            assertEquals(1, c.getInt(1));
            c.moveToNext();
            assertEquals(6, c.getInt(0));
            assertEquals(0, c.getInt(1));
        } finally {
            c.close();
            db.close();
        }
    }

    /**
     * Comparing Arrays.toString strings puts both arrays in the failure message.
     */
    private static void assertArrayEqualsInt(int[] expected, int[] actual) {
        assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(actual));
    }
}
