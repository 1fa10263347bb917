/*
 * Shows a waiting screen while an AI effect job runs in WorkManager, with a looping PAG animation,
 * a progress bar and a gift entry. The work id from the arguments is observed through LiveData
 * bound to the view lifecycle. Each non-null WorkInfo goes to an AiEffectResultObserver that
 * reports to a failure-dialog helper built on this fragment. Clicks from the toolbar, the gift
 * view and the failure dialog's exit and retry buttons all return through onClick, and the gift
 * view is hidden for VIP users on every resume.
 */
package com.faceunity.camera4.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.work.WorkManager
import com.fenvaro.media.cv.ai.set.AiEffectResultObserver
import com.faceunity.camera4.hilt.VipManager
import com.google.android.gms.internal.measurement.f3_2
import dagger.hilt.android.AndroidEntryPoint
import billing.InAppBillingAndAdsManager
import javax.inject.Inject
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import org.libpag.PAGFile
import org.libpag.PAGView
import sweet.selfie.beauty.camera.ar.R
import java.util.UUID

@AndroidEntryPoint
class AiEffectLoadFragment : Fragment(), View.OnClickListener {
    /**
     * Assigned in onAttach only if the host implements LoadingListener; the retry button reaches
     * the host through it.
     */
    var retryListener: LoadingListener? = null
    @Inject
    lateinit var inAppBillingAndAdsManager: InAppBillingAndAdsManager
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarBack: AppCompatImageView

    /**
     * Nullable because it stays null until onCreateView finds it in the inflated layout.
     */
    var progressBar: ProgressBar? = null
    @JvmField var errorDialog: AlertDialog? = null

    /**
     * Created together with the fragment, before any view exists, and handed to the result
     * observer built in onCreateView.
     */
    private val workStatusListener = AiEffectLoadFailedDialogHelper(this)
    var currentUri: Uri? = null

    private lateinit var giftSwitchView: GiftSwitchView
    private lateinit var pagView: PAGView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ai_effect_fragment_layout, container, false)
        toolbar = view.findViewById(R.id.ai_effect_toolbar)
        // 动态设置 Toolbar 的顶部间距
        val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = activity.getStatusHeight() // 获取状态栏高度
        toolbar.layoutParams = params

        toolbarBack = view.findViewById(R.id.ai_effect_toolbar_back)
        giftSwitchView = view.findViewById(R.id.ai_effect_gift_switch_view)
        f3_2.x(activity, giftSwitchView)

        toolbarBack.setOnClickListener(this)
        giftSwitchView.setOnClickListener(this)

        pagView = view.findViewById(R.id.ai_effect_load_pag)
        val file = PAGFile.Load(activity?.assets, "ai_load.pag")
        pagView.setComposition(file)
        // A repeat count of 0 makes the PAG animation loop until the view goes away.
        pagView.setRepeatCount(0)
        pagView.play()

        progressBar = view.findViewById(R.id.gradient_progress_bar)

        val ctx = requireContext()
        val args = requireArguments()
        val key = args.getString("key_work_request_id")
        val resultObserver = AiEffectResultObserver(workStatusListener)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed;
        // UUID.fromString needs the argument to be a well-formed UUID string.
        WorkManager.getInstance(ctx).getWorkInfoByIdLiveData(UUID.fromString(key))
            .observe(viewLifecycleOwner) { it?.let(resultObserver) }

        currentUri = Uri.parse(args.getString("key_current_uri"))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the gift view when the view hierarchy is torn down, pairing with its setup in
        // onCreateView.
        giftSwitchView.release()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a user who became VIP elsewhere sees the gift entry hidden
        // on return; nothing here makes it visible again.
        if ((inAppBillingAndAdsManager as VipManager).isVip()) {
            giftSwitchView.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoadingListener) {
            retryListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onClick(v: View?) {
        v?.apply {
            // Ids from the failure dialog are handled here alongside the toolbar and gift view;
            // exit dismisses the dialog and finishes the host activity.
            if (id == R.id.ai_effect_load_failed_exit) {
                errorDialog?.dismiss()
                requireActivity().finish()
            } else if (id == R.id.ai_effect_load_failed_tre_again) {
                // Retry dismisses the dialog and calls onVoteDestroy on the host, which must be an
                // AiEffectLoadActivity for the cast to succeed.
                errorDialog?.dismiss()
                (retryListener as AiEffectLoadActivity?)?.onVoteDestroy()
            } else if (id == R.id.ai_effect_toolbar_back) {
                requireActivity().finish()
            } else if (id == R.id.ai_effect_gift_switch_view) {
                val ctx = this@AiEffectLoadFragment.context
                ctx?.startActivity(Intent(this@AiEffectLoadFragment.context, GiftWithGameActivity::class.java))
            }
        }
    }
}
