/*
 * Immutable fragment data for one hook invocation log. It holds the client, trigger and hook
 * identity, the response type, the status, a resource reference, the optional JSON, HTML and
 * message bodies of the response, and its list of attachments.
 */
package app.graphql.fragment

import app.schema.HookResourceType
import app.schema.HookResponseType
import app.schema.HookStatus
import java.util.ArrayList
import com.apollographql.apollo3.api.Fragment

data class InvocationLogFragment(
    val id: String,
    val clientId: String,
    val clientName: String,
    val clientIcon: String?,
    val triggerName: String,
    val hookId: String,
    val hookLabel: String?,
    val type: HookResponseType,
    val status: HookResourceType,
    val resourceType: HookStatus,
    val resourceId: String?,
    val responseJSON: String?,
    val responseHTML: String?,
    val responseMessage: String?,
    val attachments: ArrayList<Attachment>)
    : Fragment.Data
