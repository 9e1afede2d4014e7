/*
 * A shared confirmation dialog whose text, button labels and confirm action all depend on an
 * integer type set through setDeleteType. Before showing it, the host calls setState (needed
 * before setDeleteType for type 8), then setDeleteType, then the position, id or document name
 * that type needs, and the listener for that type. onCreateView appends the chosen title and
 * description to the layout text and wires both buttons. Delete calls one of five listener
 * interfaces, picked by type, and then dismisses. Type 8, the state change, also keeps a count in
 * shared preferences, so a second copy shown while one is still pending closes itself.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.Utils;

public class DeleteDialogFragment extends DialogFragment {

    // Widget
    TextView deleteTitle, deleteDesc;
    Button btnCancel, btnDelete;

    // Variable
    int deleteType, deletePosition;
    /**
     * Copy of the CompanyStateDialogCount preference, read in onCreateView and raised once in
     * onStart.
     */
    private int stateIsCount;
    /**
     * Makes this instance add to the count only once, even though onStart runs again each time the
     * fragment restarts.
     */
    private boolean stateCounted;
    String title, desc, companyDocImgName;
    private String stateType, prevState, newState;
    long id;
    private Long tempActivationID;
    /**
     * Private preference file that every instance of this dialog opens by the same name; it holds
     * CompanyStateDialogCount.
     */
    private SharedPreferences spCompanyState;

    // Class
    Utils utils;

    // Activity, Fragment and Dialog
    private Activity activity;
    private Dialog dialog;

    // Listener
    private Listener mListener;
    private ListenerRemoveById mListenerRemoveById;
    private ListenerCompanyOneDoc mListenerCompanyOneDoc;
    private ListenerChangeState mListenerChangeState;
    private ListenerResyncMasterData mListenerResyncMasterData;

    /**
     * Used by types 1, 2, 4 and 7; receives only the position given to setDeletePosition.
     */
    public interface Listener {
        void removeAt(int position);
    }

    /**
     * Used by types 3, 5, 9 and 11; receives the position, the id and the type itself, so one
     * handler can tell these cases apart.
     */
    public interface ListenerRemoveById {
        void removeAt(int position, long id, int type);
    }

    /**
     * Used by type 6, with the name given to setCompanyDoc.
     */
    public interface ListenerCompanyOneDoc {
        void removeOneDoc(String imgName);
    }

    /**
     * Used by type 8. Confirm passes the new state and activation ID, and Cancel passes the
     * previous state back.
     */
    public interface ListenerChangeState {
        void changeAndUpdateState(String newState, Long tempActivationID);

        void resetToPrevState(String prevState);
    }

    /**
     * Used by type 10, the master-data resync prompt.
     */
    public interface ListenerResyncMasterData {
        void callUpdateMasterData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            activity = getActivity();
        }
        utils = new Utils(activity);

        spCompanyState = activity.getSharedPreferences("MyPostpaidCompanyState", Context.MODE_PRIVATE);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            dialog = getDialog();
            dialog.setCancelable(false);
        }

        // onCreateView has already loaded the stored count before this runs. For example, the
        // first type-8 dialog reads 0, raises it to 1 and stays open. A second one shown before
        // the first is answered reads 1, raises it to 2 and dismisses itself. Confirm or Cancel on
        // the first dialog resets the stored count to 0.
        if (deleteType == 8) {
            if (!stateCounted) {
                stateCounted = true;
                stateIsCount += 1;
                // apply writes to disk in the background, but the in-memory preference value
                // changes at once, so a dialog created right after sees the new count.
                spCompanyState.edit().putInt("CompanyStateDialogCount", stateIsCount).apply();
            }

            // Runs for type 8 only, using the count loaded in onCreateView.
            if (stateIsCount > 1) {
                dialog.dismiss();
            }
        }

        utils.dialogFragment_FixScreen(dialog);
    }

    /**
     * Only type 8 reads these: stateType in setDeleteType, prevState on Cancel, and newState with
     * tempActivationID on Confirm.
     */
    public void setState(String stateType, String prevState, String newState, Long tempActivationID) {
        this.stateType = stateType;
        this.prevState = prevState;
        this.newState = newState;
        this.tempActivationID = tempActivationID;
    }

    /**
     * Takes an Activity so it can run before the fragment is attached. The title and desc chosen
     * here are appended to the layout text in onCreateView. Types outside 1 to 11 leave both
     * fields unset.
     */
    public void setDeleteType(Activity activity, int type) {
        this.deleteType = type;

        if (deleteType == 1) {
            title = activity.getString(R.string.strRegistration_Remove_Title);
            desc = activity.getString(R.string.strRegistration_Remove_Desc);
        } else if (deleteType == 2) {
            title = activity.getString(R.string.strDocumentDetails_DeleteAttachment_Title);
            desc = activity.getString(R.string.strDocumentDetails_DeleteAttachment_Desc);
        } else if (deleteType == 3) {
            title = activity.getString(R.string.strDocumentDetails_RemoveLine_Title);
            desc = activity.getString(R.string.strDocumentDetails_RemoveLine_Desc);
        } else if (deleteType == 4) {
            title = activity.getString(R.string.strDocumentDetails_EditIMEI_Title);
            desc = activity.getString(R.string.strDocumentDetails_EditIMEI_Desc);
        } else if (deleteType == 5) {
            title = activity.getString(R.string.strDocumentDetails_RemoveRegistration_Title);
            desc = activity.getString(R.string.strDocumentDetails_RemoveRegistration_Desc);
        } else if (deleteType == 6) {
            title = activity.getString(R.string.strDocumentDetails_DeleteCompanyDoc_Title);
            desc = activity.getString(R.string.strDocumentDetails_DeleteCompanyDoc_Desc);
        } else if (deleteType == 7) {
            title = activity.getString(R.string.strDocumentDetails_RemoveMNPInfo_Title);
            desc = activity.getString(R.string.strDocumentDetails_RemoveMNPInfo_Desc);
        } else if (deleteType == 8) {
            title = activity.getString(R.string.strDocumentDetails_ChangingState_Title);
            desc = activity.getString(R.string.strDocumentDetails_ChangingState_Desc);
            // stateType is read here, so setState must come first for type 8. "West" means the
            // change goes from East to West; any other value means the reverse.
            if (stateType.equals("West")) {
                desc += " East Malaysia state to West?";
            } else {
                desc += " West Malaysia state to East?";
            }
        } else if (deleteType == 9) {
            title = activity.getString(R.string.strDocumentDetails_RemoveRegistrationAll_Title);
            desc = activity.getString(R.string.strDocumentDetails_RemoveRegistrationAll_Desc);
        } else if (deleteType == 10) {
            title = activity.getString(R.string.strError_SyncMasterDataTitle);
            desc = activity.getString(R.string.strError_SyncMasterDataDesc);
        } else if (deleteType == 11) {
            title = activity.getString(R.string.strDialog_Note);
            desc = activity.getString(R.string.strDocumentDetails_ReselectPhoneNo_Desc);
        }
    }

    public void setDeletePosition(int position) {
        deletePosition = position;
    }

    /**
     * Only types 3, 5, 9 and 11 pass this id on.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Read only by type 6.
     */
    public void setCompanyDoc(String doc) {
        companyDocImgName = doc;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setListenerRemoveById(ListenerRemoveById listener) {
        mListenerRemoveById = listener;
    }

    public void setListenerCompanyOneDoc(ListenerCompanyOneDoc listener) {
        mListenerCompanyOneDoc = listener;
    }

    public void setListenerChangeState(ListenerChangeState listener) {
        mListenerChangeState = listener;
    }

    public void setListenerResyncMasterData(ListenerResyncMasterData listener) {
        mListenerResyncMasterData = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialogfragment_delete, container, false);

        dialog = getDialog();
        utils.dialogFragment_HideTitle(dialog);

        // CompanyState
        stateIsCount = spCompanyState.getInt("CompanyStateDialogCount", 0);

        deleteTitle = mView.findViewById(R.id.txtDelete_Title);
        deleteDesc = mView.findViewById(R.id.txtDelete_Desc);
        btnCancel = mView.findViewById(R.id.btnDelete_Cancel);
        btnDelete = mView.findViewById(R.id.btnDelete_Delete);

        // Appends to the layout's existing text rather than replacing it.
        deleteTitle.setText(deleteTitle.getText() + title);
        deleteDesc.setText(deleteDesc.getText() + desc);

        // Type 6 matches no branch, so both of its buttons keep the labels from the layout.
        if (deleteType == 1) { // Remove data
            btnDelete.setText(getString(R.string.str_Clear));
        } else if (deleteType == 2) { // Delete Document Image
            btnDelete.setText(getString(R.string.strDelete));
        } else if (deleteType == 3 || deleteType == 5 || deleteType == 9) { // Remove line at position
            btnDelete.setText(getString(R.string.strDialog_Yes));
            btnCancel.setText(getString(R.string.strDialog_No));
        } else if (deleteType == 4) {
            btnDelete.setText(getString(R.string.strEdit));
        } else if (deleteType == 7 || deleteType == 11) {
            btnDelete.setText(getString(R.string.strDialog_Yes));
            btnCancel.setText(getString(R.string.strDialog_No));
        } else if (deleteType == 8) {
            btnDelete.setText(getString(R.string.strConfirm));
        } else if (deleteType == 10) {
            btnDelete.setText(getString(R.string.strResync));
        }

        // For type 8, Cancel clears the counter and lets the host restore the previous state, so
        // the change-state listener must be set. Other types just close.
        btnCancel.setOnClickListener(v -> {
            if (deleteType == 8) {
                spCompanyState.edit().putInt("CompanyStateDialogCount", 0).apply();
                mListenerChangeState.resetToPrevState(prevState);
            }
            dialog.dismiss();
        });

        // Each type from 1 to 11 calls the one listener set for it, then the dialog closes. Type 8
        // also clears the counter so that the next state-change dialog is shown normally.
        btnDelete.setOnClickListener(v -> {
            if (deleteType == 1 || deleteType == 2 || deleteType == 4 || deleteType == 7) {
                mListener.removeAt(deletePosition);
            } else if (deleteType == 3 || deleteType == 5 || deleteType == 9 || deleteType == 11) {
                mListenerRemoveById.removeAt(deletePosition, id, deleteType);
            } else if (deleteType == 6) {
                mListenerCompanyOneDoc.removeOneDoc(companyDocImgName);
            } else if (deleteType == 8) {
                spCompanyState.edit().putInt("CompanyStateDialogCount", 0).apply();
                mListenerChangeState.changeAndUpdateState(newState, tempActivationID);
            } else if (deleteType == 10) {
                mListenerResyncMasterData.callUpdateMasterData();
            }
            dialog.dismiss();
        });

        return mView;
    }
}
