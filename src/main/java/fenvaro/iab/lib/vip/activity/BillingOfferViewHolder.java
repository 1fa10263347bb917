/*
 * Binds one VipOffer to a row view. The constructor looks up the row's widgets by id and fills the
 * title and the description from the offer. It shows a current label for the current offer, shows
 * the original price struck through only for offers that are not current, and shows the discount
 * text when there is one. The tick button, highlight background, discount view and discount label
 * are kept as fields; the other widgets are set once here. Each lookup goes through
 * checkNotNullExpressionValue, so a row layout lacking any of these ids fails at construction.
 */
package fenvaro.iab.lib.vip.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import fenvaro.weather.lib.ui.checkbox.TickRadioButton;

import sweet.selfie.beauty.camera.ar.R;

import ui.VipOffer;

public final class BillingOfferViewHolder {
    public final VipOffer offer;
    public final TextView discountText;
    public final String discountLabel;
    public final TickRadioButton tickRadioButton;
    public final View highlightBg;
    public final View view;

    public BillingOfferViewHolder(View view, VipOffer vipOffer) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(vipOffer, "offer");
        this.view = view;
        this.offer = vipOffer;
        View tickView = view.findViewById(R.id._kuxun_iab_offer_TickRadioButton);
        Intrinsics.checkNotNullExpressionValue(tickView, "findViewById(...)");
        this.tickRadioButton = (TickRadioButton) tickView;
        View highlightView = view.findViewById(R.id._kuxun_iab_offer_highlight_bg);
        Intrinsics.checkNotNullExpressionValue(highlightView, "findViewById(...)");
        this.highlightBg = highlightView;
        View discountView = view.findViewById(R.id._kuxun_iab_offer_tv_discount);
        Intrinsics.checkNotNullExpressionValue(discountView, "findViewById(...)");
        TextView discountTextView = (TextView) discountView;
        this.discountText = discountTextView;
        // Read once here, so the field keeps the value the offer returned at construction.
        this.discountLabel = vipOffer.getDiscountText();
        View titleView = view.findViewById(R.id._kuxun_iab_offer_tv_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        TextView titleText = (TextView) titleView;
        View descriptionView = view.findViewById(R.id._kuxun_iab_offer_tv_des);
        Intrinsics.checkNotNullExpressionValue(descriptionView, "findViewById(...)");
        TextView descriptionText = (TextView) descriptionView;
        View originalPriceView = view.findViewById(R.id._kuxun_iab_offer_tv_str_thu);
        Intrinsics.checkNotNullExpressionValue(originalPriceView, "findViewById(...)");
        TextView originalPriceText = (TextView) originalPriceView;
        View currentView = view.findViewById(R.id._kuxun_iab_offer_tv_is_current);
        Intrinsics.checkNotNullExpressionValue(currentView, "findViewById(...)");
        View currentLabel = (TextView) currentView;
        Context context = titleText.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        titleText.setText(vipOffer.getTitle(context));
        Context context2 = descriptionText.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        String description = vipOffer.getDescription(context2);
        // A description X shows as (X); a null description hides the view with GONE, so it takes
        // no space in the row.
        if (description != null) {
            descriptionText.setText("(" + description + ")");
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        currentLabel.setVisibility(vipOffer.isCurrent() ? View.VISIBLE : View.GONE);
        String originalPrice = vipOffer.getOriginalPrice();
        // A current offer never shows its original price, even when one is set.
        if (originalPrice == null || vipOffer.isCurrent()) {
            originalPriceText.setVisibility(View.GONE);
        } else {
            // The spaces around the price are part of the struck-through text.
            originalPriceText.setText(" " + originalPrice + " ");
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceText.setPaintFlags(16);
            originalPriceText.setVisibility(View.VISIBLE);
        }
        // The text is set before the null check; with a null label the view is then hidden, so no
        // stale text shows.
        discountTextView.setText(this.discountLabel);
        if (this.discountLabel != null) {
            discountTextView.setVisibility(View.VISIBLE);
        } else {
            discountTextView.setVisibility(View.GONE);
        }
    }
}
