/*
 * Collects flow values and routes each one by the integer kind `a` that is fixed at construction,
 * casting the untyped references `b` and `c` to whatever that kind expects. `emit` sends kind 0 to
 * `e_2.c`, kinds 1 and 2 to `a(event)`, and every other kind to the list branch that submits to an
 * `a0_2` adapter. Inside `a`, kind 1 matches `o_2` event subclasses and updates the state, views,
 * camera and music player held by a `u1_2`. Kind 2 updates a `p3`, using `c` as its binding. Wrong
 * argument types for a kind surface as ClassCastException at the first cast, and events with no
 * branch do nothing.
 */
package androidx.work.impl.constraints

import android.animation.ValueAnimator
import android.graphics.Color
import android.media.AudioManager
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.work.impl.q_2
import com.fenvaro.lib.photos.editor.view.w2_2
import com.faceunity.fu_ui.adapter.a0_2
import com.faceunity.fu_ui.adapter.b0_2
import com.faceunity.fu_ui.view.a2_2
import com.faceunity.fu_ui.view.b2_2
import com.faceunity.fu_ui.view.c1_2
import com.faceunity.fu_ui.view.d1_2
import com.faceunity.fu_ui.view.e2_2
import com.faceunity.fu_ui.view.h2_2
import com.faceunity.fu_ui.view.n_2
import com.faceunity.fu_ui.view.o_2
import com.faceunity.fu_ui.view.p3
import com.faceunity.fu_ui.view.sticker.d4_2
import com.faceunity.fu_ui.view.t0_2
import com.faceunity.fu_ui.view.u1_2
import com.faceunity.fu_ui.view.w1_2
import com.faceunity.fu_ui.view.x1
import com.faceunity.fu_ui.view.y1_2
import com.faceunity.fu_ui.view.z1_2
import com.faceunity.fu_ui.widget.camera.FocusScaleView
import com.faceunity.fu_ui.widget.custom.ExposureVerticalSeekBar
import com.faceunity.fu_ui.widget.custom.RecordBtn
import com.google.android.gms.internal.consent_sdk.v_2
import app.work.r_2
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import sweet.selfie.beauty.camera.ar.R

/**
 * `a` selects the behaviour and is read on every call. For kinds 1 and 2, `b` is the fragment
 * (`u1_2` or `p3`). `c` is an `h2_2` for kind 1, an `eb.c_2` for kind 2, an `r_2` for kind 0 and a
 * `d4_2` for the list kind.
 */
class k_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : FlowCollector<Any?> {

