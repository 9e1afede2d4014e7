/*
 * Shows locally stored activation drafts in a paged RecyclerView and opens the registration screen
 * for a tapped draft. onCreate seeds one identification type when that table is empty.
 * onCreateView reads every ID type into parallel code and description lists for the adapter,
 * points DraftList_ViewModel at the activation DAO and passes each paged list it emits to the
 * adapter. Both DAO getAll calls return lists directly, so they run on the thread calling these
 * lifecycle methods.
 */
package com.lanrovio.ewallet.fragment.postpaiditems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.DraftListAdapter;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.ActivationEntity;
import com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeEntity;
import com.lanrovio.ewallet.pagination.DraftList_ViewModel;
import com.lanrovio.ewallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Draft_List_Fragment extends Fragment {

    private final static String TAG = Draft_List_Fragment.class.getSimpleName();

    private mPartnerDatabase mPartnerDB;
    private Utils utils;
    /**
     * These are parallel lists: index i of the codes and index i of the descriptions belong to the
     * same ID type, in the order getAll returns them.
     */
    private List<String> listIDTypeCode = new ArrayList<>(), listIDTypeDesc = new ArrayList<>();

    public static Draft_List_Fragment newInstance() {
        return new Draft_List_Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //---------------------------------------------------------------------------
        // Initialising
        //---------------------------------------------------------------------------
        utils = new Utils(getActivity());
        mPartnerDB = mPartnerDatabase.getInstance(getActivity());

        //region Hardcode for testing
        // One ID type is seeded only when none exist.
        if (mPartnerDB.getIDTypeDAO().getAll().size() == 0){

            IdentificationTypeEntity identificationTypeEntity = new IdentificationTypeEntity(
                    1, "NRIC", "", false);

            mPartnerDB.getIDTypeDAO().insert(identificationTypeEntity);

        }
        //endregion

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_activation_draft_list, container, false);

        // Initialising UI
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_DraftList);

        List<IdentificationTypeEntity> listIDType = mPartnerDB.getIDTypeDAO().getAll();

        // The lists are cleared before refilling because the fields outlive the view, and a second
        // onCreateView would otherwise append duplicates.
        listIDTypeCode.clear();
        listIDTypeDesc.clear();
        for (int i = 0; i < listIDType.size(); i++) {
            IdentificationTypeEntity item = listIDType.get(i);
            // Numeric codes are turned into text, so code 1 is stored as "1".
            listIDTypeCode.add(String.valueOf(item.getIDType_Code()));
            listIDTypeDesc.add(item.getIDType_Desc());
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Scoped to this fragment through ViewModelProviders.of(this), so the same ViewModel is
        // returned across configuration changes and init is called on it again each time the view
        // is created.
        DraftList_ViewModel draftListViewModel = ViewModelProviders.of(this).get(DraftList_ViewModel.class);

        // Setting on ActivationDao into ViewModel
        draftListViewModel.init(mPartnerDB.getActivationDAO());

        // A tap resumes registration with the draft's activation ID. An account type code of "0"
        // picks the new-activation title, and any other code picks the add-subline title; a null
        // code would throw here.
        DraftListAdapter adapter = new DraftListAdapter(new DraftListAdapter.OnClickDraftListListener() {
            @Override
            public void onClick(ActivationEntity item) {
                // Resumed under the title its row shows.
                utils.navToReg(item.getActivationID(), getString(item.getAccountType_Code().equals("0")
                        ? R.string.title_activity_NewActivation : R.string.strBUC_AddSubline));
            }
        }, getActivity(), listIDTypeCode, listIDTypeDesc);


        // Each new paged list replaces the adapter's contents. The observer is bound to the
        // view's lifecycle, not the fragment's.
        draftListViewModel.activationList.observe(getViewLifecycleOwner(), pagedList -> {

            adapter.submitList(pagedList);

        });

        // The adapter is attached after the observer is registered, and rows appear once the first
        // paged list is submitted.
        recyclerView.setAdapter(adapter);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses any progress dialog still showing when this screen comes back to the
        // foreground.
        utils.hidepDialog();
    }

}
