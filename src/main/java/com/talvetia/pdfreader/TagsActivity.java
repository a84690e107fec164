/*
 * Shows the saved tags in a list and adds new ones through a dialog. onCreate copies the tags from
 * AppUtils.loadTags into the tags field, and an inline adapter draws each tag's name as one text
 * row. The add button opens a dialog whose OK listener receives this activity and the dialog's
 * input field. tags and tagAdapter are public fields that the adapter reads when it binds and
 * counts rows.
 */
package com.talvetia.pdfreader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pdf.viewer.pdfreader.R;

import app.ads.AppUtils;
import app.model.TagItem;
import app.pdf.main.CancelButtonListener;
import app.pdf.main.MainActivity2;
import app.pdf.main.TagAddClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage tags: lists the saved tags and adds a new one through a dialog.
 */
public class TagsActivity extends MainActivity2 {
    /**
     * The adapter reads this list on each bind and count, so changes show only after tagAdapter is
     * notified.
     */
    public List<TagItem> tags = new ArrayList<>();
    public RecyclerView.Adapter tagAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        getSupportActionBar().setTitle(R.string.manage_tags);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tags.addAll(AppUtils.loadTags());
        RecyclerView list = findViewById(R.id.list_tags);
        list.setLayoutManager(new LinearLayoutManager(this));
        tagAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around
                // the inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(tags.get(position).name);
            }

            @Override
            public int getItemCount() {
                return tags.size();
            }
        };
        list.setAdapter(tagAdapter);
        findViewById(R.id.button_add).setOnClickListener(v -> showAddDialog());
    }

    public void showAddDialog() {
        // Inflated with no parent because the dialog takes the view through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_tag, null, false);
        EditText input = view.findViewById(R.id.input);
        new AlertDialog.Builder(this, R.style.AlertDialog_Background)
                .setTitle(R.string.add_tag)
                .setView(view)
                .setPositiveButton(R.string.ok, new TagAddClickListener(this, input))
                .setNegativeButton(R.string.cancel, CancelButtonListener.CANCEL_INSTANCE)
                .create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up simply finishes the activity, returning to whatever screen started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
