/*
 * Factory object that returns a new FuCallbackHolder on every invocation rather than a shared one.
 */
package com.faceunity.fu_ui.database

object DatabaseRepositoryFactory : () -> FuCallbackHolder {
    override fun invoke(): FuCallbackHolder {
        return FuCallbackHolder()
    }
}
