/*
 * Implements the splash queries over a RoomDatabase. getAllSplashEntities runs its SELECT through
 * CoroutinesRoom with a cancellation signal and maps each cursor row into a SplashEntity. Insert
 * and delete each run their adapter's statement over the whole array inside one transaction. Both
 * adapters are created once in the constructor and reused by every call. The delete statement
 * matches on img alone, so img is what identifies a row for deletion.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarotia.core.db.SplashEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for SplashEntity, in the form Room's compiler gives.
 */
public final class SplashDaoImpl implements SplashDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SplashEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<SplashEntity> deletionAdapter;

    public SplashDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SplashEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that conflicts on a unique key instead of failing
                // the batch.
                return "INSERT OR REPLACE INTO `SplashEntity` (`img`,`img_w`,`img_h`,`start_time`,`end_time`,`show_time_second`,`to_url`,`name`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SplashEntity value) {
                // Binding order must match the column list above, with indexes starting at 1.
                // img_w, img_h and show_time_second are bound as longs but read back as ints.
                statement.bindString(1, value.getImg());
                statement.bindLong(2, value.getImg_w());
                statement.bindLong(3, value.getImg_h());
                statement.bindLong(4, value.getStart_time());
                statement.bindLong(5, value.getEnd_time());
                statement.bindLong(6, value.getShow_time_second());
                statement.bindString(7, value.getTo_url());
                statement.bindString(8, value.getName());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SplashEntity>(database) {
            @Override
            public String createQuery() {
                // Only img is bound, so entities that share an img delete the same row.
                return "DELETE FROM `SplashEntity` WHERE `img` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SplashEntity value) {
                statement.bindString(1, value.getImg());
            }
        };
    }

    @Override
    public Object getAllSplashEntities(Continuation<? super List<SplashEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SplashEntity", 0);
        // Lets cancelling the calling coroutine interrupt the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read is not wrapped in a transaction.
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SplashEntity>>() {
            @Override
            public List<SplashEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each column index is looked up by name for every row, and
                    // getColumnIndexOrThrow throws if the column is absent. An empty table returns
                    // an empty list, never null.
                    List<SplashEntity> _result = new ArrayList<SplashEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new SplashEntity(
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "img")),
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "img_w")),
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "img_h")),
                                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "start_time")),
                                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "end_time")),
                                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "show_time_second")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "to_url")),
                                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"))));
                    }
                    return _result;
                } finally {
                    // Runs even when mapping fails, so the cursor is closed and the statement goes
                    // back to Room's pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertSplashEntities(final SplashEntity[] entities, Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All entities are written in one transaction. If any insert throws,
                // endTransaction runs without setTransactionSuccessful and none are kept.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteSplashEntities(final SplashEntity[] entities, Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Runs the delete once per entity. An entity with no matching img changes
                    // nothing.
                    deletionAdapter.handleMultiple(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
