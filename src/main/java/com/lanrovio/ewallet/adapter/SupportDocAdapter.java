/*
 * Shows support-document images, loaded from byte arrays with Glide, in a RecyclerView where each
 * image has a close button. Tapping close opens a confirmation dialog, and confirming calls
 * removeAt. removeAt drops the entry, notifies the RecyclerView, deletes the matching row from the
 * temporary prepaid image table and removes that ID. list and listID are parallel, so the ID at
 * index i must belong to the image at index i. The context given to the constructor must be a
 * FragmentActivity.
 */
package com.lanrovio.ewallet.adapter;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.SupportDoc;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;

import java.util.List;

public class SupportDocAdapter extends RecyclerView.Adapter<SupportDocAdapter.MyHolder> {

    private String TAG = SupportDocAdapter.class.getSimpleName();

    private Context context;
    private FragmentTransaction ft;
    private List<SupportDoc> list;
    private mPartnerDatabase db;
    private List<Long> listID;

    public SupportDocAdapter(List<SupportDoc> list, Context context, mPartnerDatabase db, List<Long> listID) {
        this.list = list;
        this.context = context;
        // Throws ClassCastException if the context is not a FragmentActivity.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        ft = fm.beginTransaction();
        this.db = db;
        this.listID = listID;
    }

    /**
     * onClick forwards the holder position with isLongClick false, so setClickListener must have
     * been called first or the call fails with a null listener.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageButton imgBtnClose;
        private ImageView imgView;
        private ItemClickSupportDocListener clickListener;

        public MyHolder(View view) {
            super(view);

            imgBtnClose = view.findViewById(R.id.imgbtnCusSupportDoc);
            imgView = view.findViewById(R.id.imgCusSupportDoc);

        }

        @Override
        public void onClick(View view) {
            this.clickListener.onClick(view, getPosition(), false);
        }

        public void setClickListener(ItemClickSupportDocListener itemClickListener) {
            this.clickListener = itemClickListener;
        }

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.custom_support_doc_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(SupportDocAdapter.MyHolder holder, int position1) {

        // The position is read from the holder and captured by the close handler. After a removal,
        // notifyItemRangeChanged rebinds the later rows, so their handlers pick up their new
        // positions.
        final int position = holder.getAdapterPosition();
        byte[] imagePath = list.get(position).getImagePath();
        Glide.with(context)
                .load(imagePath)
                .into(holder.imgView);

        holder.imgBtnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                MaterialAlertDialogBuilder mAlertDialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogTheme));

                mAlertDialogBuilder.setCancelable(true);
                mAlertDialogBuilder.setTitle(context.getString(R.string.strDialog_DocRemove_Title));
                mAlertDialogBuilder.setMessage(context.getString(R.string.strDialog_DocRemove_Message));
                // Yes removes the item at the captured position; No and tapping outside, which the
                // cancelable flag allows, just close the dialog.
                mAlertDialogBuilder.setPositiveButton(context.getString(R.string.strDialog_Yes), (dialogInterface, i) -> removeAt(position));
                mAlertDialogBuilder.setNegativeButton(context.getString(R.string.strDialog_No), (dialog, id1) -> {
                });

                // create alert dialog & show it
                AlertDialog mAlertDialog = mAlertDialogBuilder.create();
                mAlertDialog.show();

            }
        });

    }

    /**
     * For example, with three items removeAt(1) removes entry 1 and tells the RecyclerView to
     * rebind from index 1 on. It then deletes the table row for listID.get(1) before removing that
     * ID, which keeps both lists aligned.
     */
    public void removeAt(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());

        db.getTempImagePrepaidDAO().deleteByTableID(listID.get(position));
        listID.remove(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callback for taps on an item, given the view, its adapter position and whether the tap was a
     * long click.
     */
    public interface ItemClickSupportDocListener {
        void onClick(View view, int position, boolean isLongClick);
    }

}
