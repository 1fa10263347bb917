/*
 * Reads one of two types from a parcel, chosen by kind. Kind 20 reads four ints and two ints used
 * as booleans; any other kind reads eight ints, five booleans and a nested menu.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.faceunity.fu_ui.view.PreviewMenuScaffold
import com.faceunity.fu_ui.view.PreviewScaffold

// R8-merged Parcelable.Creator: kind 20 reads a PreviewMenuScaffold, kind 21 a PreviewScaffold with its menu inline.
class ParcelableCreator(private val kind: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(source: Parcel): Any? = if (kind == 20) readMenu(source) else readScaffold(source)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> =
        (if (kind == 20) arrayOfNulls<PreviewMenuScaffold>(size) else arrayOfNulls<PreviewScaffold>(size)) as Array<Any?>

    private fun readMenu(p: Parcel) = PreviewMenuScaffold(
        p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.readInt() != 0, p.readInt() != 0
    )

    /**
     * Values are read in the order they were written. The menu comes last, so readMenu continues
     * reading the same parcel.
     */
    private fun readScaffold(p: Parcel) = PreviewScaffold(
        p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.readInt(),
        p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, readMenu(p)
    )
}
