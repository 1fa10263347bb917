// Stand-in for Google Play's billing service (com.android.vending), which the Play Billing library binds to; it sells nothing.
package com.android.vending.billing;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingServiceStandIn extends Binder {
    public static final ComponentName COMPONENT = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    static final ArrayList<JSONObject> purchases = new ArrayList<>();

    /** Only a test calls this: the service then reports the product (type "subs" or "inapp") as bought, not yet acknowledged. */
    public static synchronized void setPurchase(String productId, String productType) {
        try {
            purchases.add(new JSONObject().put("orderId", "GPA.0000-" + purchases.size()).put("productType", productType)
                    .put("productId", productId).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", "token-" + productId).put("quantity", 1).put("acknowledged", false).put("autoRenewing", true));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void clearPurchases() {
        purchases.clear();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        data.readInt();
        String packageName = data.readString();
        Bundle result = bundle(0);
        switch (code) {
            case 1: // isBillingSupported
            case 10:
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case 2101: { // initialize, answered through the callback
                readBundle(data);
                IBinder callback = data.readStrongBinder();
                Bundle ready = bundle(0);
                ready.putInt("BILLING_API_VERSION_KEY", 25);
                new Thread(() -> answer(callback, ready)).start();
                return true;
            }
            case 11: // getPurchases
                result = purchases(data.readString());
                break;
            case 901: // getSkuDetails
                result = details(data.readString(), readBundle(data));
                break;
            case 902: // acknowledgePurchase
                acknowledge(data.readString());
                break;
            // Every purchase flow is refused here, whereas Google Play returns an intent that
            // opens its purchase screen.
            case 8: // getBuyIntent: refused
                result = bundle(3);
                result.putString("DEBUG_MESSAGE", "Purchases are not available on this device.");
                break;
            default:
                result = bundle(3);
        }
        reply.writeNoException();
        reply.writeInt(1);
        result.writeToParcel(reply, 0);
        return true;
    }

    static Bundle bundle(int responseCode) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", responseCode);
        return b;
    }

    static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
    }

    static void answer(IBinder callback, Bundle result) {
        Parcel p = Parcel.obtain();
        try {
            p.writeInterfaceToken(callback.getInterfaceDescriptor());
            p.writeInt(1);
            result.writeToParcel(p, 0);
            callback.transact(FIRST_CALL_TRANSACTION, p, null, FLAG_ONEWAY);
        } catch (Exception ignored) {
        } finally {
            p.recycle();
        }
    }

    static synchronized Bundle purchases(String type) {
        ArrayList<String> ids = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (JSONObject p : purchases) {
            if (!p.optString("productType").equals(type)) {
                continue;
            }
            ids.add(p.optString("productId"));
            data.add(p.toString());
            // Each purchase gets an empty signature, unlike Google Play, which signs the purchase
            // data with the app's key.
            signatures.add("");
        }
        Bundle b = bundle(0);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ids);
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return b;
    }

    static synchronized void acknowledge(String token) {
        for (JSONObject p : purchases) {
            if (token.equals(p.optString("purchaseToken"))) {
                try {
                    p.put("acknowledged", true);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    static Bundle details(String type, Bundle request) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> ids = request.getStringArrayList("ITEM_ID_LIST");
        try {
            // Titles, descriptions and prices are fixed here for any id asked, whereas Google Play
            // returns those set up for the app and leaves out ids it does not know.
            for (String id : ids == null ? new ArrayList<String>() : ids) {
                JSONObject d = new JSONObject().put("productId", id).put("type", type).put("title", id).put("name", id)
                        .put("description", id).put("skuDetailsToken", "details-" + id);
                if ("subs".equals(type)) {
                    // each product has the one base plan its id names (vip_monthly: monthly, vip_yearly: yearly)
                    d.put("subscriptionOfferDetails", new JSONArray().put(id.contains("month")
                            ? offer("monthly", 4_990_000L, "P1M") : offer("yearly", 19_990_000L, "P1Y")));
                } else {
                    d.put("oneTimePurchaseOfferDetails", phase(29_990_000L, null));
                }
                list.add(d.toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Bundle b = bundle(0);
        b.putStringArrayList("DETAILS_LIST", list);
        return b;
    }

    static JSONObject offer(String basePlanId, long micros, String period) throws JSONException {
        return new JSONObject().put("basePlanId", basePlanId).put("offerIdToken", "offer-" + basePlanId)
                .put("offerTags", new JSONArray().put("base").put("normal"))
                .put("pricingPhases", new JSONArray().put(phase(micros, period)));
    }

    static JSONObject phase(long micros, String period) throws JSONException {
        JSONObject p = new JSONObject().put("priceAmountMicros", micros).put("priceCurrencyCode", "USD")
                .put("formattedPrice", String.format(Locale.US, "$%.2f", micros / 1e6));
        if (period != null) {
            p.put("billingPeriod", period).put("recurrenceMode", 1).put("billingCycleCount", 0);
        }
        return p;
    }
}
