/*
 * Binds a list of Rank entries to rows of the row_rank layout. Each row shows its place, taken
 * from the list position, and how often the entry came up. The number is shown as a fruit name and
 * picture for Kisekae, a plain digit for Numbers, a zero-padded pair, or a single zero-padded
 * number. The list must already be in rank order, and setList swaps in a new one.
 */
package com.ai.tousenkigan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per Rank: its place, its number (or pair, digit, fruit) and how often it came up.
 */
public class RankSingleRecyclerAdapter extends RecyclerView.Adapter<RankSingleRecyclerAdapter.ViewHolder> {

    /**
     * These match the selectedType values used by BaseActivity.
     */
    private static final int SELECTED_NUMBERS4 = 5;
    private static final int SELECTED_NUMBERS3 = 6;
    private static final int SELECTED_KISEKAE = 8;

    /** Kisekae values 1 to 5 */
    private static final int[] FRUIT_IMAGES = {R.drawable.apple, R.drawable.orange, R.drawable.melon, R.drawable.grape, R.drawable.peach};

    private List<Rank> mList;
    /**
     * Fixed for the adapter's lifetime, so every row uses the same display branch.
     */
    private final int mSelectedType;

    public RankSingleRecyclerAdapter(List<Rank> list, int selectedType) {
        mList = list;
        mSelectedType = selectedType;
    }

    public void setList(List<Rank> list) {
        mList = list;
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Rank rank = mList.get(position);
        // The place is the position plus one, so the order of the list decides the rank shown.
        holder.position.setText((position + 1) + "位");
        holder.count.setText(rank.getCount() + "回");
        // Hidden first on every bind, so a recycled row shows the picture only when the Kisekae
        // branch turns it on.
        holder.image.setVisibility(View.GONE);
        if (mSelectedType == SELECTED_KISEKAE) {
            // Kisekae values 1 to 5 map to indexes 0 to 4 of both the picture and the name arrays.
            holder.image.setImageResource(FRUIT_IMAGES[rank.getNumber1() - 1]);
            holder.image.setVisibility(View.VISIBLE);
            holder.number.setText(BaseActivity.FRUITS[rank.getNumber1() - 1]);
        } else if (mSelectedType == SELECTED_NUMBERS4 || mSelectedType == SELECTED_NUMBERS3) {
            holder.number.setText(String.valueOf(rank.getNumber1()));
        } else if (rank.getNumber2() != 0) {
            holder.number.setText(String.format("%02d - %02d", rank.getNumber1(), rank.getNumber2()));
        } else {
            holder.number.setText(String.format("%02d", rank.getNumber1()));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's four views once, so that binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView position;
        final ImageView image;
        final TextView number;
        final TextView count;

        ViewHolder(View view) {
            super(view);
            position = view.findViewById(R.id.rank_position);
            image = view.findViewById(R.id.rank_image);
            number = view.findViewById(R.id.rank_number);
            count = view.findViewById(R.id.rank_count);
        }
    }
}
