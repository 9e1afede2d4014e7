/*
 * Collects the identity documents for a prepaid activation page: front and back or single-image ID
 * photos, a customer face video, and supporting document images, with the snap button capping
 * support documents at five. Each button first checks runtime permissions, then launches the
 * in-app CameraActivity, the system camera or the gallery with a request code. onActivityResult
 * sends each result to a background task that decodes the image, watermarks it unless it is a temp
 * copy, and compresses it, then stores it through InsertUpdateTempImage and shows it. When
 * arguments are present, the saved draft's images and videos are copied into the temp tables at
 * view creation. onGetCustomerFragmentData rebuilds the page from those temp tables for the chosen
 * ID type, and the host activity must implement the listener that the Next and Back buttons use to
 * change page.
 */
package com.lanrovio.ewallet.fragment.prepaidactivation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.activity.prepaid.ActivationPrepaidActivity;
import com.lanrovio.ewallet.adapter.SupportDocAdapter;
import com.lanrovio.ewallet.asynctask.prepaid.InsertUpdateTempImage;
import com.lanrovio.ewallet.asynctask.prepaid.InsertUpdateTempVideo;
import com.lanrovio.ewallet.asynctask.prepaid.Save_Draft_Activation;
import com.lanrovio.ewallet.controller.prepaid.Customer_Detail_Function;
import com.lanrovio.ewallet.controller.prepaid.Document_Detail_Function;
import com.lanrovio.ewallet.data.customlist.SupportDoc;
import com.lanrovio.ewallet.data.customlist.TempImageInfo;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.ImagePrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempActivationPrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempImagePrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.TempVideoPrepaidEntity;
import com.lanrovio.ewallet.data.database.prepaid.VideoPrepaidEntity;
import com.lanrovio.ewallet.interfaces.asynctask.prepaid.OnTempImageListener;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CameraActivity;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.Utils;
import com.lanrovio.ewallet.utils.VideoCrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Implements OnTempImageListener so that the InsertUpdateTempImage instance created in
 * onCreateView can report back the row IDs of stored support documents through OnTempImageData.
 */
public class PrepaidDocumentFragment extends Fragment implements OnTempImageListener
{
    //region Initialize
    private OnPrepaidDocumentFragmentListener mListener;
    
    private Activity activity;
    /**
     * The host activity cast to its concrete type. It is read only for its spActivationPrepaid
     * preferences, where the selected ID type is stored under the key "IDType".
     */
    private ActivationPrepaidActivity activationPrepaidActivity;
    private mPartnerDatabase mPartnerDB;
    private Utils utils;
    /**
     * Shared by AsyncTaskRunner and ReadDraft_Attachment, which both write images through it. It
     * is created in onCreateView before the draft tasks start, so it exists when their
     * onPostExecute runs.
     */
    private InsertUpdateTempImage insertUpdateTempImage;
    private InsertUpdateTempVideo insertUpdateTempVideo;
    private CustomAlertDialog customAlertDialog;
    private Customer_Detail_Function customerDetailFunction;
    /**
     * Maps display request codes to temp request codes, and request codes to temp image info, and
     * gives ID type names. Every image result path in onActivityResult and AsyncTaskRunner depends
     * on these mappings.
     */
    private Document_Detail_Function func;
    
    private Button btnICFront,btnICBack, btnSingleImage, btnSupportDoc, btnCustomerFace, btnNext, btnBack;
    /**
     * Set by openCamera to the image view for the slot being captured, which then receives focus
     * after the camera is launched.
     */
    private ImageView imgICFront,imgICBack, imgSingleImage, cameraImageView = null;
    private VideoView vdICCustomerFace;
    private MediaController mediaController;
    /**
     * strCameraImageType is sent to CameraActivity. strImage_SupportDoc is both the file detail
     * for createImageTempFile and the marker that openCameraIntent compares to decide whether to
     * launch. imageFilePath keeps the last system-camera target, because a capture written to
     * EXTRA_OUTPUT returns its image in that file rather than in the result intent.
     */
    private String strCameraImageType="", strImage_SupportDoc, imageFilePath;
    private ScrollView scrollView;
    private TextView txtCheckICFront, txtCheckICBack, txtCheckSingleImage, txtCheckCustomerFace, txtTitleSingleImage;
    private LinearLayout llSnappedIC, llSnappedSingleImage, llSnappedCustomerFace;
    /**
     * A non-null value means a face video is present. nextClick requires it only when offline, and
     * it is set by the REQUEST_FACE result or by a cached file restored in
     * onGetCustomerFragmentData.
     */
    private Uri videoPath;
    private FrameLayout videoFrameLayout;
    
    /**
     * Holds paths of captured image files still on disk. A path is removed once it is processed,
     * and whatever remains is deleted in onDestroy unless isSubmitted is true.
     */
    private final List<String> listTempImage = new ArrayList<>();
    private RecyclerView recyclerViewSupportDoc;
    private SupportDocAdapter supportDocAdapter;
    /**
     * Backing list of the support document adapter. The list is mutated in place, so the adapter,
     * which holds this same instance, sees every change after notifyDataSetChanged.
     */
    private final List<SupportDoc> supportDocLists = new ArrayList<>();
    /**
     * Temp row IDs of support documents, filled by OnTempImageData. It is also handed to
     * SupportDocAdapter together with the database.
     */
    private final List<Long> supportDocLists_ID = new ArrayList<>();
    
    /**
     * Stays 0 when the fragment has no arguments. It is passed to Save_Draft_Activation as the
     * draft to save.
     */
    private long getDraftListID=0;
    /**
     * isCameraIDFront is set by each ID button just before openCamera, so it still holds the right
     * side when a camera permission grant resumes openCamera. isNetworkConnection comes from the
     * first temp activation row, and isSubmitted guards the deletion of temp files in onDestroy.
     */
    private boolean isCameraIDFront, isNetworkConnection, isSubmitted;
    /**
     * Each permission request uses its own code, so that onRequestPermissionsResult can resume the
     * action that asked for it.
     */
    private static final int PERMISSION_CALLBACK_STORAGE = 101, PERMISSION_CALLBACK_CAMERA = 102,  PERMISSION_CALLBACK_VIDEO = 103,  PERMISSION_CALLBACK_CAMERA_DOC = 104, PERMISSION_CALLBACK_VIDEO_2 = 105;
    /**
     * Assigned distinct values in onCreateView. onActivityResult and AsyncTaskRunner branch on
     * these values, and func maps them to temp codes and temp image info.
     */
    private int REQUEST_IC_FRONT, REQUEST_DOC_ATTACH_FILE, REQUEST_IC_BACK, REQUEST_PASSPORT_FRONT, REQUEST_FACE, REQUEST_SUPPORT_DOC,
            REQUEST_MILITARY_FRONT, REQUEST_MILITARY_BACK, REQUEST_POLICE_FRONT, REQUEST_POLICE_BACK;
    /**
     * The options item last selected. It is kept so that a storage permission grant can replay
     * menuClick with it.
     */
    private MenuItem menu;
    /**
     * The last failing field found by nextClick, which is the one the page scrolls to.
     */
    View focusView;
    /**
     * Set by nextClick when any required document is missing.
     */
    boolean error;
    
