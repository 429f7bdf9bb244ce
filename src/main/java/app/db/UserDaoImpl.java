/*
 * Implements the user queries over a RoomDatabase. Insert and update share bindUser for the
 * thirteen column placeholders, and both reads share readFirst, so the SQL strings and these two
 * helpers must keep one column order. getCurrent and deleteAll run on the calling thread. Insert
 * and update go through CoroutinesRoom inside a transaction. getCurrentLive hands Room's
 * invalidation tracker a query to re-run. The adapters and the shared delete statement are created
 * once in the constructor.
 */
package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarotia.core.db.UserEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for UserEntity, written in the form Room's compiler gives; suspend methods take a
 * Continuation as seen from Java.
 */
public final class UserDaoImpl implements UserDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<UserEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<UserEntity> updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public UserDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UserEntity>(database) {
            @Override
            public String createQuery() {
                // Thirteen placeholders, filled by bindUser in this column order. OR REPLACE
                // overwrites a row whose key conflicts.
                return "INSERT OR REPLACE INTO `UserEntity` (`id`,`name`,`sk`,`access_token`,`expires_in`,`is_new_user`,`avatar`,`avatar_decoration`,`role`,`unreadCount`,`is_teenager_mode`,`current_date`,`current_duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserEntity value) {
                bindUser(statement, value);
            }
        };
        // Updates the row with the same id; the 14th placeholder is the id of the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserEntity>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw, so update's transaction ends without
                // a commit.
                return "UPDATE OR ABORT `UserEntity` SET `id` = ?,`name` = ?,`sk` = ?,`access_token` = ?,`expires_in` = ?,`is_new_user` = ?,`avatar` = ?,`avatar_decoration` = ?,`role` = ?,`unreadCount` = ?,`is_teenager_mode` = ?,`current_date` = ?,`current_duration` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserEntity value) {
                bindUser(statement, value);
                // The id is bound twice: at 1 as the new value and at 14 for the WHERE clause. The
                // row with the same id is updated, and if no row has that id nothing changes.
                statement.bindLong(14, value.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SharedSQLiteStatement compiles this once and lends it to one caller at a time
                // through acquire and release.
                return "DELETE FROM UserEntity";
            }
        };
    }

    private static void bindUser(SupportSQLiteStatement statement, UserEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getSk());
        statement.bindString(4, value.getAccess_token());
        statement.bindLong(5, value.getExpires_in());
        // Booleans are stored as 1 or 0; readFirst turns any nonzero value back into true.
        statement.bindLong(6, value.is_new_user() ? 1 : 0);
        statement.bindString(7, value.getAvatar());
        statement.bindString(8, value.getAvatar_decoration());
        statement.bindLong(9, value.getRole());
        statement.bindLong(10, value.getUnreadCount());
        statement.bindLong(11, value.is_teenager_mode() ? 1 : 0);
        statement.bindLong(12, value.getCurrent_date());
        statement.bindLong(13, value.getCurrent_duration());
    }

    /** Reads the first row of the cursor, or null when it has none. */
    private static UserEntity readFirst(Cursor _cursor) {
        // moveToFirst is false on an empty cursor, so an empty table gives null. The LIMIT 1
        // queries return at most one row.
        if (!_cursor.moveToFirst()) {
            return null;
        }
        return new UserEntity(
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sk")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "access_token")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_user")) != 0,
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "avatar")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_decoration")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "role")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_teenager_mode")) != 0,
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "current_date")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "current_duration")));
    }

    @Override
    public UserEntity getCurrent() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserEntity LIMIT 1", 0);
        // Room's check that this blocking read is not called inside a suspending transaction; the
        // query runs on the calling thread.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            return readFirst(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<UserEntity> getCurrentLive() {
        // Each re-run of the callable reuses this statement, so it is released in finalize rather
        // than after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserEntity LIMIT 1", 0);
        // Re-runs the query after each change to UserEntity while the LiveData is observed.
        return database.getInvalidationTracker().createLiveData(new String[]{"UserEntity"}, false, new Callable<UserEntity>() {
            @Override
            public UserEntity call() throws Exception {
                // Only the cursor is closed per run; releasing the statement here would break
                // later re-runs.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    return readFirst(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object insert(final UserEntity user, Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // endTransaction commits only when setTransactionSuccessful was reached, so an
                // exception rolls the insert back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(user);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final UserEntity user, Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handle(user);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public int deleteAll() {
        database.assertNotSuspendingTransaction();
        // Lends the shared compiled statement, which must be released in finally so later calls
        // can take it.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Returns the count of deleted rows, 0 on an empty table.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }
}
