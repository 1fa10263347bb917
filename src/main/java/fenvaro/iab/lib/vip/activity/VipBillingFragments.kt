package fenvaro.iab.lib.vip.activity

import androidx.fragment.app.Fragment
import fenvaro.iab.lib.vip.R

/** KuxunVipBillingActivity2's VIP sale page in portrait; its arguments are the launching intent's extras. */
class VipBillingPortraitFragment : Fragment(R.layout._kuxun_iab_vip_billing)

/** KuxunVipBillingActivity2's VIP sale page in landscape; its arguments are the launching intent's extras. */
class VipBillingLandscapeFragment : Fragment(R.layout._kuxun_iab_vip_billing)