    /**
     * Implemented by the host activity, which moves between activation pages and receives this
     * page's data.
     */
    public interface OnPrepaidDocumentFragmentListener
    {
        /**
         * Receives page indexes that are read from R.integer resources.
         */
        void OnPrepaidDocumentFragmentPosition(int position);
        void OnPrepaidDocumentFragment_PassData();
    }
    //endregion
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        if(getActivity() != null)
        {
            activity = getActivity();
        }
        // These helpers are built once per fragment. The static tasks reach them through the
        // fragment's weak reference.
        utils = new Utils(activity);
        mPartnerDB = mPartnerDatabase.getInstance(activity);
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        activationPrepaidActivity = ((ActivationPrepaidActivity)getActivity());
        customerDetailFunction = new Customer_Detail_Function(activity);
        func = new Document_Detail_Function(activity);
        // Created here but placed in the layout by setupVideoView, once the video views exist.
        mediaController = new MediaController(activity);
    }
    
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_activation_prepaid_document, container, false);
        // Without this call, onOptionsItemSelected would not receive the save-draft item.
        setHasOptionsMenu(true);
        
        scrollView = rootView.findViewById(R.id.scrollView_DocPrepaid);
        // Each new view starts scrolled to the top.
        scrollView.smoothScrollTo(0, 0);
    
        insertUpdateTempImage = new InsertUpdateTempImage(activity);
        // Setting the delegate routes stored support document IDs to OnTempImageData. The video
        // helper has no such callback.
        insertUpdateTempImage.delegate=this;
        insertUpdateTempVideo = new InsertUpdateTempVideo(activity);
        
        btnICFront = rootView.findViewById(R.id.btnDocPrepaid_SnapICFront);
        btnICBack = rootView.findViewById(R.id.btnDocPrepaid_SnapICBack);
        btnSingleImage = rootView.findViewById(R.id.btnDocPrepaid_SingleImage);
        btnCustomerFace = rootView.findViewById(R.id.btnAttachment_CustomerFace);
        btnSupportDoc = rootView.findViewById(R.id.btnDocPrepaid_SnapSupportDoc);
        btnNext = rootView.findViewById(R.id.btnDocPrepaid_Next);
        btnBack = rootView.findViewById(R.id.btnDocPrepaid_Back);
        
        imgICFront = rootView.findViewById(R.id.imgDocPrepaid_ICFront);
        imgICBack = rootView.findViewById(R.id.imgDocPrepaid_ICBack);
        imgSingleImage = rootView.findViewById(R.id.imgDocPrepaid_SingleImage);
        vdICCustomerFace = rootView.findViewById(R.id.vdDocPrepaid_ICCustomerFace);
        videoFrameLayout = rootView.findViewById(R.id.video_frame);
        
        txtCheckICFront = rootView.findViewById(R.id.txtDocPrepaid_ICFront);
        txtCheckICBack = rootView.findViewById(R.id.txtDocPrepaid_ICBack);
        txtCheckSingleImage = rootView.findViewById(R.id.txtDocPrepaid_CheckSingleImage);
        txtCheckCustomerFace = rootView.findViewById(R.id.txtDocPrepaid_CustomerFace);
        txtTitleSingleImage = rootView.findViewById(R.id.txtDocPrepaid_TitleSingleImage);
        
        // Marker compared in openCameraIntent; any other detail string creates a file but never
        // launches the camera.
        strImage_SupportDoc = "IMG_SUPPORT_DOC";
        
        llSnappedIC = rootView.findViewById(R.id.llDocPrepaid_SnappedIC);
        llSnappedSingleImage = rootView.findViewById(R.id.llDocPrepaid_SingleImage);
        llSnappedCustomerFace = rootView.findViewById(R.id.llDocPrepaid_SnappedCustomerFace);
        
        // Image codes 1, 2, 5 and 10 to 13 take the CameraActivity branch in onActivityResult, 3
        // takes the system camera branch, 4 the gallery branch and 8 the face video branch.
        REQUEST_IC_FRONT = 1;
        REQUEST_IC_BACK = 2;
        REQUEST_PASSPORT_FRONT = 5;
        REQUEST_FACE = 8;
        REQUEST_SUPPORT_DOC = 3;
        REQUEST_DOC_ATTACH_FILE = 4;
        REQUEST_MILITARY_FRONT = 10;
        REQUEST_MILITARY_BACK = 11;
        REQUEST_POLICE_FRONT = 12;
        REQUEST_POLICE_BACK = 13;
        
        recyclerViewSupportDoc = rootView.findViewById(R.id.recyclerViewDocPrepaid_SupportDoc);
        // The adapter gets the same list instances this fragment mutates, which is why both lists
        // are final.
        supportDocAdapter = new SupportDocAdapter(supportDocLists, activity, mPartnerDB, supportDocLists_ID);
        recyclerViewSupportDoc.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewSupportDoc.setAdapter(supportDocAdapter);
        
        // The video view and the click listeners are wired before the draft tasks start, so the
        // views exist when the draft results arrive.
        setupVideoView();
        listenerEvent();
        
        //Load saved draft attachments and video
        Bundle args = getArguments();
        // Draft loading happens only when arguments exist. Both tasks use AsyncTask's default
        // serial executor, so the attachment task finishes before the video task begins, and each
        // task shows and hides its own progress dialog.
        if(args != null)
        {
            // getLong returns 0 when the key is absent, so a bundle without it loads draft rows
            // for activation ID 0.
            getDraftListID = args.getLong("GetActivationPrepaidID");
            
            ReadDraft_Attachment ReadDraft_Attachment = new ReadDraft_Attachment(this, getDraftListID);
            ReadDraft_Attachment.execute();
            
            ReadDraft_Video ReadDraft_Video = new ReadDraft_Video(this, getDraftListID);
            ReadDraft_Video.execute();
        }
        
        return  rootView;
    }
    
    //region OnClick
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Stored before the permission check so a later grant can replay this same item.
        menu = item;
        // Storage permission is checked only on Android 10 (API 29) and lower; newer versions go
        // straight to menuClick.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
        {
            if(!utils.isCheckSelfStoragePermission())
            {
                if(utils.isShouldShowRequestPermissionRationale_Storage())
                {
                    customAlertDialog = new CustomAlertDialog(activity);
                    customAlertDialog.showDialog_StoragePermission();
                }
                else
                {
                    requestPermissions(AppController.storagePermissionsRequired, PERMISSION_CALLBACK_STORAGE);
                }
            }
            else
            {
                menuClick(item);
            }
        }
        else
        {
            menuClick(item);
        }
        
        // Always returns false, whatever menuClick returns, so the selection stays unconsumed
        // here.
        return false;
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == PERMISSION_CALLBACK_STORAGE
                || requestCode == PERMISSION_CALLBACK_CAMERA
                || requestCode == PERMISSION_CALLBACK_VIDEO
                || requestCode == PERMISSION_CALLBACK_CAMERA_DOC
                || requestCode == PERMISSION_CALLBACK_VIDEO_2)
        {
            // Starts false, so an empty grantResults array, as from a cancelled request, counts as
            // denied and shows the toast. Any single denied permission also breaks out with false.
            boolean allGranted = false;
            
            for(int grandResult : grantResults)
            {
                if(grandResult == PackageManager.PERMISSION_GRANTED)
                {
                    allGranted = true;
                }
                else
                {
                    allGranted = false;
                    break;
                }
            }
            if(allGranted)
            {
                // Each code resumes its own action. CAMERA falls to the final else, where
                // openCamera reuses the isCameraIDFront value set by the original click.
                if(requestCode == PERMISSION_CALLBACK_STORAGE)
                {
                    menuClick(menu);
                }
                else if(requestCode == PERMISSION_CALLBACK_VIDEO ||  requestCode == PERMISSION_CALLBACK_VIDEO_2)
                {
                    openVideo();
                }
                else if(requestCode == PERMISSION_CALLBACK_CAMERA_DOC)
                {
                    openCameraDoc();
                }
                else
                {
                    openCamera();
                }
            }
            else
            {
                Toast.makeText(activity, activity.getResources().getString(R.string.strMPM_UnableGet), Toast.LENGTH_LONG).show();
            }
        }
    }
    
    /**
     * Handles only the save-draft item. It constructs Save_Draft_Activation with the draft ID and
     * false, then returns true; any other item returns false.
     */
    public boolean menuClick(MenuItem item)
    {
        if(item.getItemId() == R.id.action_saveDraft)
        {
            new Save_Draft_Activation(activity, getDraftListID, false);
            return true;
        }
        else
        {
            return false;
        }
    }
    //endregion
    
    //region Snap
    private void setupVideoView()
    {
        // Controls are bound to the face video view and anchored at the bottom of the video frame.
        vdICCustomerFace.setMediaController(mediaController);
        
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        mediaController.setLayoutParams(lp);
        
        ((ViewGroup)mediaController.getParent()).removeView(mediaController);
        videoFrameLayout.addView(mediaController);
    }
    
    private void listenerEvent()
    {
        btnICFront.setOnClickListener(view->
        {
            isCameraIDFront = true;
            openCamera();
        });
        
        btnICBack.setOnClickListener(view->
        {
            isCameraIDFront = false;
            openCamera();
        });
        
        btnSingleImage.setOnClickListener(view->
        {
            // The single-image path in openCamera ignores this flag and always targets
            // imgSingleImage; false just avoids a stale front value.
            isCameraIDFront = false;
            openCamera();
        });
        
        btnCustomerFace.setOnClickListener(view->
        {
            openVideo();
        });
        
        btnSupportDoc.setOnClickListener(view ->
        {
            // Only this button enforces the limit: a sixth snap shows the toast. Draft support
            // documents are added through addSupportDoc without this check.
            if(supportDocLists.size() < 5)
            {
                snapSupportDoc();
            }
            else
            {
                Toast.makeText(activity, activity.getString(R.string.strActivation_Msg_MaxDoc), Toast.LENGTH_LONG).show();
            }
        });
        
        btnNext.setOnClickListener(view->
        {
            nextClick();
        });
        
        btnBack.setOnClickListener(view->
        {
            // Goes back to the page whose index is stored in intActivation_Page0.
            mListener.OnPrepaidDocumentFragmentPosition(getResources().getInteger(R.integer.intActivation_Page0));
        });
    }
    //endregion
    
    private void nextClick()
    {
        // Validation state is reset on every click, so errors from an earlier attempt do not
        // linger.
        focusView=null;
        error=false;
        
        txtCheckICFront.setError(null);
        txtCheckICBack.setError(null);
        txtCheckSingleImage.setError(null);
        txtCheckCustomerFace.setError(null);
        
        // Defaults to 0 when no ID type is stored. 0 is not 2 or 10, so the front and back checks
        // apply.
        int idType = activationPrepaidActivity.spActivationPrepaid.getInt("IDType", 0);
        // The face video is required only offline.
        if(!isNetworkConnection && videoPath==null)
        {
            //customer face video required
            txtCheckCustomerFace.setText(getString(R.string.strError_SnapCusFaceVideo));
            focusView = txtCheckCustomerFace;
            error=true;
        }
        
        //ID types with a single image
        if(idType == 2 || idType == 10)
        {
            // Presence is judged from the image view's drawable. Images restored by readTempImage
            // or by draft loading therefore count as snapped.
            if(imgSingleImage.getDrawable() == null)
            {
                String strID = getString(R.string.strError_SnapPassport) + " "+ func.getIdTypeName(idType);
                txtCheckSingleImage.setText(strID);
                focusView = txtCheckSingleImage;
                error=true;
            }
        }
        else
        {
            // The checks do not stop at the first failure, so every missing field shows its
            // message. With both sides missing, focusView ends on txtCheckICBack, because that
            // check runs last.
            if(imgICFront.getDrawable() == null)
            {
                //ic front image required
                txtCheckICFront.setText(getString(R.string.strError_SnapICFront));
                focusView = txtCheckICFront;
                error=true;
            }
            
            if(imgICBack.getDrawable() == null)
            {
                //ic back image required
                txtCheckICBack.setText(getString(R.string.strError_SnapICBack));
                focusView = txtCheckICBack;
                error=true;
            }
        }
        
        if(error)
        {
            // A single toast covers all missing documents; the page then scrolls to the last
            // failing field.
            Toast.makeText(getActivity(), getString(R.string.strError_RequiredDocument), Toast.LENGTH_LONG).show();
            utils.scrollToView(1, scrollView, focusView);
            isSubmitted=false;
        }
        else
        {
            // Moves to the page stored in intActivation_Page2 before asking the host to collect
            // this page's data.
            mListener.OnPrepaidDocumentFragmentPosition(getResources().getInteger(R.integer.intActivation_Page2));
            mListener.OnPrepaidDocumentFragment_PassData();
        }
    }
    
    /**
     * Reset on every call and checked after the branches, so that ID types without a matching
     * branch never start the camera.
     */
    private int cameraRequestCode=0;
    private void openCamera()
    {
        if(!utils.isCheckSelfCameraPermission())
        {
            if(utils.isShouldShowRequestPermissionRationale_Camera())
            {
                customAlertDialog = new CustomAlertDialog(activity);
                customAlertDialog.showDialog_CameraPermission();
            }
            else
            {
                requestPermissions(AppController.cameraPermissionsRequired, PERMISSION_CALLBACK_CAMERA);
            }
        }
        else
        {
            // Example: ID type 4 after a front click gives type "MILITARY_FRONT", code 10 and
            // target imgICFront. Type 1 after a back click gives "IC_BACK", code 2 and target
            // imgICBack.
            int idType = activationPrepaidActivity.spActivationPrepaid.getInt("IDType", 0);
            strCameraImageType = "";
            cameraRequestCode = 0;
            
            // A local type other than 1, 4 or 5 still gets a target view but keeps code 0, so
            // nothing is launched.
            if(utils.isLocalIdTypeCode(idType))
            {
                if(idType==1)
                {
                    if(isCameraIDFront)
                    {
                        strCameraImageType = "IC_FRONT";
                        cameraRequestCode = REQUEST_IC_FRONT;
                    }
                    else
                    {
                        strCameraImageType = "IC_BACK";
                        cameraRequestCode = REQUEST_IC_BACK;
                    }
                }
                else if(idType==4)
                {
                    if(isCameraIDFront)
                    {
                        strCameraImageType = "MILITARY_FRONT";
                        cameraRequestCode = REQUEST_MILITARY_FRONT;
                    }
                    else
                    {
                        strCameraImageType = "MILITARY_BACK";
                        cameraRequestCode = REQUEST_MILITARY_BACK;
                    }
                }
                else if(idType==5)
                {
                    if(isCameraIDFront)
                    {
                        strCameraImageType = "POLICE_FRONT";
                        cameraRequestCode = REQUEST_POLICE_FRONT;
                    }
                    else
                    {
                        strCameraImageType = "POLICE_BACK";
                        cameraRequestCode = REQUEST_POLICE_BACK;
                    }
                }
                
                if(isCameraIDFront)
                {
                    cameraImageView = imgICFront;
                }
                else
                {
                    cameraImageView = imgICBack;
                }
            }
            else if(utils.isForeignerIdTypeCode(idType))
            {
                // Only type 2 sets a code; any other foreign type leaves it at 0 and no camera
                // opens.
                if(idType==2)
                {
                    strCameraImageType = "PASSPORT";
                    cameraRequestCode = REQUEST_PASSPORT_FRONT;
                }
                // imgSingleImage is the target for all foreign types, even when no code was set.
                cameraImageView = imgSingleImage;
            }
            
            // cameraRequestCode is reset on each call. The preview starts only when some branch
            // above has set it to a non-zero value.
            if(cameraRequestCode != 0)
            {
                startCameraPreview(strCameraImageType, cameraRequestCode);
                // Focus moves to the slot being captured once the camera activity has been
                // started.
                utils.imgRequestFocus(cameraImageView);
            }
        }
    }
    
    /**
     * Same permission pattern as openCamera, but it uses its own callback code, so a grant resumes
     * support document capture instead of ID capture.
     */
    private void openCameraDoc()
    {
        if(!utils.isCheckSelfCameraPermission())
        {
            if(utils.isShouldShowRequestPermissionRationale_Camera())
            {
                customAlertDialog = new CustomAlertDialog(activity);
                customAlertDialog.showDialog_CameraPermission();
            }
            else
            {
                requestPermissions(AppController.cameraPermissionsRequired, PERMISSION_CALLBACK_CAMERA_DOC);
            }
        }
        else
        {
            openCameraIntent(strImage_SupportDoc);
        }
    }
    
    private void openVideo()
    {
        // On API 29 and lower the video needs the camera and storage permission set; newer
        // versions need camera and audio. The two callback codes both resume openVideo.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
        {
            if(!utils.isCheckSelfVideoCameraStoragePermission())
            {
                if(utils.isShouldShowRequestPermissionRationale_VideoCameraStorage())
                {
                    customAlertDialog = new CustomAlertDialog(activity);
                    customAlertDialog.showDialog_Permission(AppController.videoCameraStoragePermissionsRequired);
                }
                else
                {
                    requestPermissions(AppController.videoCameraStoragePermissionsRequired, PERMISSION_CALLBACK_VIDEO);
                }
            }
            else
            {
                openVideoPreview();
            }
        }
        else
        {
            if(!utils.isCheckSelfVideoCameraAudioPermission())
            {
                if(utils.isShouldShowRequestPermissionRationale_VideoCameraAudio())
                {
                    customAlertDialog = new CustomAlertDialog(activity);
                    customAlertDialog.showDialog_Permission(AppController.videoCameraAudioPermissionsRequired);
                }
                else
                {
                    requestPermissions(AppController.videoCameraAudioPermissionsRequired, PERMISSION_CALLBACK_VIDEO_2);
                }
            }
            else
            {
                openVideoPreview();
            }
        }
    }
    
    private void openVideoPreview()
    {
        // Makes the view fully visible and rewinds it before a new recording starts.
        vdICCustomerFace.animate().alpha(1.0f);
        vdICCustomerFace.seekTo(0);
        startCameraPreview("CUSTOMER_FACE_VIDEO", REQUEST_FACE);
    }
    
    private void snapSupportDoc()
    {
        // Dialog positions 0, 1 and 2 map to take photo, gallery and cancel, in the order of this
        // array.
        final String[] items = {getString(R.string.strAttachment_TakePhoto), getString(R.string.strAttachment_Attach_Photo), getString(R.string.strCancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.strBUC_SelectOption));
        builder.setItems(items, (dialog, position)->
        {
            switch (position)
            {
                case 0:
                    openCameraDoc();
                    break;
                case 1:
                    // The gallery result arrives under REQUEST_DOC_ATTACH_FILE as a content URI,
                    // not as a file path.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, REQUEST_DOC_ATTACH_FILE);
                    // falls through to dismiss the dialog
                case 2:
                    dialog.dismiss();
                    break;
            }
        });
        builder.show();
    }
    
    /**
     * CameraActivity reads the capture type from the "Attachment_ImageType" extra. For image
     * results onActivityResult reads the path back from "Camera_ImagePath", and for the face video
     * it uses data.getData().
     */
    private void startCameraPreview(String type, int requestCode)
    {
        Intent intent = new Intent(activity, CameraActivity.class);
        final String extra_Type = "Attachment_ImageType";
        intent.putExtra(extra_Type, type);
        startActivityForResult(intent, requestCode);
    }
    
    /**
     * If no app can handle ACTION_IMAGE_CAPTURE, or the temp file cannot be created, the method
     * returns without any message to the user.
     */
    private void openCameraIntent(String strPhotoDetail)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(intent.resolveActivity(activity.getPackageManager()) != null)
        {
            // Create the File where the photo should go
            File photoFile = null;
            try
            {
                photoFile = utils.createImageTempFile(strPhotoDetail);
                // Keep the path to read the photo after capture
                imageFilePath = photoFile.getAbsolutePath();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null)
            {
                Uri photoURI;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
                }
                else
                {
                    photoURI = Uri.fromFile(photoFile);
                }
                
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Only the support document detail launches the capture; the result then arrives
                // under REQUEST_SUPPORT_DOC.
                if(strPhotoDetail.equals(strImage_SupportDoc))
                {
                    startActivityForResult(intent, REQUEST_SUPPORT_DOC);
                }
            }
        }
    }
    //endregion
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results from CameraActivity for the ID image slots.
        if(requestCode == REQUEST_IC_FRONT
                || requestCode == REQUEST_IC_BACK
                || requestCode == REQUEST_PASSPORT_FRONT
                || requestCode == REQUEST_MILITARY_FRONT
                || requestCode == REQUEST_MILITARY_BACK
                || requestCode == REQUEST_POLICE_FRONT
                || requestCode == REQUEST_POLICE_BACK)
        {
            if(resultCode == Activity.RESULT_OK && data != null)
            {
                String imagePath = data.getStringExtra("Camera_ImagePath");
                // The same file is processed twice: first with the display code, which is
                // watermarked and shown, then with func's temp code, which is compressed without a
                // watermark. The default serial executor finishes the first pass before the second
                // starts.
                AsyncTaskRunner task1 = new AsyncTaskRunner(this, requestCode);
                task1.execute(imagePath);
    
                // The path is recorded so that onDestroy can still delete the file if neither pass
                // removes it.
                listTempImage.add(imagePath);
                int requestTempCode = func.getRequestCodeTemp(requestCode);
                AsyncTaskRunner task2 = new AsyncTaskRunner(this, requestTempCode);
                task2.execute(imagePath);
            }
            else
            {
                Toast.makeText(activity, R.string.strError_TakePhoto, Toast.LENGTH_LONG).show();
            }
        }
        else if (requestCode == REQUEST_SUPPORT_DOC) //Take photo
        {
            // A capture written to EXTRA_OUTPUT may return no data intent, so the file is located
            // through imageFilePath instead.
            if(resultCode == Activity.RESULT_OK)
            {
                if(!utils.empty(imageFilePath))
                {
                    File imgFile = new File(imageFilePath);
                    // If the file is missing, nothing happens and no message is shown.
                    if(imgFile.exists())
                    {
                        AsyncTaskRunner task = new AsyncTaskRunner(this, requestCode);
                        task.execute(imageFilePath);
                        listTempImage.add(imageFilePath);
                    }
                }
                else
                {
                    Toast.makeText(activity, R.string.strError_TakePhoto, Toast.LENGTH_LONG).show();
                }
            }
            else//Capture Cancelled
            {
                // On a cancelled capture, the prepared path is passed to utils.removeImageListFile
                // together with listTempImage.
                utils.removeImageListFile(imageFilePath, listTempImage);
            }
        }
        else if (requestCode == REQUEST_DOC_ATTACH_FILE && resultCode == Activity.RESULT_OK) //Gallery
        {
            if(data != null)
            {
                Uri uri = data.getData();
                if(uri != null)
                {
                    AsyncTaskRunner task = new AsyncTaskRunner(this, requestCode);
                    // The content URI string is used as the image path; utils.loadPath receives it
                    // as is, and AsyncTaskRunner never deletes it.
                    task.execute(uri.toString());
                }
            }
        }
        else if(requestCode == REQUEST_FACE) //Video
        {
            if(resultCode == Activity.RESULT_OK && data!=null)
            {
                Uri uri = data.getData();
                if(uri!=null)
                {
                    // Set first so that nextClick treats the face video as present.
                    videoPath = uri;
                    // Copies the recording into a cache temp file and returns that path, or "" if
                    // the copy fails.
                    String filePath = getDataSource(uri);
                    
                    String inPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/";
                    String inFileName = videoPath.getLastPathSegment();
                    String infile = inPath + inFileName;
                    // Runs only after getDataSource has already copied the recording from the same
                    // Movies path into the cache.
                    VideoCrypt.encrypt(infile);
                    
                    loadVideoFile(filePath);
                    
                    int idType = activationPrepaidActivity.spActivationPrepaid.getInt("IDType", 0);
                    // Type 2 stores the video under temp ID 7 with the passport name; every other
                    // type stores it under 6. Both pass the cache copy path and the recording URI
                    // string.
                    if(idType == 2)
                    {
                        String strName = "VideoPassportCustomerFace";
                        insertUpdateTempVideo.processTempVideo(7, strName, filePath, videoPath.toString());
                    }
                    else
                    {
                        String strName = "VideoIDCustomerFace";
                        insertUpdateTempVideo.processTempVideo(6, strName, filePath, videoPath.toString());
                    }
                    // Clears any earlier "video required" message.
                    txtCheckCustomerFace.setText("");
                }
            }
            else
            {
                Toast.makeText(activity, R.string.strError_TakeVideo, Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * After playback completes, the controller is shown so the user can replay; the frame is made
     * visible because onGetCustomerFragmentData hides it.
     */
    private void loadVideoFile(String filePath)
    {
        Uri video = Uri.parse(filePath);
        vdICCustomerFace.setVideoURI(video);
        vdICCustomerFace.setOnCompletionListener(mp->
        {
            if(!vdICCustomerFace.isPlaying())
            {
                mediaController.show();
            }
        });
        videoFrameLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Resolves the file by the URI's last path segment inside the public Movies directory.
     * Example: a URI ending in clip.mp4 reads Movies/clip.mp4 and writes a cache file named temp_,
     * random digits, .mp4.
     */
    private String getDataSource(Uri videoUri)
    {
        String strReturn = "";
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/";
        String fileName = videoUri.getLastPathSegment();
        String filePathAndName = path + fileName;
        try (FileInputStream fis = new FileInputStream(filePathAndName))
        {
            File file_temp = File.createTempFile("temp_", ".mp4", activity.getCacheDir());
            file_temp.deleteOnExit();
            // The path is taken before copying, so if the copy fails partway, the returned path
            // points to an incomplete file.
            strReturn = file_temp.getAbsolutePath();
            
            try (FileOutputStream fos = new FileOutputStream(file_temp))
            {
                int b;
                final int BUFFER = 1024;
                byte[] data = new byte[BUFFER];
                // read returns -1 at end of stream, which ends the loop; each chunk holds at most
                // 1024 bytes.
                while ((b = fis.read(data)) > 0)
                {
                    fos.write(data, 0, b);
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return strReturn;
    }
    
    /**
     * Turns one image path into compressed bytes, then stores and shows the result according to
     * requestCode. It holds the fragment only through a weak reference.
     */
    private static class AsyncTaskRunner extends AsyncTask<String, String, byte[]>
    {
        private Utils utils;
        int requestCode;
        WeakReference<PrepaidDocumentFragment> activityReference;
    
        AsyncTaskRunner(PrepaidDocumentFragment context, int requestCode)
        {
            activityReference = new WeakReference<>(context);
            this.requestCode=requestCode;
        }
    
        @Override
        protected void onPreExecute()
        {
            // onPreExecute runs on the main thread, so the progress dialog is shown before the
            // background work starts.
            utils = new Utils(activityReference.get().activity);
            utils.showpDialog();
        }
    
        @Override
        protected byte[] doInBackground(String... strings)
        {
            final PrepaidDocumentFragment activity = activityReference.get();
            
            Bitmap bitmapFinal = null;
            String imagePath = strings[0];
            
            try
            {
                // get() blocks this background thread until Glide finishes loading. On
                // interruption or failure, bitmapFinal stays null and the task returns null.
                FutureTarget<Bitmap> futureBitmap = utils.loadPath(imagePath);
                bitmapFinal = futureBitmap.get();
                Glide.with(activity.activity).clear(futureBitmap);
            }
            catch (InterruptedException | ExecutionException e)
            {
                e.printStackTrace();
            }
            
            if(bitmapFinal == null)
            {
                return null;
            }
            else
            {
                byte[] image;
                // Temp codes are only compressed. Display codes are watermarked with the value 50
                // first, and a null watermark result ends the task with null.
                if(activity.func.isTempImage(requestCode))
                {
                    image = utils.compressBitmap(bitmapFinal);
                }
                else
                {
                    bitmapFinal = utils.addWatermark(bitmapFinal, 50);
                    if(bitmapFinal != null)
                    {
                        image = utils.compressBitmap(bitmapFinal);
                    }
                    else
                    {
                        return null;
                    }
                }
                
                // A gallery pick passes a content URI string, not a temp file, so only capture
                // paths are removed here, by the capture's last pass (its temp pass reads it next).
                if(imagePath != null && requestCode != activity.REQUEST_DOC_ATTACH_FILE
                        && activity.func.getRequestCodeTemp(requestCode) == 0)
                {
                    utils.removeImageListFile(imagePath, activity.listTempImage);
                }
                
                return image;
            }
        }
    
        @Override
        protected void onPostExecute(byte[] image)
        {
            // onPostExecute runs on the main thread, where it is safe to update views and start
            // the database writes.
            final PrepaidDocumentFragment activity = activityReference.get();
            
            if(image != null)
            {
                // A temp image ID of 0 means the request code has nothing to store.
                TempImageInfo tempImageInfo = activity.func.getTempImageInfo(requestCode);
                int tempImageID = tempImageInfo.tempImageID;
                String tempImageType = tempImageInfo.tempImageType;
                
                if(tempImageID != 0)
                {
                    activity.insertUpdateTempImage.processTempImage(tempImageID, tempImageType, image);
                }
                
                // Support documents, whether captured or picked, are appended to the horizontal
                // list, which is then scrolled into view.
                if(requestCode == activity.REQUEST_SUPPORT_DOC
                        || requestCode == activity.REQUEST_DOC_ATTACH_FILE)
                {
                    activity.addSupportDoc(image);
                    utils.scrollToView(1, activity.scrollView, activity.recyclerViewSupportDoc);
                }
                else if(!activity.func.isTempImage(requestCode))
                {
                    if((requestCode == activity.REQUEST_IC_FRONT)
                            || (requestCode == activity.REQUEST_MILITARY_FRONT)
                            || (requestCode == activity.REQUEST_POLICE_FRONT))
                    {
                        utils.loadImageBytes(image, activity.imgICFront);
                        activity.txtCheckICFront.setText("");
                    }
                    else if((requestCode == activity.REQUEST_IC_BACK)
                            || (requestCode == activity.REQUEST_MILITARY_BACK)
                            || (requestCode == activity.REQUEST_POLICE_BACK))
                    {
                        utils.loadImageBytes(image, activity.imgICBack);
                        activity.txtCheckICBack.setText("");
                    }
                    else if (requestCode == activity.REQUEST_PASSPORT_FRONT)
                    {
                        utils.loadImageBytes(image, activity.imgSingleImage);
                        activity.txtCheckSingleImage.setText("");
                    }
                    resetVerified();
                }
            }
            else
            {
                // The same out-of-memory message covers both a failed decode and a failed
                // watermark.
                Toast.makeText(activity.getActivity(), activity.activity.getString(R.string.strError_OutOfMemory), Toast.LENGTH_LONG).show();
            }
            // Runs for every result, so the dialog from onPreExecute is always closed.
            utils.hidepDialog();
        }
        
        /**
         * Reads the first temp activation row and assumes that at least one exists.
         */
        private void resetVerified()
        {   //clear verified status when offline
            mPartnerDatabase mPartnerDB = mPartnerDatabase.getInstance(activityReference.get().activity);
            TempActivationPrepaidEntity tdb = mPartnerDB.getTempActivationPrepaidDAO().getAll().get(0);
            boolean isNetwork = tdb.getNetwork();
            long ID = tdb.getTempActivationID();
    
            if(!isNetwork)
            {
                // When offline, a new ID image clears both verified flags of that activation row.
                mPartnerDB.getTempActivationPrepaidDAO().updateVerifiedStatus(false, false, ID);
            }
        }
    }
    
    /**
     * Only support document saves, temp image ID 4, with a positive row ID are recorded; 0 or
     * negative results are ignored.
     */
    @Override
    public void OnTempImageData(int tempImageID, long tempSuccess)
    {
        if(tempImageID == 4)
        {
            if(tempSuccess > 0)
            {
                supportDocLists_ID.add(tempSuccess);
            }
        }
    }
    
    /**
     * Called by the host when this page is shown. It reads every temp table on the calling thread
     * and rebuilds the video, the ID slots and the button texts for the current ID type.
     */
    public void onGetCustomerFragmentData()
    {
        scrollView.smoothScrollTo(0, 0);
    
        int idType = activationPrepaidActivity.spActivationPrepaid.getInt("IDType", 0);
        List<TempActivationPrepaidEntity> tempList = mPartnerDB.getTempActivationPrepaidDAO().getAll();
        List<TempImagePrepaidEntity> tempImageList = mPartnerDB.getTempImagePrepaidDAO().getAll();
        List<TempVideoPrepaidEntity> tempVideoList = mPartnerDB.getTempVideoPrepaidDAO().getAll();
    
        if(tempList.size() > 0)
        {
            // If there is no temp row, the previous network flag is kept.
            isNetworkConnection = tempList.get(0).getNetwork();
        }
    
        //Video
        vdICCustomerFace.setVideoURI(null);
        // The old video and videoPath are cleared every time, so validation depends only on a
        // cached file restored below.
        vdICCustomerFace.stopPlayback();
        videoFrameLayout.setVisibility(View.GONE);
        videoPath = null;
        if(!isNetworkConnection)
        {
            if(tempVideoList.size() > 0)
            {
                // The stored path is reduced to its last segment and looked up in the cache
                // directory. videoPath is set only if that file exists, which lets nextClick pass
                // offline.
                String ssPath = activity.getCacheDir() + "/";
                String videoPath1 = tempVideoList.get(0).getTempVideoFile();
                Uri videoUri = Uri.parse(videoPath1);
                String videoFileName = videoUri.getLastPathSegment();
                File file = new File(ssPath, videoFileName);
                if(file.exists())
                {
                    vdICCustomerFace.animate().alpha(1.0f);
                    vdICCustomerFace.seekTo(0);
                    videoPath = Uri.fromFile(file); //for validation
                    loadVideoFile(tempVideoList.get(0).getTempVideoFile());
                }
            }
            // The face video section is shown only offline, which matches the only case where
            // nextClick requires it.
            llSnappedCustomerFace.setVisibility(View.VISIBLE);
        }
        else
        {
            llSnappedCustomerFace.setVisibility(View.GONE);
        }
    
        if(utils.isSingleImageIdType(idType))
        {
            llSnappedIC.setVisibility(View.GONE);
            llSnappedSingleImage.setVisibility(View.VISIBLE);
            btnSingleImage.setVisibility(View.VISIBLE);
            String idTypeName = func.getIdTypeName(idType);
            // The title gets the ID type name and a trailing asterisk; the button text adds the
            // Snap and Front strings around the same name.
            String strTitle = getString(R.string.strDocument_Snapped)+" "+idTypeName+" *";
            txtTitleSingleImage.setText(strTitle);
        
            String strBtn = getString(R.string.strDocument_Snap)+" "+idTypeName+" "+getString(R.string.strDocument_Front);
            btnSingleImage.setText(strBtn);
        
            // Cleared before reloading, so an image from an earlier ID type does not stay on
            // screen.
            imgSingleImage.setImageDrawable(null);
            for (int i=0; i < tempImageList.size(); i++)
            {
                TempImagePrepaidEntity tempImagePrepaidEntity = tempImageList.get(i);
                int intTempImageID = tempImagePrepaidEntity.getTempImageID();
                // Temp rows 5 and 25 go to the single image slot.
                if(intTempImageID == 5 || intTempImageID == 25)
                {
                    //Passport
                    readTempImage(tempImagePrepaidEntity, imgSingleImage, btnSingleImage);
                }
            }
        }
        else
        {
            llSnappedIC.setVisibility(View.VISIBLE);
            llSnappedSingleImage.setVisibility(View.GONE);
        
            btnICFront.setVisibility(View.VISIBLE);
            btnICBack.setVisibility(View.VISIBLE);
        
            imgICFront.setImageDrawable(null);
            imgICBack.setImageDrawable(null);
        
            for (int i=0; i < tempImageList.size(); i++)
            {
                TempImagePrepaidEntity tempImagePrepaidEntity = tempImageList.get(i);
                int intTempImageID = tempImagePrepaidEntity.getTempImageID();
                // No ID appears in both the front and the back list, so each row fills at most one
                // slot.
                if(intTempImageID == 1 //IC Front
                        || intTempImageID == 10 //Military Front
                        || intTempImageID == 12 //Police Front
                        || intTempImageID == 21
                        || intTempImageID == 23)
                {
                    readTempImage(tempImagePrepaidEntity, imgICFront, btnICFront);
                }
                if(intTempImageID == 2 //IC Back
                        || intTempImageID == 11 //Military Back
                        || intTempImageID == 13 //Police Back
                        || intTempImageID == 22
                        || intTempImageID == 24)
                {
                    readTempImage(tempImagePrepaidEntity, imgICBack, btnICBack);
                }
            }
        }
    }
    
    /**
     * When online, each restored image hides its snap button, so that slot cannot be captured
     * again.
     */
    private void readTempImage(TempImagePrepaidEntity tempImagePrepaidEntity, ImageView imageView, Button button)
    {
        byte[] bytesImage = tempImagePrepaidEntity.getImageFile();
        utils.loadImageBytes(bytesImage, imageView);
        if(isNetworkConnection)
        {
            button.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onAttach(@NonNull Context context)
    {
        // The host must implement the listener; otherwise attaching throws a RuntimeException
        // naming the context.
        super.onAttach(context);
        if(context instanceof OnPrepaidDocumentFragmentListener)
        {
            mListener = (OnPrepaidDocumentFragmentListener) context;
        }
        else
        {
            throw new RuntimeException(context + "must implement OnPrepaidDocumentFragmentListener");
        }
    }
    
    /**
     * Wraps the bytes in a new SupportDoc and refreshes the whole adapter, since the list is
     * shared with it.
     */
    private void addSupportDoc(byte[] imageBytes)
    {
        SupportDoc supportDoc = new SupportDoc();
        supportDoc.setImagePath(imageBytes);
        supportDocLists.add(supportDoc);
        supportDocAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Deletes every capture still recorded in listTempImage unless isSubmitted is true; empty
        // paths and missing files are skipped.
        if(!isSubmitted)
        {
            for (String path:listTempImage)
            {
                if(!utils.empty(path))
                {
                    File file = new File(path);
                    if(file.exists())
                    {
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                    }
                }
            }
        }
    }
    
    //region AsyncTask
    @SuppressLint("StaticFieldLeak")
    private static class ReadDraft_Attachment extends AsyncTask<Void, Void, List<ImagePrepaidEntity>>
    {
        /**
         * Created in onPreExecute from the fragment's activity and used in doInBackground.
         */
        private mPartnerDatabase mPartnerDB;
        private Utils utils;
        private final WeakReference<PrepaidDocumentFragment> activityReference;
        private final long activationID;
        
        ReadDraft_Attachment(PrepaidDocumentFragment fragment, long activationID)
        {
            activityReference = new WeakReference<>(fragment);
            this.activationID = activationID;
        }
        
        @Override
        protected void onPreExecute()
        {
            Activity activity = activityReference.get().activity;
            utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }
        
        @Override
        protected List<ImagePrepaidEntity> doInBackground(Void... voids)
        {
            // Deletes temp rows with ID 4 first, so support documents left from before do not
            // remain next to the draft rows passed to processTempImage below.
            mPartnerDB.getTempImagePrepaidDAO().deleteByID(4L);
            return mPartnerDB.getImagePrepaidDAO().getByActivationID(activationID);
        }
        
        @Override
        protected void onPostExecute(List<ImagePrepaidEntity> imageList)
        {
            // Each draft image is written to the temp tables and shown: IDs 1, 10 and 12 go to the
            // front slot, 2, 11 and 13 to the back slot, 5 to the single image slot and 4 to the
            // support list; any other ID is only stored.
            for (int i = 0; i < imageList.size(); i++)
            {
                // The fragment is read from the weak reference on each iteration, with no null
                // check.
                PrepaidDocumentFragment activity = activityReference.get();
                ImagePrepaidEntity imagePrepaidEntity = imageList.get(i);
                int imageID = imagePrepaidEntity.getImageID();
                String imageType = imagePrepaidEntity.getImageType();
                byte[] imageFile = imagePrepaidEntity.getImageFile();
    
                // This instance has this fragment as its delegate, so draft support documents also
                // report their row IDs to OnTempImageData.
                activity.insertUpdateTempImage.processTempImage(imageID, imageType, imageFile);
    
                if(imageID == 1
                        || imageID == 10
                        || imageID == 12)
                {
                    utils.loadImageBytes(imageFile, activity.imgICFront);
                }
                else if(imageID == 2
                        || imageID == 11
                        || imageID == 13)
                {
                    utils.loadImageBytes(imageFile, activity.imgICBack);
                }
                else if(imageID == 5)
                {
                    utils.loadImageBytes(imageFile, activity.imgSingleImage);
                }
                else if(imageID == 4)
                {
                    activity.addSupportDoc(imageFile);
                }
            }
            utils.hidepDialog();
        }
    }
    
    @SuppressLint("StaticFieldLeak")
    private static class ReadDraft_Video extends AsyncTask<Void, Void, List<VideoPrepaidEntity>>
    {
        private mPartnerDatabase mPartnerDB;
        private Utils utils;
        private final WeakReference<PrepaidDocumentFragment> activityReference;
        private final long activationID;
        
        ReadDraft_Video(PrepaidDocumentFragment fragment, long activationID)
        {
            activityReference = new WeakReference<>(fragment);
            this.activationID = activationID;
        }
        
        @Override
        protected void onPreExecute()
        {
            // Runs on the main thread, so the dialog is up before the database read begins.
            Activity activity = activityReference.get().activity;
            utils = new Utils(activity);
            utils.showpDialog();
            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }
        
        @Override
        protected List<VideoPrepaidEntity> doInBackground(Void... voids)
        {
            // Reads the saved draft videos for the activation ID on the background thread.
            return mPartnerDB.getVideoPrepaidDAO().getByActivationID(activationID);
        }
        
        @Override
        protected void onPostExecute(List<VideoPrepaidEntity> videoList)
        {
            for (int i = 0; i < videoList.size(); i++)
            {
                PrepaidDocumentFragment activity = activityReference.get();
                VideoPrepaidEntity videoPrepaidEntity = videoList.get(i);
                int videoID = videoPrepaidEntity.getVideoID();
                String videoType = videoPrepaidEntity.getVideoType();
                String videoFile = videoPrepaidEntity.getVideoFile();
                String encryptedVideoID = videoPrepaidEntity.getEncryptedVideoFile();
    
                // The draft's encrypted video value goes in the fourth argument, the same slot
                // where the capture path in onActivityResult passes the recording URI string.
                activity.insertUpdateTempVideo.processTempVideo(videoID, videoType, videoFile, encryptedVideoID);
            }
            // The dialog is closed even when the draft has no videos.
            utils.hidepDialog();
        }
    }
    //endregion
}
