/*
 * Forwards this fragment's visibility and lifecycle changes (hidden, paused, resumed, user-visible
 * hint) to PluginAgent, each after the framework's own handling. It also records the attaching
 * context as a SkinMarker host when the context implements that interface.
 */
package com.dorrador.bigbang.ocr.common.base.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.skin.callback.SkinMarker;

public class BaseFragment extends Fragment implements SkinMarker {

    public SkinMarker host;

    public BaseFragment() {
    }

    @SuppressLint("RestrictedApi")
    @Override
    public LayoutInflater getLayoutInflater(@Nullable Bundle savedInstanceState) {
        // Hands back the hosting activity's inflater instead of a fragment-specific one, so this
        // call relies on the fragment being attached to an activity.
        return getActivity().getLayoutInflater();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // When the context is not a SkinMarker, the cast throws and is swallowed, leaving host
            // at its previous value, which is null before any successful attach.
            host = (SkinMarker) context;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calling super first lets PluginAgent see the fragment after its hidden state is updated.
        PluginAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        PluginAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PluginAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        PluginAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
