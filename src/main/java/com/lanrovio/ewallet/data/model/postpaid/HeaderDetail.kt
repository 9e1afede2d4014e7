package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding fails unless all three keys appear with exactly this casing.
 */
@Serializable
class HeaderDetail (val allowedNewMaster: Int,
                    /**
                     * Maximum number of allowed master lines
                     */
                    val MaxMaster: Int,

                    /**
                     * Maximum number of allowed sub-lines
                     */
                    val MaxSubline: Int)
