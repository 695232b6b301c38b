/*
 * Produces one of four values, chosen by kind, with index used as a data size, an account position
 * or a member position. Kinds 1 and 2 format the same size-limit message, each reading the maximum
 * from a different config.
 */
package com.mireno.app.ui.screens.profile.fragments.account

import batch.BatchWriter
import batchconfig.WriterConfig
import app.models.convert.ErrorStateFactory
import declarations.ClassDeclaration
import app.sync3.SyncCoordinator
import java.util.Locale

class ManageAccountsIndexedLambda(
    private val index: Int,
    private val owner: Any,
    private val kind: Int
) : () -> Any? {
    /**
     * Takes the same arguments in a different order and forwards them to the primary constructor.
     */
    constructor(owner: Any, index: Int, kind: Int) : this(index, owner, kind)

    override fun invoke(): Any? {
        when (kind) {
            // For example, index 5000 with maxItemSize 4096 gives "Can't write data with size 5000
            // (max item size is 4096)"; Locale.US keeps the digits ASCII.
            2 -> return String.format(Locale.US, "Can't write data with size %d (max item size is %d)", index, ((owner as BatchWriter).config as WriterConfig).maxItemSize)
            1 -> return String.format(Locale.US, "Can't write data with size %d (max item size is %d)", index, (owner as SyncCoordinator).persistenceConfig.maxItemSize)
            0 -> {
                owner as ManageAccountsViewModel
                val error = ErrorStateFactory.networkError(null)
                owner.switchAccount(index, error)
            }
            else -> return (owner as ClassDeclaration).getMembers()[index]
        }
        return Unit
    }
}
