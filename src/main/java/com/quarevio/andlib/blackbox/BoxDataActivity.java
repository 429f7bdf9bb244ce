/*
 * Browses the black-box log directory as a list and lets the user open or share log files.
 * onCreate parses the root folder and shows the numbered log folders, newest first, with
 * DEVICE_INFO last. A stack of PathEntry records is the navigation history: tapping a folder
 * pushes its listing and back pops it. Tapping a log copies it through FileCopyTask, with the
 * configured line rewriter, into the external cache and opens a text viewer. The share icon hands
 * the original path to ShareHelper. The activity is its own LogEventListener: onEntryAdded handles
 * row taps and onEntryRemoved handles the share icon. Cached copies are deleted in onDestroy.
 */
package com.quarevio.andlib.blackbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarotia.club.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;

public final class BoxDataActivity extends AppCompatActivity implements LogEventListener {

    /**
     * Holds the type icon, name and share icon of one row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView typeIconView;
        TextView nameView;
        ImageView shareIconView;

        ItemViewHolder(Context context, ViewGroup group) {
            // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
            super(LayoutInflater.from(context).inflate(R.layout.box_data_item_layout, group, false));
            this.typeIconView = itemView.findViewById(R.id.box_data_item_layout_data_type_icon_iv);
            this.nameView = itemView.findViewById(R.id.box_data_item_layout_data_name_tv);
            this.shareIconView = itemView.findViewById(R.id.box_data_item_layout_share_icon_iv);
        }
    }

    /**
     * Renders the list it was given; the activity passes currentItems, so content changes show
     * after notifyDataSetChanged without replacing the adapter.
     */
    static class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private Context context;
        private List<BoxLogData.BLData> items;
        private LogEventListener listener;

        ItemAdapter(Context context, List<BoxLogData.BLData> items, LogEventListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
            final BoxLogData.BLData entry = items.get(position);
            boolean isFolder = entry instanceof BoxLogData.FolderLog ? true : false;
            boolean isLog = entry instanceof BoxLogData.LogItem ? true : false;
            if (isFolder) {
                holder.typeIconView.setImageResource(R.drawable.black_box_icon_folder);
            } else {
                if (isLog) {
                    holder.typeIconView.setImageResource(R.drawable.black_box_icon_log);
                }
            }

            holder.nameView.setText(entry.getName());
            // Only log files can be shared; for folders the icon is GONE, so it takes no space and
            // cannot be tapped.
            holder.shareIconView.setVisibility(isLog ? View.VISIBLE : View.GONE);
            // The entry and position are captured at bind time and handed to the listener on
            // click.
            holder.shareIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A share tap is reported through onEntryRemoved, which this activity turns
                    // into a share of the entry's path.
                    if (listener != null) {
                        listener.onEntryRemoved(entry, position);
                    }
                    // Reports the click to the analytics SDK after the listener has run.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        // A row tap goes to onEntryAdded: folders are opened in place and log
                        // files are opened in a viewer.
                        listener.onEntryAdded(entry, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty rather than failing.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup group, int pos) {
            return new ItemViewHolder(context, group);
        }
    }

    /**
     * Pairs a directory path with the listing taken when it was entered; the listing is not
     * re-read when going back.
     */
    static class PathEntry {
        String path;
        List<BoxLogData.BLData> items;

        PathEntry(String path, List<BoxLogData.BLData> items) {
            this.path = path;
            this.items = items;
        }
    }

    /**
     * The one list instance the adapter reads; refreshList replaces its contents but never the
     * reference.
     */
    private List<BoxLogData.BLData> currentItems = new ArrayList<>();
    private ItemAdapter adapter;
    /**
     * The bottom entry is the root listing and the top entry is the one on screen.
     */
    private Stack<PathEntry> pathStack = new Stack<PathEntry>();
    /**
     * Paths of exported cache copies, deleted in onDestroy; being a set, a file opened twice is
     * recorded once.
     */
    private Set<String> exportedFiles = new TreeSet<String>();
    private HorizontalScrollView pathScrollView;
    private TextView pathInfoView;

    /**
     * Shows the top of the stack; with an empty stack nothing changes.
     */
    private void refreshList() {
        if (pathStack.isEmpty()) {
            return;
        }
        PathEntry entry = pathStack.peek();
        currentItems.clear();
        currentItems.addAll(entry.items);
        adapter.notifyDataSetChanged();
        setPathText(entry.path);
    }

