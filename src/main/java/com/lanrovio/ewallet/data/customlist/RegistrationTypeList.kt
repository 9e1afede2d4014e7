package com.lanrovio.ewallet.data.customlist

import androidx.annotation.DrawableRes

/** One registration type button: its label and icon. */
data class RegistrationTypeList(var text: String = "", @DrawableRes var drawable: Int = 0)
