/*
 * Holds a project search result that carries only one integer id.
 */
package com.lanrovio.ewallet.data.model.postpaid

import kotlinx.serialization.Serializable

@Serializable
class ProjectsSearchResponse(
    val id: Int
)
