/*
 * A vertical LinearLayout of three small grey text lines built once in the constructor: the
 * details, then the privacy link, then the permissions link. The setters only store values. The
 * details text, the alignment and which links show change only in refreshView, so a setter called
 * after it shows no change until refreshView runs again. A tap on a link reads its URL field at
 * that moment and opens it with an ACTION_VIEW intent.
 */
package com.seldeno.adlibrary.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The details a download ad must show: the app's name, version and developer, with links to its
 * privacy policy and its permission list (each opens in the browser). Set the details, then
 * refreshView().
 */
public class AdComplianceInfoView extends LinearLayout {
    private final TextView detailsText;
    private final TextView privacyText;
    private final TextView permissionsText;
    private String appName;
    private String appVersion;
    private String authorName;
    private String privacyAgreement;
    private String permissionsUrl;
    private boolean showLeft;
    /** Whose ad it is: 0 GDT, else Pangle. */
    private int advertiser;

    public AdComplianceInfoView(Context context) {
        this(context, null);
    }

    public AdComplianceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each line is added as it is created, so the order of these three calls is the order on
        // screen.
        detailsText = line(context);
        privacyText = line(context);
        permissionsText = line(context);
        privacyText.setText("隐私协议");
        permissionsText.setText("权限列表");
        privacyText.setOnClickListener(v -> open(privacyAgreement));
        permissionsText.setOnClickListener(v -> open(permissionsUrl));
    }

    private TextView line(Context context) {
        TextView text = new TextView(context);
        // The size is in sp, which is the unit setTextSize uses with one argument.
        text.setTextSize(10);
        text.setTextColor(Color.GRAY);
        addView(text);
        return text;
    }

    private void open(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // This flag is needed because the view's context need not be an Activity, and starting
            // an activity from any other context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    /**
     * Lines aligned left instead of centred.
     */
    public void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
    }

    public void setAdvertiser(int advertiser) {
        this.advertiser = advertiser;
    }

    /**
     * Shows the details set; a link without its URL is hidden.
     */
    public void refreshView() {
        int gravity = showLeft ? Gravity.START : Gravity.CENTER_HORIZONTAL;
        setGravity(gravity);
        // Any advertiser other than 0 gets the Pangle label, e.g. 10 as well as 1, and a detail
        // never set prints as null.
        detailsText.setText((advertiser == 0 ? "广点通" : "穿山甲") + "  应用：" + appName + "  版本：" + appVersion + "  开发者：" + authorName);
        // A link hidden here stays hidden until a later refreshView finds its URL set.
        privacyText.setVisibility(TextUtils.isEmpty(privacyAgreement) ? GONE : VISIBLE);
        permissionsText.setVisibility(TextUtils.isEmpty(permissionsUrl) ? GONE : VISIBLE);
    }
}
