/*
 * Holds search results as separate lists of header and account details.
 */
package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

@Serializable
class SearchByIdNo (
    val header: List<HeaderDetail>,
    val account: List<AccountDetail>
)
