/*
 * Shows postpaid support-document images from byte arrays with Glide, each with a remove button.
 * Tapping remove opens a DeleteDialogFragment that is given the bind-time position and this
 * adapter as its Listener. removeAt is the Listener method the dialog is given. It drops the
 * image, notifies the RecyclerView and, when a database is present, deletes the matching temp
 * image row and ID from the parallel listID. It then updates the surrounding screen: the guideline
 * position, the add-button layout, the upload layout and the add button.
 */
package com.lanrovio.ewallet.adapter.postpaid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.SupportDoc;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.dialogfragment.postpaid.DeleteDialogFragment;

import java.util.List;

public class PostpaidSupportDocAdapter extends RecyclerView.Adapter<PostpaidSupportDocAdapter.MyHolder> implements DeleteDialogFragment.Listener {

    private Context context;
    private FragmentTransaction ft;
    private List<SupportDoc> list;
    private mPartnerDatabase db;
    private List<Long> listID;
    private Guideline guideline;
    private ConstraintLayout imgBtnAddLayout;
    private Button btnAdd;
    private ConstraintLayout uploadLayout;
    /**
     * Supplies the fragment manager that the delete dialog is shown with.
     */
    private FragmentActivity activity;

    public PostpaidSupportDocAdapter(List<SupportDoc> list, Context context, mPartnerDatabase db, List<Long> listID, Guideline guideline, ConstraintLayout imgBtnAddLayout, Button btnAdd, ConstraintLayout uploadLayout, FragmentActivity activity) {
        this.list = list;
        this.context = context;
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        ft = fm.beginTransaction();
        this.db = db;
        this.listID = listID;
        this.guideline = guideline;
        this.imgBtnAddLayout = imgBtnAddLayout;
        this.btnAdd = btnAdd;
        this.uploadLayout = uploadLayout;
        this.activity = activity;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private ImageButton imgBtnClose;
        private ImageView imgView;

        public MyHolder(View view) {

            super(view);

            imgBtnClose = view.findViewById(R.id.fabDocumentDetail_Remove);
            imgView = view.findViewById(R.id.imgDocumentDetail_SupportDoc);

        }

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.custom_postpaid_support_doc_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position1) {

        final int position = holder.getAdapterPosition();

        byte[] imagePath = list.get(position).getImagePath();

        // Each image is forced to 300 by 500 raw pixels on every bind, whatever the layout
        // defines.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(300, 500);
        holder.imgView.setLayoutParams(params);
        Glide.with(context)
                .load(imagePath)
                .into(holder.imgView);

        holder.imgBtnClose.setOnClickListener(view -> {

            // The dialog receives the bind-time position, and rebinding after a removal refreshes
            // the positions of the later rows.
            DeleteDialogFragment deleteDialogFragment = new DeleteDialogFragment();
            deleteDialogFragment.setDeleteType(activity, 2);
            deleteDialogFragment.setDeletePosition(position);
            deleteDialogFragment.setListener(PostpaidSupportDocAdapter.this);
            deleteDialogFragment.show(activity.getSupportFragmentManager(), "");

        });

    }

    @Override
    public void removeAt(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());

        // When db is null, neither the table nor listID is touched, and only the displayed list
        // shrinks.
        if (db != null) {
            db.getTempImageDAO().deleteByTableID(listID.get(position));
            listID.remove(position);
        }

        // Removing the last image moves the guideline to 80%, hides the add-button layout and
        // shows the upload layout. Any other count except 5 shows the add button; for example,
        // going from 5 to 4 images makes it visible again.
        if (list.size() == 0) {
            guideline.setGuidelinePercent(0.80f);
            imgBtnAddLayout.setVisibility(View.GONE);
            uploadLayout.setVisibility(View.VISIBLE);
        } else if (list.size() != 5) {
            guideline.setGuidelinePercent(0.80f);
            btnAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
