/*
 * Implements the gift queries over a RoomDatabase. Both reads go through the shared query helper,
 * which runs a SELECT through CoroutinesRoom with a cancellation signal and maps each cursor row
 * with read. insertGifts runs the prebuilt insertion adapter over the whole array inside one
 * transaction. The adapter is built once in the constructor and reused by every call. The two
 * reads differ only in their statement and the first flag they pass.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarotia.core.db.LiveGiftEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for LiveGiftEntity, in the form Room's compiler gives.
 */
public final class LiveGiftDaoImpl implements LiveGiftDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<LiveGiftEntity> insertionAdapter;

    public LiveGiftDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LiveGiftEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that conflicts on a unique key instead of aborting
                // the batch.
                return "INSERT OR REPLACE INTO `LiveGiftEntity` (`giftID`,`name`,`downloadUrl`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LiveGiftEntity value) {
                // Placeholder indexes are 1-based and must follow the column order in createQuery.
                statement.bindLong(1, value.getGiftID());
                statement.bindString(2, value.getName());
                statement.bindString(3, value.getDownloadUrl());
            }
        };
    }

    private List<LiveGiftEntity> read(Cursor _cursor) {
        // The cursor starts before the first row, so moveToNext visits each row; an empty result
        // gives an empty list.
        List<LiveGiftEntity> _result = new ArrayList<LiveGiftEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new LiveGiftEntity(
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "giftID")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl"))));
        }
        return _result;
    }

    /**
     * With first false the callable returns the whole list; with first true it returns the first
     * row, or null when none match. The cast to T is unchecked, so the caller's Continuation type
     * must fit the chosen shape.
     */
    private <T> Object query(final RoomSQLiteQuery _statement, final boolean first, Continuation<? super T> $completion) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened; the cancellation signal lets a cancelled coroutine
        // stop the running query.
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    List<LiveGiftEntity> _rows = read(_cursor);
                    return (T) (first ? (_rows.isEmpty() ? null : _rows.get(0)) : _rows);
                } finally {
                    // Runs even when mapping throws, so the cursor is closed and the statement
                    // goes back to Room's pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllGifts(Continuation<? super List<LiveGiftEntity>> $completion) {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM LiveGiftEntity", 0), false, $completion);
    }

    @Override
    public Object getGiftById(int giftId, Continuation<? super LiveGiftEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LiveGiftEntity WHERE giftID = ?", 1);
        _statement.bindLong(1, giftId);
        return query(_statement, true, $completion);
    }

    @Override
    public Object insertGifts(final LiveGiftEntity[] gifts, Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If any insert throws, endTransaction runs without setTransactionSuccessful and
                // no row of the batch is kept.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(gifts);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
