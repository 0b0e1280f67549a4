// Stand-in for EasyPhotos' text-sticker editor (com.huantansheng.easyphotos.models.sticker.view.EditFragment): a
// fragment whose textView shows the sticker text being edited.
package com.huantansheng.easyphotos.models.sticker.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class EditFragment extends Fragment {
    public TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        return textView;
    }
}
