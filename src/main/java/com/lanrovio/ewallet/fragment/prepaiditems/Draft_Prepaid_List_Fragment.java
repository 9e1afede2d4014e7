/*
 * Shows draft prepaid activations kept in the local database. onRefreshList gets the
 * fragment-scoped DraftPrepaidList_ViewModel, points its LiveData at the activation DAO through
 * init, and feeds every emitted list into a fresh DraftPrepaidListAdapter whose item click opens
 * prepaid registration for that draft's activation ID. It runs when the view is created and again
 * on every onResume, so the list is reloaded each time the fragment returns to the front.
 */
package com.lanrovio.ewallet.fragment.prepaiditems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.DraftPrepaidListAdapter;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.pagination.DraftPrepaidList_ViewModel;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Draft_Prepaid_List_Fragment extends Fragment {

    private static final String TAG = Draft_Prepaid_List_Fragment.class.getSimpleName();
    private mPartnerDatabase mPartnerDB;
    private Utils utils;
    private List<String> listIDTypeCode = new ArrayList<>();
    private List<String> listIDTypeDesc = new ArrayList<>();

    DraftPrepaidListAdapter userUserAdapter;

    RecyclerView recyclerView;

    public static Draft_Prepaid_List_Fragment newInstance() {
        return new Draft_Prepaid_List_Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils(getActivity());
        mPartnerDB = mPartnerDatabase.getInstance(getActivity());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager;
        View view = inflater.inflate(R.layout.fragment_activation_prepaid_draft_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_PrepaidDraftList);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager is set once here; onRefreshList only swaps the adapter.
        recyclerView.setLayoutManager(linearLayoutManager);

        onRefreshList();
        return view;
    }

    public void onRefreshList() {
        // ViewModelProviders.of(this) returns the same instance for this fragment on every call,
        // which is why the previous LiveData can still be found and detached below.
        DraftPrepaidList_ViewModel draftPrepaidList_viewModel = ViewModelProviders.of(this).get(DraftPrepaidList_ViewModel.class);
        // init replaces the LiveData, so the observer of the previous one is removed first.
        if (draftPrepaidList_viewModel.activationList != null)
            draftPrepaidList_viewModel.activationList.removeObservers(getViewLifecycleOwner());
        draftPrepaidList_viewModel.init(mPartnerDB.getActivationPrepaidDAO());
        userUserAdapter = new DraftPrepaidListAdapter(
                activationPrepaidEntity -> utils.navToRegPrepaid(activationPrepaidEntity.getActivationID()),
                getActivity(),
                listIDTypeCode,
                listIDTypeDesc);
        // Tied to the view lifecycle owner, so the observer stops with the view; each emitted list
        // replaces the adapter's contents.
        draftPrepaidList_viewModel.activationList.observe(getViewLifecycleOwner(), activationPrepaidEntities ->
                userUserAdapter.submitList(activationPrepaidEntities));
        recyclerView.setAdapter(userUserAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display onRefreshList runs twice, once from onCreateView and once here; the
        // shared progress dialog is hidden after the reload is set up.
        onRefreshList();
        utils.hidepDialog();
    }

}
