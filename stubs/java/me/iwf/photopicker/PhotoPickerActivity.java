// Stand-in for PhotoPicker's picker screen (me.iwf.photopicker); the library is not served here.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for PhotoPicker's picker screen: lists the jpg/jpeg/png files (gif when asked) under
 * the device's Pictures and DCIM folders and the app's own Pictures folder, newest first. A tap on
 * a row (text and tag = file name) picks or unpicks it, up to the max count (the oldest pick drops
 * out); "完成" returns the picked paths under PhotoPicker.KEY_SELECTED_PHOTOS with RESULT_OK.
 */
public class PhotoPickerActivity extends Activity {
    private final List<File> files = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean showGif;
    private TextView countTv;
    private ArrayAdapter<File> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        countTv = new TextView(this);
        root.addView(countTv);
        TextView emptyTv = new TextView(this);
        emptyTv.setText("没有找到图片");
        root.addView(emptyTv);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<File>(this, android.R.layout.simple_list_item_multiple_choice, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
                final File file = getItem(position);
                row.setText(file.getName());
                row.setTag(file.getName());
                row.setChecked(selected.contains(file.getPath()));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(file.getPath());
                    }
                });
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyTv);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button doneBtn = new Button(this);
        doneBtn.setText("完成");
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected));
                }
                finish();
            }
        });
        root.addView(doneBtn);
        setContentView(root);
        showCount();
    }

    private void collect(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                collect(child);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || (showGif && name.endsWith(".gif"))) {
                files.add(child);
            }
        }
    }

    private void toggle(String path) {
        if (!selected.remove(path)) {
            // When the pick list is full, this stub removes the earliest pick and adds the new
            // one. The PhotoPicker library instead keeps the list unchanged and shows a toast
            // saying the limit is reached.
            if (selected.size() >= maxCount) {
                selected.remove(0);
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        countTv.setText("选择图片 已选 " + selected.size() + "/" + maxCount);
    }
}
