/*
 * Shows an array of PipEntity items in a RecyclerView as icon cells and tracks one selected
 * position. Binding sets each cell's image from the entity's iconId and marks the cell selected
 * when its position matches. A click redraws the old and new selected cells and then passes the
 * new index to the listener given through setPipRcListener. Before the first click, the adapter
 * must have been attached to a RecyclerView and a listener must have been set.
 */
package com.dream.villa.pip.camera.pipcameralib;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dream.villa.pip.camera.R;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

    private PipEntity[] mDataset;
    /**
     * Starts at 0, so the first cell shows as selected before any click.
     */
    private int selectedItem = 0;
    PipRecyclerIndexChanged pipRecyclerIndexChanged;
    RecyclerView recylceView;

    public RecycleAdapter(PipEntity[] myDataset) {
        mDataset = myDataset;
    }

    @Override
    public int getItemCount() {
        return mDataset.length;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so the click handler can map a clicked item view back to its adapter position.
        recylceView = recyclerView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mImageView.setImageResource(mDataset[position].iconId);
        // Rebinding after notifyItemChanged passes through here, so this line clears the old
        // selection and sets the new one.
        holder.itemView.setSelected(selectedItem == position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_recycler_view_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;

        public ViewHolder(View v) {
            super(v);
            mImageView = (ImageView) v.findViewById(R.id.pip_recycle_image_view);
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // redraw the old and the new selection, then report the new index
                    notifyItemChanged(selectedItem);
                    // The old index was notified on the line above, before it was overwritten, so
                    // both the old cell and the new cell rebind.
                    selectedItem = recylceView.getChildPosition(v);
                    notifyItemChanged(selectedItem);
                    pipRecyclerIndexChanged.onIndexChanged(selectedItem);
                }
            });
        }


    }

    /**
     * The click handler calls this listener with no null check, so it must be set before any cell
     * is tapped.
     */
    public void setPipRcListener(PipRecyclerIndexChanged pipRecyclerIndexChanged) {
        this.pipRecyclerIndexChanged = pipRecyclerIndexChanged;
    }

    public interface PipRecyclerIndexChanged {
        public void onIndexChanged(int index);
    }


}
