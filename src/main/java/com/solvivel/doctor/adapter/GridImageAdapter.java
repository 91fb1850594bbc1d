/*
 * RecyclerView adapter for picking pictures. Cells are the pictures in list, followed by one add
 * cell while the list is below selectMax. The add cell is only a position: it has index
 * list.size() and the same layout as a picture cell, with different views shown. Removing happens
 * here through each cell's delete button. Adding is left to the caller through
 * onAddPicClickListener, which then passes the updated list back with setList.
 */
package com.solvivel.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.solvivel.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择列表: one cell per picture, plus an add cell at the end while fewer than selectMax
 * pictures are shown.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * The view type of the trailing add cell; TYPE_PICTURE is used for every other cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    Context context;
    /**
     * The caller's list itself, so a picture removed here is gone from the caller's list too.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * With the default of 9, the add cell shows for 0 to 8 pictures and disappears at 9.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击添加图片跳转
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // This overload does not notify, so the caller must refresh the grid itself.
        this.list = list;
    }

    /**
     * Takes the list and redraws the cells from position on.
     */
    public void setList(List<LocalMedia> list, int position) {
        this.list = list;
        // For example, 3 pictures with max 9 give 4 cells, so position 1 redraws cells 1 to 3, the
        // add cell included.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void remove(int position) {
        // An out-of-range position is ignored, e.g. -1 from getAdapterPosition while the cell is
        // being removed.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            // The add cell may come back, so the whole grid is redrawn.
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // For example, 8 pictures with max 9 give 9 cells, the last being the add cell; 9 pictures
        // give 9 cells and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, getItemCount never reaches this position, so no cell is of type
        // TYPE_CAMERA.
        if (position == list.size()) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; onBindViewHolder picks which child views are
        // visible.
        View view = LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // 添加图片
            viewHolder.ivImage.setVisibility(View.GONE);
            viewHolder.tvDel.setVisibility(View.GONE);
            viewHolder.tvAdd.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the item listener, this one is called without a null check, so the
                    // constructor must receive a non-null listener.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            viewHolder.tvDel.setVisibility(View.VISIBLE);
            viewHolder.tvAdd.setVisibility(View.GONE);
            // A plain path is loaded as a file and a content:// path as a uri.
            Glide.with(context)
                    .load(list.get(position).getPath())
                    .centerCrop()
                    .into(viewHolder.ivImage);
            viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not taken from the bind argument, because
                    // earlier removals shift the cells.
                    remove(viewHolder.getAdapterPosition());
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a picture do nothing until setOnItemClickListener has been called.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The three views are looked up once per holder and reused when the holder is bound again.
         */
        ImageView ivImage;
        TextView tvAdd;
        TextView tvDel;

        public ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            tvAdd = view.findViewById(R.id.tv_add);
            tvDel = view.findViewById(R.id.tv_del);
        }
    }
}
