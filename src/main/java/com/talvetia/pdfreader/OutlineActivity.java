/*
 * Lists a document's outline entries in a vertical list and returns the reading position when the
 * screen closes. The entries are read from the shared OutlineActivityData holder rather than from
 * the intent. Taps on rows are handled by OutlineItemClickListener, and the back path returns the
 * page that was received at launch.
 */
package com.talvetia.pdfreader;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.main.SearchOrBackClickListener;
import app.pdf.main.MainActivity2;
import app.pdf.main.OutlineItemClickListener;

import app.files.OutlineAdapter;

import com.artifex.mupdfdemo.OutlineActivityData;
import com.artifex.mupdfdemo.OutlineItem;
import com.pdf.viewer.pdfreader.R;

public class OutlineActivity extends MainActivity2 {

    public static final int DEFAULT_INDEX = 0;
    public int currentPage;
    public RecyclerView recyclerView;
    public OutlineAdapter adapter;
    public OutlineItem[] outlineItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outline);

        // Page the viewer was on when this screen opened, or 0 when the extra is missing;
        // onBackPressed returns it unchanged.
        currentPage = getIntent().getIntExtra("current_page", DEFAULT_INDEX);

        outlineItems = OutlineActivityData.get().items;
        adapter = new OutlineAdapter(this, outlineItems);
        recyclerView = findViewById(R.id.outline_rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OutlineItemClickListener(this, recyclerView));

        View backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new SearchOrBackClickListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        // The page number travels as the result code itself, so page 0 yields 0, which is the same
        // value as RESULT_CANCELED.
        setResult(currentPage);
        finish();
    }
}
