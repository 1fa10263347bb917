/*
 * Checks a typed file name, then reports the final name and full path. Both methods add the
 * extension from one ref cell and resolve the name against the directory in another, so the cells
 * should hold the same values between validate and applyName. A rejected name shows a toast.
 */
package com.fenvaro.photos.gallery.simple.ui

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.h_2
import callback.NameInputListener
import mime.MimeHelper
import java.io.File
import kotlin.jvm.internal.Ref
import sweet.selfie.beauty.camera.ar.R

class RenameInputValidator(
    val extension: Ref.ObjectRef<Any?>,
    val directory: Ref.ObjectRef<Any?>,
    val onRename: (String, String) -> Unit,
    val context: Context
) : NameInputListener {


    override fun validate(s: String): Boolean {
        // A blank name is rejected, meaning empty text or text that is all whitespace; "  "
        // matches because matches tests the whole string, while " a" does not.
        if (TextUtils.isEmpty(s) || Regex("^\\s{1,}").matches(s)) {
            Toast.makeText(
                context,
                R.string.simple_gallery_filename_cannot_be_empty,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        var name = s
        extension.element?.let {
            name += ".$it"
        }
        directory.element?.let {
            val path: String = h_2.z(MimeHelper.toDirectoryPath(directory.element as String, true), name)
            val isExists = File(path).exists()
            if (isExists) {
                Toast.makeText(
                    context,
                    R.string.input_name_dialog_message_name_exists,
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            return true
        }


        // With no directory set, the name is never accepted.
        return false

    }

    override fun applyName(name: String) {
        var result = name
        extension.element?.let {
            result += ".$it"
        }
        // With no directory set, onRename is never called.
        directory.element?.let {
            val path: String = h_2.z(MimeHelper.toDirectoryPath(directory.element as String, true), result)
            onRename.invoke(result, path)
        }

    }


}