    private void setPathText(String text) {
        pathInfoView.setText(text);
        // Scrolling is posted so it runs after the new text is laid out; scrolling to the right
        // end keeps the deepest part of a long path visible.
        pathInfoView.post(new Runnable() {

            @Override
            public void run() {
                pathScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Uses the configured rewriter if there is one; otherwise lines are copied unchanged.
     */
    private LineRewriter createFormatter() {
        BoxConfig config = BlackBox.getConfig();
        if (config != null && config.getLineRewriter() != null) {
            return config.getLineRewriter();
        }
        return new LineRewriter() {

            @Override
            public String rewrite(String line) {
                return line;
            }
        };
    }

    private void openLogFile(BoxLogData.BLData entry) {
        File cacheDir = getExternalCacheDir();
        // The copy is named after the entry plus ".txt" (for example "DEVICE_INFO" becomes
        // "DEVICE_INFO.txt"), so reopening the same entry overwrites the same cache file.
        File targetFile = new File(
                cacheDir,
                entry.getName() + ".txt");
        new FileCopyTask(
                entry.getPath(),
                targetFile.getAbsolutePath(),
                createFormatter())
                .setCallback(new FileCopyTask.Callback() {
                    @Override
                    public void onSuccess(String path, Bundle data) {
                        try {
                            exportedFiles.add(path);
                            File file = new File(path);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            if (Build.VERSION.SDK_INT >= 24) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Activity activity = BoxDataActivity.this;
                                Uri uri = FileProvider.getUriForFile(
                                        activity,
                                        BlackBox.getFileProviderAuthority(activity.getApplication()),
                                        file);
                                intent.setDataAndType(uri, "text/plain");
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(file), "text/plain");
                            }
                            startActivity(intent);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            Log.e(BlackBox.class.getSimpleName(),
                                    "please set fileProviderAuthority by BoxConfig !!!");
                        }
                    }

                    @Override
                    public void onFailure(Bundle data) {
                        Toast.makeText(BoxDataActivity.this, "open error", Toast.LENGTH_SHORT).show();
                    }
                }).start();
    }

    /**
     * Opening log files is allowed only when the config exists and logging is enabled.
     */
    private boolean isLogEnabled() {
        BoxConfig config = BlackBox.getConfig();
        if (config != null && config.isEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public void onEntryAdded(BoxLogData.BLData entry, int pos) {
        // A folder's listing is read from disk each time it is opened.
        if (entry instanceof BoxLogData.FolderLog) {
            List<BoxLogData.BLData> items = BoxLogData.listFolderContents(
                    (BoxLogData.FolderLog) entry);
            pathStack.push(new PathEntry(entry.getPath(), items));
            refreshList();
        } else {
            if (isLogEnabled()) {
                //打开日志文件
                openLogFile(entry);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The root entry is never popped, so back on the root listing leaves the activity.
        if (pathStack.size() <= 1) {
            super.onBackPressed();
        } else {
            pathStack.pop();
            refreshList();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.box_data_activity_layout);
        Toolbar toolbar = (Toolbar) findViewById(
                R.id.box_data_activity_layout_toolbar);
        pathScrollView = (HorizontalScrollView) findViewById(
                R.id.box_data_activity_layout_path_scroll_view);
        pathInfoView = (TextView) findViewById(
                R.id.box_data_activity_layout_path_info_tv);
        setSupportActionBar(toolbar);
        setTitle("BOX_LOG");
        RecyclerView recycler = (RecyclerView) findViewById(
                R.id.box_data_activity_layout_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(BoxDataActivity.this));
        // With no root directory, or no items under it, the user sees a toast and the activity
        // closes before any adapter is created.
        File root = com.quarevio.andlib.blackbox.BoxFiles.rootDir();
        if (root != null) {
            BoxLogData data = com.quarevio.andlib.blackbox.BoxLogData.parse(root.getAbsolutePath());
            List<BoxLogData.BLData> items = com.quarevio.andlib.blackbox.BoxLogData.flattenLogs(data);
            // flattenLogs returns null when parse found no root, and that case shows the same
            // toast as an empty listing.
            if (items != null && items.size() > 0) {
                pathStack.push(new PathEntry(root.getAbsolutePath(), items));
                currentItems.addAll(items);
                adapter = new ItemAdapter(this, currentItems, this);
                recycler.setAdapter(adapter);
                setPathText(root.getAbsolutePath());
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        "未找到相关日志",
                        Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        } else {
            Toast.makeText(
                    getApplicationContext(),
                    "未获取到日志目录",
                    Toast.LENGTH_SHORT)
                    .show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Deletes the exported cache copies; errors are printed, not propagated, during teardown.
        super.onDestroy();
        try {
            for (String file : exportedFiles) {
                BoxFiles.deleteFile(new File(file));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEntryRemoved(BoxLogData.BLData entry, int pos) {
        // Shares the original log path, not the cache copy made for viewing.
        ShareHelper.share(BoxDataActivity.this, entry.getPath());
    }
}
