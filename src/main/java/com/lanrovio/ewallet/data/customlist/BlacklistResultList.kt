package com.lanrovio.ewallet.data.customlist

/** One line of a blacklist check result. */
data class BlacklistResultList(var result: String = "")
