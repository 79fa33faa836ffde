/*
 * Hosts the second money-transfer flow: the Frag_Type extra 117 opens DMR_Two_Login_Fragment in
 * container_dmr. It extends DMRActivity so that the shared remitter screens, which cast their
 * host to DMRActivity, work here too.
 */
package com.EVRAREX.activity;

import com.EVRAREX.dmr_fragment.DMR_Two_Login_Fragment;

public class DMRTwoActivity extends DMRActivity {
    @Override
    void handleFragment() {
        if (fragmentType == 117) {
            replaceFragment(new DMR_Two_Login_Fragment());
        }
    }
}
