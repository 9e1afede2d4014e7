/*
 * Contact page with two links: one opens a WhatsApp link restricted to the WhatsApp package, the
 * other replaces the main content frame with a live chat fragment. The host activity must
 * implement OnContactUsFragmentListener, which onAttach enforces, and it is notified just before
 * the live chat fragment replaces this one.
 */
package com.lanrovio.ewallet.fragment.personal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.Utils;

public class ContactUsFragment extends Fragment {

    private static final String TAG = ContactUsFragment.class.getSimpleName();

    private Activity activity;
    private Utils utils;

    /**
     * Set in onAttach; since onAttach throws for any other host, this is non-null for an attached
     * fragment.
     */
    private OnContactUsFragmentListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            activity = getActivity();
        }

        utils = new Utils(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_contact_us, container, false);

        TextView txtWhatsapp = (TextView) rootView.findViewById(R.id.txtContactUs_Whatsapp);
        TextView txtLiveChat = (TextView) rootView.findViewById(R.id.txtContactUs_LiveChat);

        txtWhatsapp.setOnClickListener(v -> {


            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.strContactUs_Whatsapp_Link)));
                // Restricting the intent to one package means startActivity throws
                // ActivityNotFoundException when that app is missing, which is caught to show the
                // install prompt.
                i.setPackage(activity.getString(R.string.strContactUs_Whatsapp_Package));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "Please install Whatsapp App.", Toast.LENGTH_LONG).show();
            }

        });

        txtLiveChat.setOnClickListener(v -> {
            if (mListener != null) {
                // The host is always told with isReset true before the swap to live chat.
                mListener.OnBackContactUsFragment(true);
            }

            //Update title
            utils.setToolbar();

            Fragment fragment = utils.navToLiveChat();

            // The replacement is committed only while the fragment is still attached to an
            // activity.
            if (getActivity() != null) {
                //Replace fragment
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_frame, fragment);
                ft.commit();
            }
        });

        return rootView;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast with a RuntimeException when the host activity does not implement the
        // listener.
        if (context instanceof OnContactUsFragmentListener) {
            mListener = (OnContactUsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnContactUsFragmentListener");
        }
    }

    /**
     * Callback to the host activity; this fragment calls it only from the live chat link.
     */
    public interface OnContactUsFragmentListener {
        void OnBackContactUsFragment(boolean isReset);
    }
}
