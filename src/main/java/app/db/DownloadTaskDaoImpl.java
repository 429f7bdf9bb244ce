/*
 * Stores and reads rows of the DownloadTaskEntity table through Room, with one entity per row
 * across eleven columns. Writes go through two statement adapters built in the constructor, and
 * each write runs inside an explicit transaction through CoroutinesRoom.execute. Reads acquire a
 * pooled RoomSQLiteQuery, bind its arguments, and map each cursor row by column name into a
 * DownloadTaskEntity. The per-user list comes in two forms with the same SQL: a LiveData that
 * re-queries after table changes, and a one-shot suspend call. The database passed to the
 * constructor is the only state the methods share.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brarotia.core.db.DownloadTaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DownloadTaskDaoImpl implements DownloadTaskDao {
    /**
     * Shared by every method: the adapters compile their statements against it, writes open
     * transactions on it, and reads query it.
     */
    private final RoomDatabase database;
    /**
     * Binds all eleven entity fields in column order and is reused for every insert, so the
     * statement text comes from createQuery below rather than being built per call.
     */
    private final EntityInsertionAdapter<DownloadTaskEntity> insertionAdapter;
    /**
     * Despite its delete-or-update type, this adapter is set up only for deletion, and it is keyed
     * by url alone.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadTaskEntity> deletionAdapter;

    public DownloadTaskDaoImpl(final RoomDatabase database) {
        this.database = database;

        this.insertionAdapter = new EntityInsertionAdapter<DownloadTaskEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert whose key collides with an existing row deletes that
                // row and writes the new one instead of failing. The order of the column list
                // fixes placeholder indices 1 to 11, which bind below must follow exactly.
                return "INSERT OR REPLACE INTO `DownloadTaskEntity` (`url`,`path`,`fileName`,`contentLength`,`currentLength`,`status`,`lastRefreshTime`,`userID`,`cover`,`title`,`clubName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadTaskEntity value) {
                // Nullable text fields are bound as SQL NULL explicitly because Android's
                // bindString does not accept a null value. The same check repeats for path,
                // fileName, cover, title and clubName.
                if (value.getUrl() == null) {
                  statement.bindNull(1);
                } else {
                  statement.bindString(1, value.getUrl());
                }
                if (value.getPath() == null) {
                  statement.bindNull(2);
                } else {
                  statement.bindString(2, value.getPath());
                }
                if (value.getFileName() == null) {
                  statement.bindNull(3);
                } else {
                  statement.bindString(3, value.getFileName());
                }
                // These five fields are primitives, so they can never be null. status and userID
                // are ints and are widened to long for binding.
                statement.bindLong(4,value.getContentLength());
                statement.bindLong(5,value.getCurrentLength());
                statement.bindLong(6,value.getStatus());
                statement.bindLong(7,value.getLastRefreshTime());
                statement.bindLong(8,value.getUserID());
                if (value.getCover() == null) {
                  statement.bindNull(9);
                } else {
                  statement.bindString(9, value.getCover());
                }
                if (value.getTitle() == null) {
                  statement.bindNull(10);
                } else {
                  statement.bindString(10, value.getTitle());
                }
                if (value.getClubName() == null) {
                  statement.bindNull(11);
                } else {
                  statement.bindString(11, value.getClubName());
                }
            }
        };

        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadTaskEntity>(database) {
            @Override
            public String createQuery() {
                // Only url identifies the row, so the other fields of the passed entity have no
                // effect. A null url binds NULL, and url = NULL is never true in SQL, so such a
                // call deletes nothing.
                return "DELETE FROM `DownloadTaskEntity` WHERE `url` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadTaskEntity value) {
                if (value.getUrl() == null) {
                statement.bindNull(1);
                } else {
                statement.bindString(1, value.getUrl());
                }
            }
        };
    }

    @Override
    public Object insertTasks(final DownloadTaskEntity[] tasks, Continuation<? super List<Long>> $completion) {
        // Passing true asks CoroutinesRoom to run the Callable in its transaction context, but the
        // Callable still opens and ends the SQLite transaction itself.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // The begin, mark-successful, end sequence makes the batch all-or-nothing. If the
                // second of three inserts throws, setTransactionSuccessful is skipped and
                // endTransaction in the finally rolls back, so none of the three rows remain.
                database.beginTransaction();

                try {
                    // Returns one row id per array element, in array order; an empty array yields
                    // an empty list.
                    List<Long> result = insertionAdapter.insertAndReturnIdsList(tasks);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteTask(final DownloadTaskEntity task, Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction wraps a single statement, but it keeps the same
                // commit-or-roll-back pattern as insertTasks.
                database.beginTransaction();
                try {
                    // The deleted-row count that handle returns is dropped, so deleting a task
                    // that is not stored completes normally.
                    deletionAdapter.handle(task);
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is the value a Kotlin suspend function with no result resumes
                    // with.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object findByUrlAndUser(String url, int userId, Continuation<? super DownloadTaskEntity> $completion) {
        // Uses LIKE, not =, so % and _ inside url act as wildcards, and SQLite's default LIKE
        // ignores ASCII case. For example, an argument of "a_c" also matches a stored "abc" or
        // "ABC". A null url makes the comparison NULL, so no row matches and the method yields
        // null.
        final String _sql = "SELECT * FROM DownloadTaskEntity WHERE url LIKE? AND userID = ?";
        // Taken from Room's shared statement pool, sized for two arguments. It must go back
        // through release, which the finally below does after the cursor closes.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        // Handed to CoroutinesRoom.execute so that cancelling the calling coroutine can signal the
        // query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means this read is not wrapped in a transaction.
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DownloadTaskEntity>() {
            @Override
            public DownloadTaskEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before any row is read. A column
                    // missing from the result throws IllegalArgumentException here rather than
                    // letting a later read pick up the wrong column.
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
                    int _cursorIndexOfCurrentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLength");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshTime");
                    int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
                    int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
                    DownloadTaskEntity _result = null;
                    // Only the first row is used. With no ORDER BY, which of several matches comes
                    // first is not fixed, and an empty result leaves _result null.
                    if (_cursor.moveToFirst()) {
                        String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final long _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
                        final long _tmpCurrentLength = _cursor.getLong(_cursorIndexOfCurrentLength);
                        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                        final int _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
                        String _tmpCover;
                        if (_cursor.isNull(_cursorIndexOfCover)) {
                            _tmpCover = null;
                        } else {
                            _tmpCover = _cursor.getString(_cursorIndexOfCover);
                        }
                        String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        String _tmpClubName;
                        if (_cursor.isNull(_cursorIndexOfClubName)) {
                            _tmpClubName = null;
                        } else {
                            _tmpClubName = _cursor.getString(_cursorIndexOfClubName);
                        }
                        // Arguments must follow the constructor's parameter order. Swapping two
                        // String or two long arguments would still compile but would put values
                        // into the wrong fields.
                        _result = new DownloadTaskEntity(_tmpUrl, _tmpPath, _tmpFileName, _tmpContentLength, _tmpCurrentLength, _tmpStatus, _tmpLastRefreshTime, _tmpUserID, _tmpCover, _tmpTitle, _tmpClubName);
                    }
                    return _result;
                } finally {
                    // Both cleanups run even if mapping throws. Releasing returns the statement to
                    // the pool, so it must not be used after this call.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<DownloadTaskEntity>> getTasksByUser(int userId) {
        // Sorts ascending by title, and SQLite places rows with a NULL title before any text
        // title.
        final String _sql = "SELECT * FROM DownloadTaskEntity WHERE userID = ? ORDER BY title";
        // This statement is kept for the life of the LiveData rather than released after one
        // query, because every re-run of the Callable reuses it.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // While the LiveData is observed, it re-runs the Callable whenever a write invalidates
        // DownloadTaskEntity, so the list follows inserts and deletes. The false flag means the
        // query is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"DownloadTaskEntity"}, false, new Callable<List<DownloadTaskEntity>>() {
            @Override
            public List<DownloadTaskEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
                    int _cursorIndexOfCurrentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLength");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshTime");
                    int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
                    int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
                    // Presized to the row count. A user with no rows gets an empty list, never
                    // null.
                    List<DownloadTaskEntity> _result = new ArrayList<DownloadTaskEntity>(_cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits every row
                    // starting with the first.
                    while(_cursor.moveToNext()) {
                        final DownloadTaskEntity _item;
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final long _tmpContentLength;
                        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
                        final long _tmpCurrentLength;
                        _tmpCurrentLength = _cursor.getLong(_cursorIndexOfCurrentLength);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpLastRefreshTime;
                        _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                        final int _tmpUserID;
                        _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
                        final String _tmpCover;
                        if (_cursor.isNull(_cursorIndexOfCover)) {
                            _tmpCover = null;
                        } else {
                            _tmpCover = _cursor.getString(_cursorIndexOfCover);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpClubName;
                        if (_cursor.isNull(_cursorIndexOfClubName)) {
                            _tmpClubName = null;
                        } else {
                            _tmpClubName = _cursor.getString(_cursorIndexOfClubName);
                        }
                        _item = new DownloadTaskEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpContentLength,_tmpCurrentLength,_tmpStatus,_tmpLastRefreshTime,_tmpUserID,_tmpCover,_tmpTitle,_tmpClubName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays bound for the next
                    // re-run.
                    _cursor.close();
                }
            }

            // The statement goes back to the pool only when this Callable is garbage collected,
            // since the LiveData may call it again at any time before then.
            @Override
            protected void finalize() {
            _statement.release();
            }
        });
    }

    @Override
    public Object loadTasksByUser(int userId, Continuation<? super List<DownloadTaskEntity>> $completion) {
        // Same SQL and ordering as getTasksByUser, but the query runs once instead of tracking
        // table changes.
        final String _sql = "SELECT * FROM DownloadTaskEntity WHERE userID = ? ORDER BY title";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DownloadTaskEntity>>() {
            @Override
            public List<DownloadTaskEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
                    int _cursorIndexOfCurrentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLength");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshTime");
                    int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
                    int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfClubName = CursorUtil.getColumnIndexOrThrow(_cursor, "clubName");
                    List<DownloadTaskEntity> _result = new ArrayList<DownloadTaskEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DownloadTaskEntity _item;
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final long _tmpContentLength;
                        _tmpContentLength = _cursor.getLong(_cursorIndexOfContentLength);
                        final long _tmpCurrentLength;
                        _tmpCurrentLength = _cursor.getLong(_cursorIndexOfCurrentLength);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final long _tmpLastRefreshTime;
                        _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
                        final int _tmpUserID;
                        _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
                        final String _tmpCover;
                        if (_cursor.isNull(_cursorIndexOfCover)) {
                            _tmpCover = null;
                        } else {
                            _tmpCover = _cursor.getString(_cursorIndexOfCover);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpClubName;
                        if (_cursor.isNull(_cursorIndexOfClubName)) {
                            _tmpClubName = null;
                        } else {
                            _tmpClubName = _cursor.getString(_cursorIndexOfClubName);
                        }
                        _item = new DownloadTaskEntity(_tmpUrl,_tmpPath,_tmpFileName,_tmpContentLength,_tmpCurrentLength,_tmpStatus,_tmpLastRefreshTime,_tmpUserID,_tmpCover,_tmpTitle,_tmpClubName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike in the LiveData version, release happens right after the single run
                    // because this statement is never used again.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns an empty list because every column maps to a String or a primitive, so Room needs no
     * type converter for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
