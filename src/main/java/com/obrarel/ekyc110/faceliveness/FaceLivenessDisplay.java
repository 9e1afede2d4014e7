/*
 * Shows a recorded face video for the user to confirm before it is sent for a liveness check. The
 * video arrives through a static field that must be set before the activity starts, and SetupView
 * closes the screen at once if it is missing. Recapture closes with result code 0. Confirm checks
 * the session, uploads the video file and finishes with the service's JSON plus a videoPath
 * property. The static field is cleared when the activity is destroyed, unless the destruction is
 * part of a configuration change.
 */
package com.obrarel.ekyc110.faceliveness;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.otaliastudios.cameraview.VideoResult;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.helper.Assets;
import com.obrarel.ekyc110.root.BaseEkycActivity;
import com.obrarel.ekyc110_service.urlconnect.ConnectUtilCallback;

public class FaceLivenessDisplay extends BaseEkycActivity {
	/**
	 * Static so the result can be handed over before the activity exists; it is read in SetupView
	 * and WiseFaceLiveness and cleared in onDestroy.
	 */
	private static VideoResult videoResult;
	Button btnConfirm;
	RelativeLayout btnPlay;
	Button btnRecapture;
	String livenessResult;
	private VideoView videoView;

	/**
	 * Checks the session first and stops with the expiry message if it is dead. Otherwise it shows
	 * a progress dialog and posts the video file with the SDK extra info. The callback closes the
	 * dialog on both paths, so the dialog never outlives the request.
	 */
	private void WiseFaceLiveness() {
		if (!Assets.ekycService.isSessionAlive()) {
			finishWithError(getResources().getString(R.string.app_session_expired));
			return;
		}
		// Copied into a local so the callback still has the file path if the static field is reset
		// before the response arrives.
		final VideoResult resultVideo = videoResult;
		ShowProgressDialog("", "Face Analyzing...");
		ConnectUtilCallback callback = new ConnectUtilCallback() {
			@Override
			public void onCompleted(Object callback) {
				DismissProgressDialog();
				String resultTmp = (String) callback;
				// The service reply is treated as JSON text, and the local file's absolute path is
				// added under "videoPath" before it is returned as the success result.
				livenessResult = Assets.insertProperty(resultTmp, "videoPath",
                        resultVideo.getFile().getAbsolutePath());
                finishWithSuccess(livenessResult);
            }

			@Override
			public void onError(Exception e) {
				DismissProgressDialog();
				finishWithError(e.getMessage());
			}
		};
		try {
			Assets.ekycService.faceLiveness(resultVideo.getFile(), getSdkExtraInfo())
					.setCallback(callback)
					.execute();
		} catch (Exception e) {
			finishWithError(e.getMessage());
		}
	}

	/**
	 * Must be called before this activity is started; passing null makes SetupView finish the
	 * screen immediately.
	 */
	public static void setVideoResult(VideoResult result) {
		videoResult = result;
	}

	public void BackAndRecapture() {
		// 0 is the value of Activity.RESULT_CANCELED, so the caller sees a plain cancel and can
		// record again.
		setResult(0);
		finish();
	}

	public void SetupView() {
		setSupportActionBar(findViewById(R.id.toolbar));
		setTitle(R.string.confirmation_box);
		final VideoResult resultTmp = videoResult;
		// Without a video there is nothing to preview or upload, so the screen closes before any
		// view is wired.
		if (resultTmp == null) {
			finish();
			return;
		}
		videoView = findViewById(R.id.video);
		videoView.setOnClickListener(view -> {
				playVideo();
			});
		videoView.setVideoURI(Uri.fromFile(resultTmp.getFile()));
		videoView.setOnPreparedListener(mp -> {
                // Scale the view height to keep the video's aspect ratio
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                float videoWidth = mp.getVideoWidth();
                float videoHeight = mp.getVideoHeight();
                float viewWidth = videoView.getWidth();
                // Height follows width times the video's height-to-width ratio; for a
                // 1080-pixel-wide view and a 720x1280 video that is 1080 * (1280 / 720) = 1920.
                params.height = (int) (viewWidth * (videoHeight / videoWidth));
                videoView.setLayoutParams(params);
                if (resultTmp.isSnapshot()) Log.e("VideoPreview", "The video full size is " + videoWidth + "x" + videoHeight);
        });
		videoView.setOnCompletionListener(mp -> {
                // Playback hides the play button in its click handler, so the button is shown
                // again here once the video ends.
                btnPlay.setVisibility(View.VISIBLE);
        });
		btnRecapture = findViewById(R.id.btnRecapture);
		btnRecapture.setOnClickListener((view) -> {
			BackAndRecapture();
		});
		btnConfirm = findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(view -> {
			Log.e(TAG, "CALLING WISE AI KYC CHECKING");
			WiseFaceLiveness();
		});
		btnPlay = findViewById(R.id.btnPlay);
		btnPlay.setOnClickListener(view -> {
            btnPlay.setVisibility(View.GONE);
            playVideo();
        });
	}

	@Override
	public void onBackPressed() {
		BuildAlertDialog("Exit", "Do you want to exit the process?")
				.setPositiveButton(android.R.string.yes, (dialog, which) -> finishWithCancel())
				.setNegativeButton(android.R.string.no, null).create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ws_face_liveness_display_layout);
		mView = findViewById(R.id.ws_face_liveness_display_layout_content);
		SetupView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// During rotation the recreated activity runs SetupView again and still needs the video,
		// so the field is kept.
		if (!isChangingConfigurations())
			setVideoResult(null);
	}

	void playVideo() {
		// Skipping start while playing keeps repeated taps on the video from restarting it.
		if (!videoView.isPlaying()) {
			videoView.start();
		}
	}
}
