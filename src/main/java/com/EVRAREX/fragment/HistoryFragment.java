package com.EVRAREX.fragment;

import androidx.fragment.app.Fragment;

public class HistoryFragment extends Fragment {
}
