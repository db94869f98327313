/*
 * Implements the favorite store on Room against a favorite table with columns videoid, ix, te, tl
 * and dn. Writes use two statements built once in the constructor: an insertion adapter that
 * upserts a whole entity, and a shared delete statement keyed by videoid. Reads run SELECTs
 * through pooled RoomSQLiteQuery objects and map each cursor row into a FavoriteEntity, keeping
 * the four text columns nullable and reading dn as a long. Each write runs in its own transaction,
 * and every method first calls Room's check against being used inside a suspending transaction.
 */
package app.data.favorite;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.model.FavoriteEntity;

public final class FavoriteDaoImpl implements FavoriteDao {
    // Room specifics
    public final RoomDatabase database;
    /**
     * Built once and reused for every insert; INSERT OR REPLACE means a row that collides on a
     * unique or primary key is replaced instead of failing.
     */
    public final EntityInsertionAdapter<FavoriteEntity> insertionAdapter;
    /**
     * Holds the delete statement; delete() acquires it, binds the id, and must release it
     * afterwards so it can be handed out again.
     */
    public final SharedSQLiteStatement deletionAdapter;

    /**
     * Only builds the statement objects against this database; no SQL runs until one of the
     * methods is called.
     */
    public FavoriteDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FavoriteEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `favorite` (`videoid`,`ix`,`te`,`tl`,`dn`) VALUES (?,?,?,?,?)";
            }

            // Binds placeholders 1 to 5 in the column order of createQuery; a null string becomes
            // SQL NULL, while dn is a primitive long and is always bound as a number.
            @Override
            public void bind(SupportSQLiteStatement statement, FavoriteEntity entity) {
                String videoid = entity.videoid;
                if (videoid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, videoid);
                }
                String ix = entity.ix;
                if (ix == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, ix);
                }
                String te = entity.te;
                if (te == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, te);
                }
                String tl = entity.tl;
                if (tl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tl);
                }
                statement.bindLong(5, entity.dn);
            }
        };
        this.deletionAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from favorite WHERE videoid = ?";
            }
        };
    }

    /**
     * Returns every favorite row in cursor order, or an empty list when the table is empty, never
     * null. Column indices are looked up by name once, and getColumnIndexOrThrow throws
     * IllegalArgumentException if any of the five columns is missing.
     */
    @Override
    public List<FavoriteEntity> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfVideoid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoid");
            int _cursorIndexOfIx = CursorUtil.getColumnIndexOrThrow(_cursor, "ix");
            int _cursorIndexOfTe = CursorUtil.getColumnIndexOrThrow(_cursor, "te");
            int _cursorIndexOfTl = CursorUtil.getColumnIndexOrThrow(_cursor, "tl");
            int _cursorIndexOfDn = CursorUtil.getColumnIndexOrThrow(_cursor, "dn");
            // Presized to the row count so adding rows does not regrow the list.
            List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FavoriteEntity _item;
                final String _tmpVideoid;
                if (_cursor.isNull(_cursorIndexOfVideoid)) {
                    _tmpVideoid = null;
                } else {
                    _tmpVideoid = _cursor.getString(_cursorIndexOfVideoid);
                }
                final String _tmpIx;
                if (_cursor.isNull(_cursorIndexOfIx)) {
                    _tmpIx = null;
                } else {
                    _tmpIx = _cursor.getString(_cursorIndexOfIx);
                }
                final String _tmpTe;
                if (_cursor.isNull(_cursorIndexOfTe)) {
                    _tmpTe = null;
                } else {
                    _tmpTe = _cursor.getString(_cursorIndexOfTe);
                }
                final String _tmpTl;
                if (_cursor.isNull(_cursorIndexOfTl)) {
                    _tmpTl = null;
                } else {
                    _tmpTl = _cursor.getString(_cursorIndexOfTl);
                }
                final long _tmpDn;
                _tmpDn = _cursor.getLong(_cursorIndexOfDn);
                _item = new FavoriteEntity(_tmpVideoid, _tmpIx, _tmpTe, _tmpTl, _tmpDn);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and returning the query to Room's pool happen even when mapping
            // throws; skipping release would keep the pooled query out of reuse.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the upsert inside a transaction: if insert throws, setTransactionSuccessful is skipped
     * and endTransaction rolls the write back.
     */
    @Override
    public void insert(FavoriteEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first row whose videoid equals the argument, or null when none matches; if
     * several rows match, only the first is read.
     */
    @Override
    public FavoriteEntity getById(String videoId) {
        final String _sql = "SELECT * FROM favorite WHERE videoid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a parameter rather than spliced into the SQL, so quotes inside it
        // need no escaping.
        _statement.bindString(_argIndex, videoId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfVideoid = CursorUtil.getColumnIndexOrThrow(_cursor, "videoid");
            int _cursorIndexOfIx = CursorUtil.getColumnIndexOrThrow(_cursor, "ix");
            int _cursorIndexOfTe = CursorUtil.getColumnIndexOrThrow(_cursor, "te");
            int _cursorIndexOfTl = CursorUtil.getColumnIndexOrThrow(_cursor, "tl");
            int _cursorIndexOfDn = CursorUtil.getColumnIndexOrThrow(_cursor, "dn");
            final FavoriteEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpVideoid;
                if (_cursor.isNull(_cursorIndexOfVideoid)) {
                    _tmpVideoid = null;
                } else {
                    _tmpVideoid = _cursor.getString(_cursorIndexOfVideoid);
                }
                final String _tmpIx;
                if (_cursor.isNull(_cursorIndexOfIx)) {
                    _tmpIx = null;
                } else {
                    _tmpIx = _cursor.getString(_cursorIndexOfIx);
                }
                final String _tmpTe;
                if (_cursor.isNull(_cursorIndexOfTe)) {
                    _tmpTe = null;
                } else {
                    _tmpTe = _cursor.getString(_cursorIndexOfTe);
                }
                final String _tmpTl;
                if (_cursor.isNull(_cursorIndexOfTl)) {
                    _tmpTl = null;
                } else {
                    _tmpTl = _cursor.getString(_cursorIndexOfTl);
                }
                final long _tmpDn;
                _tmpDn = _cursor.getLong(_cursorIndexOfDn);
                _result = new FavoriteEntity(_tmpVideoid, _tmpIx, _tmpTe, _tmpTl, _tmpDn);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every row with this videoid; the affected count from executeUpdateDelete is ignored,
     * so deleting an id that is not stored does nothing and reports nothing.
     */
    @Override
    public void delete(String videoId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deletionAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, videoId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Returning the statement in finally lets the next delete reuse it even when execution
            // fails.
            this.deletionAdapter.release(_stmt);
        }
    }
}
