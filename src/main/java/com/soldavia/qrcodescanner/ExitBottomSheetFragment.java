package com.soldavia.qrcodescanner;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soldavia.qrcodescanner.databinding.ExitSheetFragmentBinding;

/**
 * The sheet shown on Back once an ad has loaded: the ad and an Exit button that closes the
 * activity.
 */
public class ExitBottomSheetFragment extends BottomSheetDialogFragment {

    private NativeAd nativeAd;

    public ExitBottomSheetFragment() {
    }

    public ExitBottomSheetFragment(Context context, NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public static ExitBottomSheetFragment newInstance() {
        return new ExitBottomSheetFragment();
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExitSheetFragmentBinding binding = ExitSheetFragmentBinding.inflate(inflater, container, false);
        // A sheet the system recreates comes back through the empty constructor, without an ad.
        if (nativeAd != null) {
            binding.adTemplate.setNativeAd(nativeAd);
        }
        binding.btExit.setOnClickListener(v -> requireActivity().finish());
        return binding.getRoot();
    }
}
