/*
 * Binds each cursor row to one RecyclerView item by copying column from[i] into the TextView with
 * id to[i]. It reports a tapped row to a FaqClickListener with that row's two search-suggestion
 * text columns. Binding and clicking both move the one shared cursor to the row they need, so its
 * position means something only right after those calls. The item count is read from the cursor
 * each time it is asked for.
 */
package com.dortalia.android.adapter;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows one row per cursor row: column from[i] goes to the TextView to[i]. The cursor stays open
 * while the adapter shows it.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final int layout;
    private final Cursor cursor;
    /**
     * Parallel to to: to needs at least from.length ids, or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private final String[] from;
    private final int[] to;
    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    private FaqClickListener clickListener;

    public FaqAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to) {
        this.inflater = LayoutInflater.from(context);
        this.layout = layout;
        this.cursor = cursor;
        this.from = from;
        this.to = to;
    }

    public void setClickListener(FaqClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        cursor.moveToPosition(position);
        for (int i = 0; i < from.length; i++) {
            TextView textView = (TextView) holder.itemView.findViewById(to[i]);
            // getColumnIndexOrThrow throws if a name in from is not a column of the cursor.
            textView.setText(cursor.getString(cursor.getColumnIndexOrThrow(from[i])));
        }
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is -1 while the row is being removed or rebound, and
            // moveToPosition(-1) returns false, so such a tap is dropped. The cursor must carry
            // both suggestion text columns, whatever from lists.
            if (clickListener != null && cursor.moveToPosition(getAdapterPosition())) {
                clickListener.onFaqClick(
                        cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)),
                        cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_2)));
            }
        }
    }
}
