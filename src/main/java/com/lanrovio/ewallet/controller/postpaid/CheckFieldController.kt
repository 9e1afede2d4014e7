/*
 * Validates form fields and shows each result in the field's Material TextInputLayout error slot.
 * The onFocus* methods attach blur listeners that call a matching check* method when a field loses
 * focus. onItemClickAutoCompleteTextView does the same when a dropdown item is picked. The check*
 * methods can also be called directly, for example before a submit. Every check trims surrounding
 * whitespace from the text, then sets or clears the layout error, and returns true when the input
 * fails and false when it passes; two checks also ask the passed database's temporary line DAO
 * about duplicates.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.util.Patterns
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase

/**
 * The activity is used only to resolve error strings. When it is null, a failing check sets the
 * error text to null but still sets isErrorEnabled to true.
 */
class CheckFieldController(val activity: FragmentActivity?) {
    /**
     * Assigning onFocusChangeListener replaces any listener already on the field, so only the last
     * onFocus* call on a field takes effect; the same holds for every onFocus* method below. The
     * check runs only when focus is lost, not while typing.
     */
    fun onFocusEditText(editText: TextInputEditText, layout: TextInputLayout) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    checkEditText(editText, layout)
                }
            }
    }

    fun onFocusEditTextName(editText: TextInputEditText, layout: TextInputLayout) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    checkEditTextName(editText, layout)
                }
            }
    }

    fun onFocusEditTextPostcode(editText: TextInputEditText, layout: TextInputLayout) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    checkEditTextPostcode(editText, layout)
                }
            }
    }

    fun onFocusEditTextCity(editText: TextInputEditText, layout: TextInputLayout) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    checkEditTextCity(editText, layout)
                }
            }
    }

    fun onFocusEditTextSerialNo2(editText: TextInputEditText, layout: TextInputLayout) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    checkEditTextSerialNo2(editText, layout)
                }
            }
    }

    /**
     * Runs checkEditTextIDTypeLength, so on blur the field must hold exactly 12 characters after
     * trimming.
     */
    fun onFocusEditTextIDType(editText: TextInputEditText, layout: TextInputLayout) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    checkEditTextIDTypeLength(editText, layout)
                }
            }
    }

    /**
     * checkEditTextContactNo calls requestFocus on failure, so leaving this field with fewer than
     * 10 characters puts focus straight back into it.
     */
    fun onFocusEditTextContactNo(editText: TextInputEditText, layout: TextInputLayout) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    checkEditTextContactNo(editText, layout)
                }
            }
    }

    fun onFocusEditTextContactNoMin9(editText: TextInputEditText, layout: TextInputLayout) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    checkEditTextContactNoMin9(editText, layout)
                }
            }
    }

    fun onFocusEditTextEmail(editText: TextInputEditText, layout: TextInputLayout) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    checkEditTextEmail(editText, layout)
                }
            }
    }

    fun onFocusEditTextSearchPhoneNo(editText: TextInputEditText, layout: TextInputLayout) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    checkEditTextSearchPhoneNo(editText, layout)
                }
            }
    }

    /**
     * A field holding only spaces trims to empty and fails. Because true means "has error", a
     * caller checking several fields can OR the results to learn whether any failed.
     */
    fun checkEditText(editText: TextInputEditText, layout: TextInputLayout): Boolean {
        return if (editText.text.toString().trim().isEmpty()) {
            layout.error = activity?.getString(R.string.strError_CannotEmpty)
            layout.isErrorEnabled = true
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * Same rule as checkEditText, but on failure it also sets errorIconDrawable to null so the
     * error shows without its icon. The passing branch does not restore the icon, so later errors
     * on this layout also show without one.
     */
    fun checkEditTextWithEndIconDrawable(editText: TextInputEditText, layout: TextInputLayout): Boolean {
        return if (editText.text.toString().trim().isEmpty()) {
            layout.error = activity?.getString(R.string.strError_CannotEmpty)
            layout.isErrorEnabled = true
            layout.errorIconDrawable = null
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * Requires exactly 12 characters after trimming: an 11-character and a 13-character value both
     * fail. Clears the error icon the same way as checkEditTextWithEndIconDrawable.
     */
    fun checkEditTextIDTypeLength(editText: TextInputEditText, layout: TextInputLayout): Boolean {
        return if (editText.text.toString().trim().length != 12) {
            layout.error = activity?.getString(R.string.strMinLengthNo_12)
            layout.isErrorEnabled = true
            layout.errorIconDrawable = null
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * Requires at least 4 characters after trimming: "Al " trims to "Al" and fails, while "Alan"
     * passes.
     */
    fun checkEditTextName(editText: TextInputEditText, layout: TextInputLayout): Boolean {
        return if (editText.text.toString().trim().length < 4) {
            layout.error = activity?.getString(R.string.strError_Name4Char)
            layout.isErrorEnabled = true
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * Requires exactly 5 characters and checks only the length, so letters pass too: " 4300 "
     * trims to 4 characters and fails, while "43000" passes.
     */
    fun checkEditTextPostcode(editText: TextInputEditText, layout: TextInputLayout): Boolean {
        return if (editText.text.toString().trim().length != 5) {
            layout.error = activity?.getString(R.string.strError_PostCode)
            layout.isErrorEnabled = true
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * Requires at least 3 characters after trimming.
     */
    fun checkEditTextCity(editText: TextInputEditText, layout: TextInputLayout): Boolean {
        return if (editText.text.toString().trim().length < 3) {
            layout.error = activity?.getString(R.string.strError_City3Char)
            layout.isErrorEnabled = true
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * Requires exactly 12 characters after trimming. Unlike checkEditTextIDTypeLength, it leaves
     * the error icon alone.
     */
    fun checkEditTextSerialNo2(editText: TextInputEditText, layout: TextInputLayout): Boolean {
        return if (editText.text.toString().trim().length != 12) {
            layout.error = activity?.getString(R.string.strError_SerialNo2)
            layout.isErrorEnabled = true
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * Checks neither length nor emptiness, so call checkEditTextSerialNo2 as well if both rules
     * apply. The DAO call runs synchronously on the calling thread, because its Boolean result is
     * used directly.
     */
    fun checkEditTextSerialNo2Duplicate(
        editText: TextInputEditText,
        layout: TextInputLayout,
        mPartnerDB: mPartnerDatabase
    ): Boolean {
        // A true result from isSameSerialNo2 for the trimmed text is treated as a duplicate and
        // shown as an error.
        return if (mPartnerDB.getTempLineNumberDAO().isSameSerialNo2(editText.text.toString().trim())) {
            layout.error = activity?.getString(R.string.strPostpaidPlanMobile_AddLine_DuplicateSerialNo)
            layout.isErrorEnabled = true
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * Follows the same duplicate pattern for mobile numbers; getNewMNPSelection only chooses which
     * message is shown.
     */
    fun checkEditTextMobileNoDuplicate(
        editText: TextInputEditText,
        layout: TextInputLayout,
        mPartnerDB: mPartnerDatabase,
        getNewMNPSelection: String?
    ): Boolean {
        return if (mPartnerDB.getTempLineNumberDAO().isSameMobileNo(editText.text.toString().trim())) {
            // Only the exact string "New" selects the first message. Null or any other value,
            // including "new", gets the second.
            if (getNewMNPSelection == "New") {
                layout.error = activity?.getString(R.string.strError_PhoneNoSelected)
            } else {
                layout.error = activity?.getString(R.string.strError_MobileNoExisted)
            }
            layout.isErrorEnabled = true
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * Requires at least 10 characters after trimming. On failure, focus moves back into the field;
     * on success, focus is cleared. A caller validating several such fields in turn therefore
     * leaves focus on the last one that failed.
     */
    fun checkEditTextContactNo(editText: TextInputEditText, layout: TextInputLayout): Boolean {
        return if (editText.text.toString().trim().length < 10) {
            layout.error = activity?.getString(R.string.strError_MobileNo)
            layout.isErrorEnabled = true
            editText.requestFocus()
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            editText.clearFocus()
            false
        }
    }

    /**
     * Same as checkEditTextContactNo but with a minimum of 9 and no focus changes, so a
     * 9-character number passes here and fails there.
     */
    fun checkEditTextContactNoMin9(editText: TextInputEditText, layout: TextInputLayout): Boolean {
        return if (editText.text.toString().trim().length < 9) {
            layout.error = activity?.getString(R.string.strError_MobileNoMin9)
            layout.isErrorEnabled = true
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    fun checkEditTextEmail(editText: TextInputEditText, layout: TextInputLayout): Boolean {
        val email = editText.text.toString().trim()
        // An empty e-mail is allowed; only a non-empty one must be valid
        return if (email.isNotEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                layout.error = activity?.getString(R.string.error_invalid_email)
                layout.isErrorEnabled = true
                true
            } else {
                layout.error = null
                layout.isErrorEnabled = false
                false
            }
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * Requires at least 4 characters after trimming, with the same focus handling as
     * checkEditTextContactNo.
     */
    fun checkEditTextSearchPhoneNo(editText: TextInputEditText, layout: TextInputLayout): Boolean {
        return if (editText.text.toString().trim().length < 4) {
            layout.error = activity?.getString(R.string.strError_SearchPhoneNo)
            layout.isErrorEnabled = true
            editText.requestFocus()
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            editText.clearFocus()
            false
        }
    }

    /**
     * Checks only for emptiness. getNewMNPSelection chooses between the two messages using the
     * same exact "New" comparison as checkEditTextMobileNoDuplicate.
     */
    fun checkEditTextPhoneNo(
        editText: TextInputEditText,
        layout: TextInputLayout,
        getNewMNPSelection: String?
    ): Boolean {
        return if (editText.text.toString().trim().isEmpty()) {
            if (getNewMNPSelection == "New") {
                layout.error = activity?.getString(R.string.strError_SelectPhoneNumber)
            } else {
                layout.error = activity?.getString(R.string.strError_KeyInMobileNumber)
            }
            layout.isErrorEnabled = true
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * The check runs after the user picks a list item. setOnItemClickListener replaces any earlier
     * item listener, and typing or clearing the text does not trigger the check.
     */
    fun onItemClickAutoCompleteTextView(autoCompleteTextView: AutoCompleteTextView, layout: TextInputLayout) {
        autoCompleteTextView.setOnItemClickListener(
            AdapterView.OnItemClickListener { adapterView, view, i, l ->
                checkAutoCompleteTextView(autoCompleteTextView, layout)
            })
    }

    /**
     * Fails only on empty or blank text, so any typed text passes whether or not it matches a list
     * item.
     */
    fun checkAutoCompleteTextView(
        autoCompleteTextView: AutoCompleteTextView,
        layout: TextInputLayout
    ): Boolean {
        return if (autoCompleteTextView.text.toString().trim().isEmpty()) {
            layout.error = activity?.getString(R.string.strError_PleaseSelectItem)
            layout.isErrorEnabled = true
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }

    /**
     * Same rule as checkAutoCompleteTextView; only the error message differs.
     */
    fun checkMobileNoAutoCompleteTextView(
        autoCompleteTextView: AutoCompleteTextView,
        layout: TextInputLayout
    ): Boolean {
        return if (autoCompleteTextView.text.toString().trim().isEmpty()) {
            layout.error = activity?.getString(R.string.strError_PleaseSelectPhoneNo)
            layout.isErrorEnabled = true
            true
        } else {
            layout.error = null
            layout.isErrorEnabled = false
            false
        }
    }
}
