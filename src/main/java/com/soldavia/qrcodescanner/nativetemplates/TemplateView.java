package com.soldavia.qrcodescanner.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.soldavia.qrcodescanner.databinding.GntSmallTemplateViewBinding;

/**
 * A small native ad (gnt_small_template_view) for layouts; without an ad it can offer a button
 * instead, e.g. to reset the ads consent.
 */
public class TemplateView extends FrameLayout {

    private final GntSmallTemplateViewBinding binding;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = GntSmallTemplateViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setNativeAd(NativeAd nativeAd) {
        binding.primary.setText(nativeAd.getHeadline());
        binding.secondary.setText(nativeAd.getBody());
        binding.cta.setText(nativeAd.getCallToAction());
        // An ad may come without an icon or a rating; their views are then hidden.
        NativeAd.Image icon = nativeAd.getIcon();
        binding.iconad.setVisibility(icon == null ? GONE : VISIBLE);
        if (icon != null) {
            binding.iconad.setImageDrawable(icon.getDrawable());
        }
        Double rating = nativeAd.getStarRating();
        binding.ratingBar.setVisibility(rating == null ? GONE : VISIBLE);
        if (rating != null) {
            binding.ratingBar.setRating(rating.floatValue());
        }
        binding.nativeAdView.setHeadlineView(binding.primary);
        binding.nativeAdView.setBodyView(binding.secondary);
        binding.nativeAdView.setCallToActionView(binding.cta);
        binding.nativeAdView.setIconView(binding.iconad);
        binding.nativeAdView.setStarRatingView(binding.ratingBar);
        binding.nativeAdView.setNativeAd(nativeAd);
    }

    // Shows, in place of an ad, a short message and a button that runs the listener.
    public void setnoad(View.OnClickListener listener) {
        binding.adNotificationView.setVisibility(GONE);
        binding.iconad.setVisibility(GONE);
        binding.ratingBar.setVisibility(GONE);
        binding.primary.setText("No ads to show");
        binding.secondary.setText("Ads need your consent. Reset it to choose again.");
        binding.cta.setText("Reset consent");
        binding.cta.setOnClickListener(listener);
    }
}
