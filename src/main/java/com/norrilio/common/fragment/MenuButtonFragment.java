/*
 * Child fragment holding a single menu button that forwards clicks to its parent fragment's
 * showMenu.
 */
package com.norrilio.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norrilio.common.R;

public class MenuButtonFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_button, container, false);
        view.findViewById(R.id.menu_button).setOnClickListener(this);

        return view;
    }

    /**
     * The parent fragment must be a TaoFragment, because the click is cast and forwarded to it.
     */
    @Override
    public void onClick(View v) {
        ((TaoFragment) this.getParentFragment()).showMenu();
    }

}
