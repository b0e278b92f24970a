/*
 * Declares an empty support fragment that supplies no view of its own.
 */
package com.evvovo.fragment;

import android.support.v4.app.Fragment;

public class FragmentAsk extends Fragment {

    public FragmentAsk(){}


}
