/*
 * Shows a dialog that explains why a permission or setting is needed before the app goes ahead. An
 * integer type read from the arguments picks the icon, title, two message lines and button labels.
 * newInstance sets a PrepaidCustomerFragment or PrepaidSummaryFragment as the dialog's target. For
 * types 3 and 4, Accept saves an acceptance flag in the private "MyMain" preferences and then
 * calls back into that target. Types 1 and 2 only change what is shown, and Deny only closes the
 * dialog.
 */
package com.lanrovio.ewallet.fragment.myagent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.fragment.prepaidactivation.PrepaidCustomerFragment
import com.lanrovio.ewallet.fragment.prepaidactivation.PrepaidSummaryFragment
import com.lanrovio.ewallet.utils.Utils

class DialogFragment_DeclaredPermission: DialogFragment()
{
    private var utils: Utils? = null

    /**
     * The matching newInstance sets the fragment as this dialog's target, which the fragment
     * manager keeps when it re-creates the dialog. Only one of these is then non-null; with no
     * target both are null and the Accept callbacks below are skipped.
     */
    private val prepaidCustomerFragment get() = targetFragment as? PrepaidCustomerFragment
    private val prepaidSummaryFragment get() = targetFragment as? PrepaidSummaryFragment

    /**
     * Chooses the dialog variant: 1 background location, 2 location update settings, 3 image and
     * video access, 4 image use. Any other value, including 0, keeps the inflated layout text and
     * uses the default Accept and Deny labels.
     */
    private var getType = 0

    companion object
    {
        // Sets only the target fragment, with request code 0, and no arguments. The caller must
        // add the "DeclaredPermission_Bundle" int before showing the dialog, or getType stays 0.
        fun newInstance(fragment: PrepaidCustomerFragment) = DialogFragment_DeclaredPermission().apply {
            setTargetFragment(fragment, 0)
        }

        fun newInstance(fragment: PrepaidSummaryFragment) = DialogFragment_DeclaredPermission().apply {
            setTargetFragment(fragment, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        utils = Utils(activity)

        // No arguments gives 0. If arguments exist but the key is missing, Bundle.getInt also
        // returns 0, so both cases show the plain default dialog.
        getType = if(arguments == null) 0 else arguments?.getInt("DeclaredPermission_Bundle")!!
    }

    override fun onStart()
    {
        super.onStart()

        // safety check
        if(dialog == null || dialog?.window == null) return

        // This runs in onStart because the dialog's window exists by then. The dialog fills the
        // screen width and wraps its content in height.
        dialog?.window?.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.dialogfragment_declared_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // These are the defaults set before the type switch. Types 1, 3 and 4 keep them, while
        // type 2 replaces both button labels and hides Msg2.
        requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Msg2).visibility = View.VISIBLE

        requireView().findViewById<Button>(R.id.btnDeclaredPermission_Accept).text = getString(R.string.strAccept)
        requireView().findViewById<Button>(R.id.btnDeclaredPermission_Deny).text = getString(R.string.strDeny)

        when(getType) {
            1 -> // background location
            {
                requireView().findViewById<ImageView>(R.id.imgDeclaredPermission).setImageResource(R.drawable.ic_location)
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Title).text = getString(R.string.strDeclaredPermission_UseYourLocation)
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Msg1).text = getString(R.string.strDeclaredPermission_BackgroundLocation_Word1)
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Msg2).text = getString(R.string.strDeclaredPermission_BackgroundLocation_Word2)
            }
            2 -> // location update settings
            {
                requireView().findViewById<ImageView>(R.id.imgDeclaredPermission).setImageResource(R.drawable.ic_location_add)
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Title).text = getString(R.string.strDeclaredPermission_UpdateLocation)
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Msg1).text = getString(R.string.strDeclaredPermission_UpdateLocation_Word1)
                // Msg2 is cleared as well as hidden below, so no text from the layout stays in it.
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Msg2).text = ""

                requireView().findViewById<Button>(R.id.btnDeclaredPermission_Accept).text = getString(R.string.strUpdateSettings)
                requireView().findViewById<Button>(R.id.btnDeclaredPermission_Deny).text = getString(R.string.strNoThanks)

                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Msg2).visibility = View.GONE
            }
            3 -> // access image and video
            {
                requireView().findViewById<ImageView>(R.id.imgDeclaredPermission).setImageResource(R.drawable.ic_image_search)
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Title).text = getString(R.string.strDeclaredPermission_UseYourImageVideo)
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Msg1).text = getString(R.string.strDeclaredPermission_ImageVideo_Word1)
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Msg2).text = getString(R.string.strDeclaredPermission_ImageVideo_Word2)
            }
            4 -> // Prepaid_Summary: access use your image
            {
                requireView().findViewById<ImageView>(R.id.imgDeclaredPermission).setImageResource(R.drawable.ic_image)
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Title).text = getString(R.string.strDeclaredPermission_UseYourImage)
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Msg1).text = getString(R.string.strDeclaredPermission_Image_Word1)
                requireView().findViewById<TextView>(R.id.txtDeclaredPermission_Msg2).text = getString(R.string.strDeclaredPermission_Image_Word2)
            }
        }

        // ok
        requireView().findViewById<Button>(R.id.btnDeclaredPermission_Accept).setOnClickListener {
            // The dialog is dismissed before any callback runs. Types other than 3 and 4 do
            // nothing more.
            dialog?.dismiss()

            when(getType) {
                3 -> // customer: access image and video
                {
                    // Type 3 stores the acceptance flag with apply(), which writes to disk in the
                    // background. It then asks the customer fragment to continue with the eKYC ID
                    // type selection. If the target is a summary fragment or missing, that call is
                    // skipped.
                    activity?.getSharedPreferences("MyMain", Context.MODE_PRIVATE)
                        ?.edit()?.putBoolean("IsDeclarePermissionEkycImageVideo", true)?.apply()

                    prepaidCustomerFragment?.selectIdTypeCodeEkyc()
                }
                4 -> // summary: submit activation
                {
                    // Type 4 stores its own flag and then asks the summary fragment to submit the
                    // activation. The call is skipped unless the target is a
                    // PrepaidSummaryFragment.
                    activity?.getSharedPreferences("MyMain", Context.MODE_PRIVATE)
                        ?.edit()?.putBoolean("IsDeclarePermissionSubmitImage", true)?.apply()

                    prepaidSummaryFragment?.submitActivation()
                }
            }
        }

        // deny
        requireView().findViewById<Button>(R.id.btnDeclaredPermission_Deny).setOnClickListener {
            // Deny closes the dialog without writing any flag, so the acceptance is not recorded.
            dialog?.dismiss()
        }
    }
}
