/*
 * Moves focus across six one-character verification-code boxes as the user types or deletes, and
 * enables the verify button only while all six hold exactly one character. execute attaches a
 * click listener and a TextWatcher to a single box, so it is called once per box.
 * setPostpaidEmailVerificationFragment must run before any text changes, because the watcher reads
 * the boxes and the button through the fragment's view. On each change the watcher looks up all
 * six boxes by id, matches the watched box by equality to pick the next or previous one, then
 * resets and re-checks the button.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidEmailVerificationFragment
import com.lanrovio.ewallet.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Of the constructor values, only utils is read here, to hide the keyboard once the code is
 * complete.
 */
class VerifyCodeTextChangedController( var debounceJob: Job?, val debounceScope: CoroutineScope, var utils: Utils)
{
    /**
     * Reading this before setPostpaidEmailVerificationFragment has run throws
     * UninitializedPropertyAccessException, and the first text change reads it.
     */
    lateinit var fragment: Fragment

    fun execute(editText: TextInputEditText)
    {
        // Tapping a box that already holds its character moves the cursor after it, so a backspace
        // deletes that character.
        editText.setOnClickListener {

            if(editText.text?.length == 1)
            {
                editText.setSelection(1)
            }

        }

        editText.addTextChangedListener(object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {

            }

            override fun afterTextChanged(s: Editable?)
            {
            }

            // before is the number of characters replaced and count the number inserted: typing
            // "7" into an empty box gives before=0 and count=1, and a backspace gives before=1 and
            // count=0. When the two are equal, no focus moves, but the button check still runs.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {
                // The lookups run again on every change; if the fragment has no view they yield
                // null, and every ?. call below then does nothing.
                val edtVerCode1 = fragment.view?.findViewById<TextInputEditText>(R.id.edtEmailVerification_Code1)
                val edtVerCode2 = fragment.view?.findViewById<TextInputEditText>(R.id.edtEmailVerification_Code2)
                val edtVerCode3 = fragment.view?.findViewById<TextInputEditText>(R.id.edtEmailVerification_Code3)
                val edtVerCode4 = fragment.view?.findViewById<TextInputEditText>(R.id.edtEmailVerification_Code4)
                val edtVerCode5 = fragment.view?.findViewById<TextInputEditText>(R.id.edtEmailVerification_Code5)
                val edtVerCode6 = fragment.view?.findViewById<TextInputEditText>(R.id.edtEmailVerification_Code6)

                // On an insertion, a box that now holds one character passes focus forward, from 1
                // to 2 and so on up to 5 to 6; box 6 has no next box.
                if (before < count)
                {
                    if(editText == edtVerCode1)
                    {
                        if(editText.text?.length == 1)
                        {

                            edtVerCode2?.requestFocus()
                        }
                    }

                    if(editText == edtVerCode2)
                    {
                        if(editText.text?.length == 1)
                        {
                            edtVerCode3?.requestFocus()
                        }
                    }

                    if(editText == edtVerCode3)
                    {
                        if(editText.text?.length == 1)
                        {
                            edtVerCode4?.requestFocus()
                        }
                    }

                    if(editText == edtVerCode4)
                    {
                        if(editText.text?.length == 1)
                        {
                            edtVerCode5?.requestFocus()
                        }
                    }

                    if(editText == edtVerCode5)
                    {
                        if(editText.text?.length == 1)
                        {
                            edtVerCode6?.requestFocus()
                        }
                    }
                }

                // On a deletion, a box that is now empty passes focus back, from 6 to 5 and so on
                // down to 2 to 1; box 1 has no previous box.
                if (before > count)
                {
                    if(editText == edtVerCode6)
                    {
                        if(editText.text?.length == 0)
                        {
                            edtVerCode5?.requestFocus()

                            // If the previous box still has its character, the cursor is placed
                            // after it, so the next backspace clears it.
                            if(edtVerCode5?.text?.length == 0)
                            {
                            }else{
                                edtVerCode5?.setSelection(1)
                            }
                        }
                    }

                    if(editText == edtVerCode5)
                    {
                        if(editText.text?.length == 0)
                        {
                            edtVerCode4?.requestFocus()

                            if(edtVerCode4?.text?.length == 0)
                            {
                            }else{
                                edtVerCode4?.setSelection(1)
                            }
                        }
                    }

                    if(editText == edtVerCode4)
                    {
                        if(editText.text?.length == 0)
                        {
                            edtVerCode3?.requestFocus()

                            if(edtVerCode3?.text?.length == 0)
                            {
                            }else{
                                edtVerCode3?.setSelection(1)
                            }
                        }
                    }

                    if(editText == edtVerCode3)
                    {
                        if(editText.text?.length == 0)
                        {
                            edtVerCode2?.requestFocus()

                            if(edtVerCode2?.text?.length == 0)
                            {
                            }else{
                                edtVerCode2?.setSelection(1)
                            }
                        }
                    }

                    if(editText == edtVerCode2)
                    {
                        if(editText.text?.length == 0)
                        {
                            edtVerCode1?.requestFocus()

                            if(edtVerCode1?.text?.length == 0)
                            {
                            }else{
                                edtVerCode1?.setSelection(1)
                            }
                        }
                    }
                }

                // The verify button stays disabled unless the check below finds all six boxes filled.
                fragment.view?.findViewById<Button>(R.id.btnEmailVerification_Verify)?.apply {
                    // The button is disabled on every change first, so deleting any character
                    // turns it off again until the check below passes.
                    isEnabled = false
                    background = ResourcesCompat.getDrawable(fragment.resources, R.drawable.btn_postpaid_disabled, null)
                }

                // Each box must have length exactly 1; an empty box stops the chain.
                if (edtVerCode1?.text?.length == 1) {
                    if (edtVerCode2?.text?.length == 1) {
                        if (edtVerCode3?.text?.length == 1) {
                            if (edtVerCode4?.text?.length == 1) {
                                if (edtVerCode5?.text?.length == 1) {
                                    if (edtVerCode6?.text?.length == 1) {
                                        utils.hideKeyboard()
                                        // edtVerCode6 is smart-cast to non-null here, because its
                                        // length check has just passed.
                                        edtVerCode6.clearFocus()

                                        // The !! throws if the view or the button is missing.
                                        val btnEmailVerification_Verify: Button = fragment.view?.findViewById(R.id.btnEmailVerification_Verify)!!

                                        btnEmailVerification_Verify.isEnabled = true
                                        btnEmailVerification_Verify.background = ResourcesCompat.getDrawable(fragment.resources, R.drawable.btn_postpaid, null)
                                    }
                                }
                            }
                        }
                    }
                }
            }

        })

    }

    /**
     * Accepts only this fragment type, although the stored field is a plain Fragment.
     */
    fun setPostpaidEmailVerificationFragment(fragment: PostpaidEmailVerificationFragment)
    {
        this.fragment = fragment
    }
}
