/*
 * Holds Apollo compiled selections for a hook invocation record. The record covers client and
 * trigger, hook, status and resource, the JSON, HTML and message responses, and a list of
 * attachments. The selections nest bottom-up: invocationFields gives each attachment
 * invocationLogFields, that list gives the polymorphic content attachmentContentFields, and that
 * list in turn uses the link and text lists. Kotlin initializes these properties top to bottom, so
 * each list has to stay below the ones it uses.
 */
package app.graphql.selections

import app.core4.TypeAdapters
import app.schema.BuiltinTypes
import app.schema.HookResourceType
import app.schema.HookResponseType
import app.schema.HookStatus
import app.schema.InvocationAttachmentContentType
import app.schema.InvocationAttachmentType
import app.schema.InvocationLogType
import app.format.CollectionFormatter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment

internal object InvocationFields {
    private val stringScalar = BuiltinTypes.stringScalar
    private val idScalar = BuiltinTypes.idScalar
    private val jsonScalar = BuiltinTypes.jsonScalar

    /**
     * This list and the one after it are one-field lists used only as fragment bodies in
     * attachmentContentFields: link content carries url and text content carries text.
     */
    val attachmentLinkFields = run {
        val url = CompiledField.Builder("url", TypeAdapters.fieldType(stringScalar)).build()
        listOf(url)
    }

    val attachmentTextFields = run {
        val text = CompiledField.Builder("text", TypeAdapters.fieldType(stringScalar)).build()
        listOf(text)
    }

    /**
     * Content is polymorphic, and __typename decides which fragment applies. For example, a
     * content object reporting InvocationAttachmentContentText gets text, one reporting
     * InvocationAttachmentContentLink gets url, and a type matching neither fragment yields only
     * __typename.
     */
    val attachmentContentFields = run {
        val typename = CompiledField.Builder("__typename", TypeAdapters.fieldType(stringScalar)).build()
        val linkContent = CompiledFragment.Builder("InvocationAttachmentContentLink", listOf("InvocationAttachmentContentLink")).selections(attachmentLinkFields).build()
        val textContent = CompiledFragment.Builder("InvocationAttachmentContentText", listOf("InvocationAttachmentContentText")).selections(attachmentTextFields).build()
        listOf(typename, linkContent, textContent)
    }

    val invocationLogFields = run {
        // Each log entry has its own invocationLogId, separate from the id of the invocation that
        // owns it.
        val invocationLogId = CompiledField.Builder("invocationLogId", TypeAdapters.fieldType(idScalar)).build()
        val type = CompiledField.Builder("type", TypeAdapters.fieldType(InvocationLogType.type)).build()
        val label = CompiledField.Builder("label", TypeAdapters.fieldType(stringScalar)).build()
        val content = CompiledField.Builder("content", TypeAdapters.fieldType(InvocationAttachmentContentType.type)).selections(attachmentContentFields).build()
        listOf(invocationLogId, type, label, content)
    }

    val invocationFields = run {
        val id = CompiledField.Builder("id", TypeAdapters.fieldType(idScalar)).build()
        val clientId = CompiledField.Builder("clientId", TypeAdapters.fieldType(idScalar)).build()
        val clientName = CompiledField.Builder("clientName", TypeAdapters.fieldType(stringScalar)).build()
        val clientIcon = CompiledField.Builder("clientIcon", stringScalar).build()
        val triggerName = CompiledField.Builder("triggerName", TypeAdapters.fieldType(stringScalar)).build()
        val hookId = CompiledField.Builder("hookId", TypeAdapters.fieldType(stringScalar)).build()
        val hookLabel = CompiledField.Builder("hookLabel", stringScalar).build()
        val type = CompiledField.Builder("type", TypeAdapters.fieldType(HookResponseType.type)).build()
        val status = CompiledField.Builder("status", TypeAdapters.fieldType(HookStatus.type)).build()
        val resourceType = CompiledField.Builder("resourceType", TypeAdapters.fieldType(HookResourceType.type)).build()
        val resourceId = CompiledField.Builder("resourceId", idScalar).build()
        // responseJSON is typed with the JSON scalar, so the whole value is taken as one leaf with
        // no sub-selection, whatever its inner structure.
        val responseJSON = CompiledField.Builder("responseJSON", jsonScalar).build()
        val responseHTML = CompiledField.Builder("responseHTML", stringScalar).build()
        val responseMessage = CompiledField.Builder("responseMessage", stringScalar).build()
        // The attachment element type is InvocationAttachmentType, yet its selection set is
        // invocationLogFields. Each attachment is therefore read as a log id, a log type, a label
        // and the polymorphic content.
        val attachments = CompiledField.Builder("attachments", CollectionFormatter.asList(TypeAdapters.fieldType(InvocationAttachmentType.type))).selections(invocationLogFields).build()
        listOf(
            id,
            clientId,
            clientName,
            clientIcon,
            triggerName,
            hookId,
            hookLabel,
            type,
            status,
            resourceType,
            resourceId,
            responseJSON,
            responseHTML,
            responseMessage,
            attachments,
        )
    }
}
