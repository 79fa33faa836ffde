/*
 * The scan tab. Its button launches a camera scan limited to QR codes through ScanContract. When a
 * scan returns text, it is passed to MainActivity.fundRequestIntent with
 * FundTransferWithQRFragment, which leads to the fund-transfer form for the scanned member.
 */
package com.EVRAREX.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.EVRAREX.R;
import com.EVRAREX.activity.MainActivity;
import com.EVRAREX.utils.Constants;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

public class QRscanFragment extends Fragment {

    /**
     * registerForActivityResult must run before the fragment is created, and calling it later
     * throws IllegalStateException. Registering in a field initializer does it at construction.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(),
            new ActivityResultCallback<ScanIntentResult>() {
                @Override
                public void onActivityResult(ScanIntentResult result) {
                    String code = result.getContents();
                    // A cancelled or backed-out scan returns null contents, and then nothing
                    // happens.
                    if (code == null) {
                        return;
                    }
                    ((MainActivity) getActivity()).fundRequestIntent(Constants.FundTransferWithQRFragment, code);
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qrscan, container, false);
        view.findViewById(R.id.btn_ScanQR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanLauncher.launch(new ScanOptions()
                        .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                        .setPrompt("Scan the member's QR code"));
            }
        });
        return view;
    }
}
