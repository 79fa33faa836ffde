package com.EVRAREX.fragment;

import androidx.fragment.app.Fragment;

public class GasFragment extends Fragment {
}
