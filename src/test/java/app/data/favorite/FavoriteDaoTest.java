/*
 * Checks FavoriteDao against a real Room database under Robolectric. It covers insert, lookup by
 * id, listing, replacement on a repeated id and deletion, including lookups and deletes of an id
 * that was never stored. The shared database is cleared first so rows left by other tests do not
 * change the counts.
 */
package app.data.favorite;

import android.content.Context;

import app.model.FavoriteEntity;

import com.evbetec.gpie.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDaoTest {

    static List<String> ids(List<FavoriteEntity> rows) {
        List<String> ids = new ArrayList<>();
        for (FavoriteEntity row : rows) ids.add(row.videoid);
        return ids;
    }

    @Test
    public void insertGetByIdGetAllDelete() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Room refuses the main thread, which is the test's thread here.
        Executors.newSingleThreadExecutor().submit(() -> {
            AppDatabase db = AppDatabase.getInstance(context);
            db.clearAllTables();
            FavoriteDao dao = db.favoriteDao();
            dao.insert(new FavoriteEntity("a", "3", "title a", "thumb a", 65L));
            // Row b has a null thumbnail, to show that nullable columns come back as null, and
            // 3725 shows that dn holds a long.
            dao.insert(new FavoriteEntity("b", "4", "title b", null, 3725L));

            FavoriteEntity a = dao.getById("a");
            assertEquals(Arrays.asList("a", "3", "title a", "thumb a"), Arrays.asList(a.videoid, a.ix, a.te, a.tl));
            assertEquals(65L, a.dn);
            assertNull(dao.getById("b").tl);
            assertNull(dao.getById("x"));
            // The test relies on getAll returning the rows in the order a, b.
            assertEquals(Arrays.asList("a", "b"), ids(dao.getAll()));

            // the same id again replaces the row
            dao.insert(new FavoriteEntity("a", "3", "title a2", "thumb a", 65L));
            assertEquals("title a2", dao.getById("a").te);
            assertEquals(2, dao.getAll().size());

            dao.delete("a");
            // Deleting an id that is absent must not throw and leaves the table unchanged.
            dao.delete("x");
            assertNull(dao.getById("a"));
            assertEquals(Arrays.asList("b"), ids(dao.getAll()));
            // Returning null makes the lambda a Callable. get() then rethrows an assertion failure
            // from the worker thread as an ExecutionException, so the test fails instead of
            // passing silently.
            return null;
        }).get();
    }
}
