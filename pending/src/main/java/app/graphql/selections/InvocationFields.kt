package app.graphql.selections

import D.CompiledField
import D.CompiledFragment
import app.core4.TypeAdapters
import app.schema.BuiltinTypes
import app.schema.HookResourceType
import app.schema.HookResponseType
import app.schema.HookStatus
import app.schema.InvocationAttachmentContentType
import app.schema.InvocationAttachmentType
import app.schema.InvocationLogType
import ha.CollectionFormatter

/**
 * Same ordering rule applies here. invocationFields needs invocationLogFields, which needs
 * attachmentContentFields, which needs the two attachment lists, so they are declared in that
 * order.
 */
internal object InvocationFields {
    private val stringScalar = BuiltinTypes.stringScalar
    private val idScalar = BuiltinTypes.idScalar
    private val jsonScalar = BuiltinTypes.jsonScalar

    val attachmentLinkFields = run {
        val url = CompiledField("url", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        listOf(url)
    }

    val attachmentTextFields = run {
        val text = CompiledField("text", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        listOf(text)
    }

    /**
     * __typename decides which fragment applies. A Link gets url and a Text gets text; any other
     * concrete type gets only __typename.
     */
    val attachmentContentFields = run {
        val typename = CompiledField("__typename", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val linkContent = CompiledFragment(
            "InvocationAttachmentContentLink",
            listOf("InvocationAttachmentContentLink"),
            emptyList(),
            attachmentLinkFields,
        )
        val textContent = CompiledFragment(
            "InvocationAttachmentContentText",
            listOf("InvocationAttachmentContentText"),
            emptyList(),
            attachmentTextFields,
        )
        listOf(typename, linkContent, textContent)
    }

    val invocationLogFields = run {
        val invocationLogId = CompiledField(
            "invocationLogId",
            TypeAdapters.fieldType(idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        )
        val type = CompiledField(
            "type",
            TypeAdapters.fieldType(InvocationLogType.type),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        )
        val label = CompiledField("label", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val content = CompiledField(
            "content",
            TypeAdapters.fieldType(InvocationAttachmentContentType.type),
            null,
            emptyList(),
            emptyList(),
            attachmentContentFields,
        )
        listOf(invocationLogId, type, label, content)
    }

    val invocationFields = run {
        val id = CompiledField("id", TypeAdapters.fieldType(idScalar), null, emptyList(), emptyList(), emptyList())
        val clientId = CompiledField("clientId", TypeAdapters.fieldType(idScalar), null, emptyList(), emptyList(), emptyList())
        val clientName = CompiledField("clientName", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val clientIcon = CompiledField("clientIcon", stringScalar, null, emptyList(), emptyList(), emptyList())
        val triggerName = CompiledField("triggerName", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val hookId = CompiledField("hookId", TypeAdapters.fieldType(stringScalar), null, emptyList(), emptyList(), emptyList())
        val hookLabel = CompiledField("hookLabel", stringScalar, null, emptyList(), emptyList(), emptyList())
        val type = CompiledField("type", TypeAdapters.fieldType(HookResponseType.type), null, emptyList(), emptyList(), emptyList())
        val status = CompiledField("status", TypeAdapters.fieldType(HookStatus.type), null, emptyList(), emptyList(), emptyList())
        val resourceType = CompiledField("resourceType", TypeAdapters.fieldType(HookResourceType.type), null, emptyList(), emptyList(), emptyList())
        val resourceId = CompiledField("resourceId", idScalar, null, emptyList(), emptyList(), emptyList())
        // responseJSON uses jsonScalar and takes no selections, so its value comes back as a
        // single scalar rather than as sub-fields.
        val responseJSON = CompiledField("responseJSON", jsonScalar, null, emptyList(), emptyList(), emptyList())
        val responseHTML = CompiledField("responseHTML", stringScalar, null, emptyList(), emptyList(), emptyList())
        val responseMessage = CompiledField("responseMessage", stringScalar, null, emptyList(), emptyList(), emptyList())
        // The field's type is InvocationAttachmentType but it selects invocationLogFields. The
        // selection list decides which fields are requested for each attachment.
        val attachments = CompiledField(
            "attachments",
            CollectionFormatter.asList(TypeAdapters.fieldType(InvocationAttachmentType.type)),
            null,
            emptyList(),
            emptyList(),
            invocationLogFields,
        )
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