    // Kind 1 handles the events of u1_2, any other kind those of p3.
    fun a(event: o_2): Any {
        // Kind 1 casts `b` to `u1_2` in every branch. Any other value, which from `emit` can only
        // be 2, takes the `p3` branches.
        when (this.a) {
            1 -> {
                when (event) {
                    is w1_2 -> {
                        val fragment = b as u1_2
                        if (fragment.Z1?.getBundleType() == "bs") {
                            // The tip is shown only for "bs" bundles when event.a is 0 or 1. For
                            // example, w1_2 with a = 2 skips straight to `o1`.
                            if (event.a == 1 || event.a == 0) {
                                f0_2.p(h2.f_2.o(fragment), Dispatchers.IO, null, c1_2(fragment, null), 2)
                                fragment.y1_3.y.visibility = View.VISIBLE
                                fragment.y1_3.y.text = fragment.k0(R.string.sticker_no_support_size_tip)
                                // A new Timer is made per event. Its task runs once after 2000 ms
                                // on the Timer's own thread, then cancels the Timer so that thread
                                // ends.
                                val timer = Timer()
                                timer.schedule(object : TimerTask() {
                                    override fun run() {
                                        d1_2(fragment).run()
                                        timer.cancel()
                                    }
                                }, 2000L)
                            }
                        }
                        // Runs on every w1_2 event, whether or not the tip was shown above.
                        fragment.o1(event.a, event.b)
                    }

                    is x1 -> {
                        val renderer = (b as u1_2).H1!!
                        val camera = renderer.F
                        // camera.e works as a busy flag. While it is set, further switch requests
                        // are only logged and dropped. It is set before posting, so a second x1
                        // arriving before the posted task is rejected.
                        if (camera.e) {
                            ya.c_2.b("KIT_FaceUnityCamera", "switchCamera so frequently")
                        } else {
                            camera.e = true
                            camera.g?.post(com.faceunity.core.camera.c_2(camera, 2))
                        }
                    }

                    is com.faceunity.fu_ui.view.m_2 -> {
                        (b as u1_2).H1?.f(event.a)
                    }

                    is e2_2, is com.faceunity.fu_ui.view.l_2, is n_2 -> {
                        val fragment = b as u1_2
                        // -1 means no centre layout is recorded. The a2_2 branch tests A1 != -1 to
                        // decide whether a tap only calls `q1`.
                        fragment.A1 = -1
                        // Views b and c come back only under the same `j_2.l(...) == 0` test that
                        // the y1_2 branch uses to hide them, so the two branches stay symmetric.
                        if (kotlin.jvm.internal.j_2.l(fragment.d0()) == 0) {
                            fragment.y1_3.b.visibility = View.VISIBLE
                            fragment.y1_3.c.visibility = View.VISIBLE
                        }
                        fragment.n1(true)
                    }

                    is y1_2 -> {
                        val fragment = b as u1_2
                        fragment.A1 = event.a
                        // Only the sticker and beauty layout ids get `v_2.y` with event.b on their
                        // matching view. Any other id is just stored in A1.
                        if (fragment.A1 == R.id_2.layout_camera_center_sticker) {
                            v_2.y(fragment.y1_3.m, event.b)
                        } else if (fragment.A1 == R.id_2.layout_camera_center_beauty) {
                            v_2.y(fragment.y1_3.e, event.b)
                        }
                        if (kotlin.jvm.internal.j_2.l(fragment.d0()) == 0) {
                            fragment.y1_3.b.visibility = View.GONE
                            fragment.y1_3.c.visibility = View.GONE
                        }
                        fragment.n1(false)
                    }

                    is b2_2 -> {
                        val fragment = b as u1_2
                        fragment.o2 = event.a
                        fragment.n1(true)
                        // View q is visible only when the new value is 2. Every other value hides
                        // it, and `n1(true)` runs first in both cases.
                        if (event.a == 2) {
                            if (fragment.e0().G(Int::class.javaPrimitiveType?.simpleName) == null) {
                                // Fails fast when the late-initialized callback has not been set yet.
                                (c as h2_2).c
                            }
                            fragment.y1_3.q.visibility = View.VISIBLE
                        } else {
                            fragment.y1_3.q.visibility = View.GONE
                        }
                    }

                    is com.faceunity.fu_ui.view.j_2 -> {
                        val fragment = b as u1_2
                        val prop = event.a
                        fragment.a2 = prop
                        // ta, sa and oa props select HUMAN_PROCESSOR, and ra selects
                        // HAND_GESTURE_PROCESSOR. Anything else, including null, selects
                        // FACE_PROCESSOR, so clearing the prop falls back to the face processor
                        // before the cleanup below.
                        fragment.L1 = when (prop) {
                            is ta.a_2, is sa.a_2, is oa.a_2 -> ca.c_2.HUMAN_PROCESSOR
                            is ra.a_2 -> ca.c_2.HAND_GESTURE_PROCESSOR
                            else -> ca.c_2.FACE_PROCESSOR
                        }
                        // A null prop also clears Z1 and drops every pending D1 message, including
                        // the delayed b0_2 hide posted by the k_2 branch, then hides label x at
                        // once.
                        if (prop == null) {
                            fragment.Z1 = null
                            fragment.D1.removeCallbacksAndMessages(null)
                            fragment.y1_3.x.clearAnimation()
                            fragment.y1_3.x.visibility = View.GONE
                        }
                    }

                    is com.faceunity.fu_ui.view.h_2 -> {
                        val filterBean = event.a
                        val fragment = b as u1_2
                        // Only an oa.a_2 prop gets a filter. `b(null)` comes before the new value
                        // from `jb.a_2.d(f0(), filterBean.d)` is stored in d2 and passed in. Any
                        // other prop gets `c2.a()` instead.
                        if (fragment.a2 is oa.a_2) {
                            fragment.c2?.b(null)
                            fragment.d2 = jb.a_2.d(
                                fragment.f0(),
                                filterBean.d
                            )
                            fragment.c2?.b(fragment.d2)
                        } else {
                            fragment.c2?.a()
                        }
                    }

                    is com.faceunity.fu_ui.view.k_2 -> {
                        val fragment = b as u1_2
                        fragment.Z1 = event.a
                        fragment.c2?.a()
                        // For "bs" bundles while B1 is 0 or 1, the toolbar selection moves to item
                        // e, its icon is set to the 9:16 resource, and `f.s(2, false)` runs.
                        if (event.a.getBundleType() == "bs") {
                            if (fragment.B1 == 1 || fragment.B1 == 0) {
                                val toolBarView = fragment.y1_3.o
                                (toolBarView.h?.c as AppCompatImageView?)?.isSelected = false
                                (toolBarView.h?.d as AppCompatImageView?)?.isSelected = false
                                (toolBarView.h?.e as AppCompatImageView?)?.isSelected = true
                                (toolBarView.h?.f as AppCompatImageView?)?.isSelected = false
                                (toolBarView.e.e as AppCompatImageView).setImageResource(R.mipmap.home_ic_proportion_9_16)
                                toolBarView.f.s(2, false)
                            }
                        }
                        // Cancelling the pending hide and any running animation first means rapid
                        // selections restart one slide-in rather than stacking hide tasks.
                        fragment.D1.removeCallbacksAndMessages(null)
                        fragment.y1_3.x.clearAnimation()

                        val label = fragment.y1_3.x
                        // getDimension returns pixels as a float, so the threshold is `j_2.m(...)`
                        // plus the toolbar height in px.
                        val threshold = kotlin.jvm.internal.j_2.m(fragment.d0()) +
                                fragment.j0().getDimension(R.dimen.camera_toolbar_height)

                        // The colour depends on `M1[B1].second`. If the entry is missing,
                        // `threshold.toInt()` is used, which can never exceed threshold + 25, so
                        // the text stays white. Example: threshold 300 with second 330 gives 330 >
                        // 325, so the colour resource is used. With second 320 the text is white.
                        label.setTextColor(
                            if ((fragment.M1[fragment.B1]?.second ?: threshold.toInt()) > threshold + 25)
                                fragment.j0().getColor(
                                    R.color.base_color_no_transparency_color_filter,
                                    null
                                ) else Color.WHITE
                        )
                        fragment.y1_3.x.visibility = View.VISIBLE
                        // The description text is assigned only while `f0()` is non-null.
                        // Otherwise the label shows whatever text it had before.
                        fragment.f0()?.let { fragment.y1_3.x.text = event.a.getDescription() }

                        // The label starts one screen width to the right and slides to 0 over 300
                        // ms. After 2000 ms, `b0_2(1, b2)` runs on D1 unless a later k_2 event or
                        // a null prop removes it first.
                        fragment.y1_3.x.translationX = fragment.j0().displayMetrics.widthPixels.toFloat()
                        fragment.y1_3.x.animate().translationX(0f).setDuration(300L).start()
                        fragment.D1.postDelayed(
                            b0_2(1, fragment.b2),
                            2000L
                        )
                    }

                    is com.faceunity.fu_ui.view.i_2 -> {
                        val fragment = b as u1_2
                        val musicPath = event.a
                        fragment.i2 = musicPath
                        // `?.isEmpty() != false` is true for both null (null != false) and ""
                        // (true != false). Only a non-empty path reaches the else branch.
                        if (musicPath?.isEmpty() != false) {
                            fragment.y1_3.u.visibility = View.GONE
                            // Player work is posted to the player's own `e` Handler rather than
                            // run here, and nothing is posted while e2 is null.
                            fragment.e2?.let { player ->
                                (player.e as Handler).post(ga.a_2(player, 0))
                            }
                            fragment.g2?.removeCallbacksAndMessages(null)
                        } else {
                            fragment.y1_3.u.visibility = View.VISIBLE
                            // The switch is read with a default of false, and the same selected
                            // state decides muting. Selected unmutes STREAM_MUSIC, and unselected
                            // mutes it. Both calls are skipped while j2 is null.
                            fragment.y1_3.u.isSelected =
                                androidx.activity.h_2.h("key_music_switch", false) as Boolean
                            fragment.e2?.let { player ->
                                (player.e as Handler).post(q_2(player, 1, fragment.i2, true))
                            }
                            if (fragment.y1_3.u.isSelected) {
                                fragment.j2?.setStreamMute(AudioManager.STREAM_MUSIC, false)
                            } else {
                                fragment.j2?.setStreamMute(AudioManager.STREAM_MUSIC, true)
                            }
                        }
                    }

                    is a2_2 -> {
                        val fragment = b as u1_2
                        // A tap has three outcomes in priority order. A t9.a_2 prop calls `q1`
                        // then its `d()`. Otherwise a recorded centre layout (A1 != -1) calls only
                        // `q1`. Otherwise the touch-shooting setting decides between the record
                        // button and focus.
                        if (fragment.a2 is t9.a_2) {
                            fragment.q1()
                            (fragment.a2 as t9.a_2).d()
                        } else {
                            if (fragment.A1 != -1) {
                                fragment.q1()
                            } else {
                                if (androidx.activity.h_2.h(
                                        "key_setting_touch_shooting",
                                        false
                                    ) as Boolean
                                ) {
                                    val bView = fragment.y1_3.g
                                    // The button is touched only when bView.e is false and bView.a
                                    // is true. With o == 1, pending `j` messages are dropped,
                                    // colour c is reset to record_btn_progress, `i.a()` is called
                                    // and the button is redrawn. Any other o calls `btn.a()`.
                                    if (!bView.e) {
                                        if (bView.a) {
                                            val binding = bView.c
                                            val btn = binding.c as RecordBtn
                                            if (btn.o == 1) {
                                                btn.j.removeCallbacksAndMessages(null)
                                                btn.c =
                                                    btn.resources.getColor(
                                                        R.color.record_btn_progress,
                                                        null
                                                    )
                                                (btn.i as t0_2?)?.a()
                                                btn.invalidate()
                                            } else {
                                                btn.a()
                                            }
                                        }
                                    }
                                } else {
                                    if (androidx.activity.h_2.h(
                                            "key_setting_focus_sound",
                                            false
                                        ) as Boolean
                                    ) {
                                        // `l2.a(0)` runs only when the focus-sound setting is on
                                        // (default off).
                                        fragment.l2?.a(0)
                                    }
                                    val bView = fragment.y1_3.i
                                    val rawX = event.a
                                    val rawY = event.b
                                    // The exposure bar reappears with k reset to half of m, for
                                    // example m = 100 gives k = 50. Its e value is copied from f,
                                    // then it is redrawn.
                                    if (bView.a) {
                                        (bView.c.c as ExposureVerticalSeekBar).visibility = View.VISIBLE
                                        val seekBar = bView.c.c as ExposureVerticalSeekBar
                                        seekBar.k = seekBar.m / 2
                                        seekBar.e.set(seekBar.f)
                                        seekBar.invalidate()
                                        val scaleView = bView.c.d as FocusScaleView
                                        val animator = scaleView.a
                                        // The animator is created once, from 1.2 to scaleView.d
                                        // over 300 ms, and reused afterwards. A running one is
                                        // ended so it jumps to its final value before e/f take the
                                        // new tap point and it restarts.
                                        if (animator == null) {
                                            val newAnimator =
                                                ValueAnimator.ofFloat(1.2f, scaleView.d).setDuration(300L)
                                            scaleView.a = newAnimator
                                            newAnimator.addUpdateListener(w2_2(scaleView, 5))
                                        } else if (animator.isRunning) {
                                            scaleView.a!!.end()
                                        }
                                        scaleView.e = rawX
                                        scaleView.f = rawY
                                        scaleView.a!!.start()
                                        // Removing then re-posting the hide task means each tap
                                        // pushes the hide back to 2000 ms after the latest tap.
                                        val handler = bView.f
                                        val hideTask = bView.e
                                        handler.removeCallbacks(hideTask)
                                        handler.postDelayed(
                                            hideTask,
                                            2000L
                                        )
                                    }
                                    val renderer = fragment.H1!!
                                    val camera = renderer.F
                                    camera.d(0.5f)

                                    // The render view's size is read at tap time and posted to
                                    // camera.g together with the raw tap coordinates and event.c,
                                    // after the same values are logged.
                                    val renderWidth = fragment.y1_3.j.width
                                    val renderHeight = fragment.y1_3.j.height
                                    ya.c_2.c(
                                        "KIT_FaceUnityCamera", "handleFocus   viewWidth:" +
                                                "${renderWidth}   viewHeight:$renderHeight   " +
                                                "rawX:${event.a}" + "  " +
                                                "rawY:${event.b}" + "  " +
                                                "areaSize:${event.c}"
                                    )
                                    camera.g?.post(
                                        com.faceunity.core.camera.d_2(
                                            camera,
                                            renderWidth,
                                            renderHeight,
                                            event.a,
                                            event.b,
                                            event.c
                                        )
                                    )
                                }
                            }
                        }
                    }

                    is z1_2 -> {
                        (b as u1_2).H1!!.F.d(event.a)
                    }
                }
            }

            else -> {
                // For `p3` only the m_2, j_2, h_2 and k_2 events are handled. Any other event
                // falls through and does nothing.
                when (event) {
                    is com.faceunity.fu_ui.view.m_2 -> {
                        val fragment = b as p3
                        // Both C1 and K1 receive the same value, and each is skipped independently
                        // when null.
                        fragment.C1?.f(event.a)
                        fragment.K1?.f(event.a)
                    }

                    is com.faceunity.fu_ui.view.j_2 -> {
                        val fragment = b as p3
                        val prop = event.a
                        fragment.E1 = prop
                        fragment.W1 = when (prop) {
                            is ta.a_2, is sa.a_2, is oa.a_2 -> ca.c_2.HUMAN_PROCESSOR
                            is ra.a_2 -> ca.c_2.HAND_GESTURE_PROCESSOR
                            else -> ca.c_2.FACE_PROCESSOR
                        }

                        // A null prop drops the pending D1 messages and hides label o. No other
                        // prop or bundle field is reset here.
                        if (prop == null) {
                            fragment.D1.removeCallbacksAndMessages(null)
                            fragment.y1.o.clearAnimation()
                            fragment.y1.o.visibility = View.GONE
                        }
                    }

                    is com.faceunity.fu_ui.view.h_2 -> {
                        val filterBean = event.a
                        val fragment = b as p3
                        if (fragment.E1 is oa.a_2) {
                            fragment.G1?.b(null)
                            fragment.H1 =
                                jb.a_2.d(
                                    fragment.f0(),
                                    filterBean.d
                                )
                            fragment.G1?.b(fragment.H1)
                        } else {
                            fragment.G1?.a()
                        }
                    }

                    is com.faceunity.fu_ui.view.k_2 -> {
                        val fragment = b as p3
                        fragment.G1?.a()
                        fragment.D1.removeCallbacksAndMessages(null)
                        // For this kind `c` must be an `eb.c_2`. Unlike kind 1, the label is
                        // always white, with no threshold check, and the delayed `b0_2(2, F1)` is
                        // posted after 2000 ms.
                        val binding = c as eb.c_2
                        binding.o.clearAnimation()
                        binding.o.setTextColor(Color.WHITE)
                        binding.o.visibility = View.VISIBLE
                        binding.o.text = event.a.getDescription()
                        binding.o.translationX = fragment.j0().displayMetrics.widthPixels.toFloat()
                        binding.o.animate().translationX(0f).setDuration(300L).start()
                        fragment.D1.postDelayed(b0_2(2, fragment.F1), 2000L)
                    }
                }
            }
        }
        // The result is Unit for every event, including events that match no branch.
        return Unit
    }

    /**
     * Kinds 1 and 2 both go through `a`, which tells them apart by testing a == 1. Kind 0 never
     * reads the event types and passes the value on as a `c_2`.
     */
    override suspend fun emit(value: Any?) {
        when (this.a) {
            0 -> (b as e_2).c(c as r_2, value as c_2)
            1 -> a(value as o_2)
            2 -> a(value as o_2)
            else -> {
                // Every kind other than 0, 1 and 2 lands here. The unchecked cast does not check
                // element types, and the list is passed to `adapter.a.b` along with `jb.b_2(2,
                // stickerView, adapter)`.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>
                val adapter = b as a0_2
                val stickerView = c as d4_2
                adapter.a.b(list, jb.b_2(2, stickerView, adapter))
            }
        }
    }
}
