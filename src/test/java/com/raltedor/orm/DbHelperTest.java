/*
 * Exercises DbHelper under Robolectric against database files in a per-test temporary folder. The
 * open helper builds each DbHelper through ORMManager.getDb with that folder, the given file name
 * and version 1. Each test then saves, queries and deletes through the helper's selector. One test
 * writes its own rows; the other first copies the car.db asset byte for byte into the folder and
 * opens that file.
 */
package com.raltedor.orm;

import com.belvoro.cssj.common.model.DBEntity;
import com.belvoro.cssj.others.model.SearchHistoryEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * The TemporaryFolder rule gives every test a fresh, empty directory, so no database file or
     * row carries over from one test to the next.
     */
    private DbHelper open(String name) {
        return ORMManager.getDb(RuntimeEnvironment.getApplication(), new DbHelper.DaoConfig()
                .setDbName(name).setDbDir(dir.getRoot()).setDbVersion(1));
    }

    private static SearchHistoryEntity search(String account, String content) {
        SearchHistoryEntity e = new SearchHistoryEntity();
        e.setAccount(account);
        e.setSearchContent(content);
        return e;
    }

    @Test
    public void savedRowsComeBackByTheirColumn() throws DbException {
        DbHelper db = open("history.db");
        db.save(search("13800000001", "宝马"));
        db.save(search("13800000002", "奥迪"));
        db.save(search("13800000001", "奔驰"));

        // Two of the three saved rows share this account. The check on element 0 expects the first
        // of them saved (宝马) to come back first, and expects it to have been given a positive id.
        List<SearchHistoryEntity> mine = db.selector(SearchHistoryEntity.class).where("account", "=", "13800000001").findAll();
        assertEquals(2, mine.size());
        assertEquals("宝马", mine.get(0).getSearchContent());
        assertTrue(mine.get(0).getDbId() > 0);

        db.delete(mine.get(0));
        assertEquals(1, db.selector(SearchHistoryEntity.class).where("account", "=", "13800000001").findAll().size());
        assertTrue(new File(dir.getRoot(), "history.db").exists());
    }

    @Test
    public void theShippedCarDbReadsByParent() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("car.db");
             FileOutputStream out = new FileOutputStream(new File(dir.getRoot(), "car.db"))) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, so the test on > 0 ends the copy there;
            // with an 8192-byte buffer it never returns 0.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        DbHelper db = open("car.db");
        List<DBEntity> provinces = db.selector(DBEntity.class).where("pid", "=", 0).findAll();
        assertTrue(provinces.size() >= 3);
        // The parent id is matched as a string here but as the int 0 above. The last assertion
        // ties the first city back to the second province's nid.
        List<DBEntity> cities = db.selector(DBEntity.class).where("pid", "=", String.valueOf(provinces.get(1).getNid())).findAll();
        assertTrue(cities.size() > 0);
        assertEquals(provinces.get(1).getNid(), cities.get(0).getPid());
    }
}
